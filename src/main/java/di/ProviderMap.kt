package di

import app.work3.WorkerCreator
import javax.inject.Provider

/** The worker creators by worker class name, as WorkManager asks for them. */
class ProviderMap(private val providers: Map<String, Provider<out WorkerCreator>>) {
    fun get(workerClassName: String): Provider<out WorkerCreator>? = providers[workerClassName]
}
