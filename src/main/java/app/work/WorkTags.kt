package app.work

import androidx.work.Logger

/** Log tag of the worker factory. */
object WorkTags {
    /**
     * Built with WorkManager's Logger prefix so this tag matches its other log tags.
     */
    val TAG: String = Logger.tagWithPrefix("WorkerFactory")
}
