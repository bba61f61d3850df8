/*
 * WorkerFactory that looks up the requested worker class name in an injected map and builds the
 * worker through that entry's WorkerCreator; names absent from the map yield null.
 */
package app.work3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

/**
 * Фабрика, делегирующая создание Worker'ов по мапе имён классов к провайдерам.
 */
public final class MapWorkerFactory extends WorkerFactory {

    public final Map<String, Provider<WorkerCreator>> workerMap;

    public MapWorkerFactory(Map<String, Provider<WorkerCreator>> workerMap) {
        this.workerMap = workerMap;
    }

    @Nullable
    @Override
    public final ListenableWorker createWorker(
            @NonNull Context appContext,
            @NonNull String workerClassName,
            @NonNull WorkerParameters workerParameters) {
        Provider<WorkerCreator> provider = workerMap.get(workerClassName);
        // Under the WorkerFactory contract a null return makes WorkManager fall back to creating
        // the worker by reflection.
        if (provider == null) {
            return null;
        }
        // get is called for every worker request, and the creator's result is returned as is.
        return provider.get().create(appContext, workerParameters);
    }
}
