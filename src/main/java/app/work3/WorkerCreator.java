/*
 * Builds one ListenableWorker from a context and WorkManager parameters; MapWorkerFactory calls
 * it, and the result must be non-null.
 */
package app.work3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Фабрика создания Worker'а.
 */
public interface WorkerCreator {
    @NonNull
    ListenableWorker create(@NonNull Context appContext, @NonNull WorkerParameters params);
}
