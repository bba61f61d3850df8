package app.work3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import di.ProviderMap;

import javax.inject.Provider;

/**
 * Фабрика, делегирующая создание Worker'ов по мапе имён классов к провайдерам.
 */
public final class MapWorkerFactory extends WorkerFactory {

    public final ProviderMap workerMap;

    public MapWorkerFactory(ProviderMap workerMap) {
        this.workerMap = workerMap;
    }

    @Nullable
    @Override
    public final ListenableWorker createWorker(
            @NonNull Context appContext,
            @NonNull String workerClassName,
            @NonNull WorkerParameters workerParameters) {
        // The cast is unchecked, so every value stored in the map must be a Provider of
        // WorkerCreator or this line throws ClassCastException.
        Provider<WorkerCreator> provider = (Provider<WorkerCreator>) workerMap.get(workerClassName);
        // Returning null for an unmapped class name lets WorkManager fall back to its default
        // factory.
        if (provider == null) {
            return null;
        }
        return provider.get().create(appContext, workerParameters);
    }
}
