// Opcodes 0-3, 7, 16-19, 25 and the else branch of androidx.lifecycle.SwitchedInvoker, moved
// here unchanged (a move keeps the lines); this file stays out of the build. They are library
// lambdas: lifecycle's SavedStateHandlesVM lookup, navigation's NavBackStackEntry/NavHostFragment/
// NavDestination internals, activity's FullyDrawnReporter, androidx.sqlite driver opens, WorkManager
// (TaskLauncher/ForceStopRunnable job cleanup), a lifecycle observer registration and SupportSQLite's
// FrameworkSQLiteOpenHelper lazy.
package androidx.lifecycle

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.internal.NavDestinationImpl
import androidx.work.impl.WorkDatabase
import activity.HostActivity
import common.SharedFunctions
import counting.Counter
import dbdriver.DatabaseConnector
import dbopen.OpenRequest
import holders.RefHolder
import jobs.JobCleanup
import jobs.JobSchedulerProvider
import sqlitehelper.DatabaseHelperConfig
import sqlitehelper.DatabaseOpenHelper
import support.WorkRuntime
import support.WorkScheduling
import support.WorkTask
import worktasks.TaskLauncher
import java.io.File
import java.util.ArrayList
import com.veldevex.tube.player.PlayerActions

            /**
             * Opcodes 0 to 3 hand p to one static helper each and return its result. Every branch
             * casts p to the single type it needs, so a mismatch throws ClassCastException before
             * any call.
             */
            0 -> b1_2.e(
                p as ViewModelStoreOwner,
            )
            1 -> NavBackStackEntry.a(
                p as NavBackStackEntry,
            )
            2 -> NavHostFragment.m(
                p as NavHostFragment,
            )
            3 -> NavDestinationImpl.b(
                p as String,
            )
            /**
             * Returns null rather than Unit after reporting the activity as fully drawn.
             */
            7 -> {
                (p as HostActivity).reportFullyDrawn()
                null
            }
            /**
             * ":memory:" is SQLite's name for a database held only in memory; each such open gives
             * a separate, empty database.
             */
            16 -> (p as DatabaseConnector).open(":memory:")
            17 -> {
                val request = p as OpenRequest
                // Opens through the connector the request carries, under the name it also carries.
                request.connector.open(request.name)
            }
            18 -> {
                TaskLauncher.launch(p as WorkTask)
                // Unit is returned explicitly, so the branch result does not depend on what launch
                // returns.
                Unit
            }
            19 -> {
                val runtime = p as WorkRuntime
                val database: WorkDatabase = runtime.database
                val context: Context = runtime.context
                JobCleanup.TAG
                // On API 34 and higher, every job of the provider's scheduler is cancelled first;
                // the pending-job sweep below runs on all levels.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerProvider.get(context).cancelAll()
                }
                // "jobscheduler" is the service name that Context.JOB_SCHEDULER_SERVICE holds. The
                // nullable cast lets a missing service reach getPendingJobs as null.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs: ArrayList<JobInfo>? = JobCleanup.getPendingJobs(context, jobScheduler)
                // A null or empty list cancels nothing; otherwise each pending job is cancelled by
                // its id.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (info in pendingJobs) {
                        JobCleanup.cancelJob(jobScheduler, info.id)
                    }
                }
                (SharedFunctions.runDatabaseBlock(database.g().a_3, false, true, PlayerActions(15)) as Number).toInt()
                // Scheduling runs only after the pending jobs have been cancelled and the database
                // block has run.
                WorkScheduling.schedule(runtime.configuration, database, runtime.schedulers)
                Unit
            }
            25 -> {
                val owner = p as i2.f_2
                // The observer is built from the owner and added to that same owner's lifecycle.
                owner.lifecycle.addObserver(i2.a_2(owner))
                Unit
            }
            else -> {
                val config = p as DatabaseHelperConfig
                val name = config.name
                val helper: SQLiteOpenHelper
                // Only a named database with useNoBackupDirectory set is placed in
                // noBackupFilesDir. Example: name "work.db" becomes the absolute path of
                // noBackupFilesDir/work.db. A null name or a cleared flag passes config.name
                // through unchanged.
                if (name != null && config.useNoBackupDirectory) {
                    val noBackupFilesDir = config.context.noBackupFilesDir
                    val file = File(noBackupFilesDir, name)
                    helper = DatabaseOpenHelper(
                        config.context,
                        file.absolutePath,
                        RefHolder(2),
                        config.callback,
                        config.allowDataLossOnRecovery,
                    )
                } else {
                    helper = DatabaseOpenHelper(
                        config.context,
                        config.name,
                        RefHolder(2),
                        config.callback,
                        config.allowDataLossOnRecovery,
                    )
                }
                // The write-ahead-logging flag is applied to the new helper before it is returned,
                // so callers get it already set.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                helper
            }

// App opcodes 6 and 9-15, moved here unchanged from SwitchedInvoker.kt: nothing reaches them and
// they name what exists nowhere: 6 a client.ContextClient built from MeFragment's context, 9 and
// 10 NsigWebView/PoTokenWebView (absent classes), 11-15 a createLazyValue of
// WebViewPoTokenProvider, GoogleYouTubeAuthManager, CronetDataSourceFactory,
// MediaSessionMetadataManager and SegmentPreBuffer, whose lazily built values those classes (as
// written now) do not have.
import client.ContextClient
import com.veldevex.tube.data.extractor.nsig.NsigWebView
import com.veldevex.tube.data.extractor.potoken.PoTokenWebView
import com.veldevex.tube.data.extractor.potoken.WebViewPoTokenProvider
import com.veldevex.tube.data.youtube.GoogleYouTubeAuthManager
import com.veldevex.tube.player.CronetDataSourceFactory
import com.veldevex.tube.player.MediaSessionMetadataManager
import com.veldevex.tube.player.SegmentPreBuffer
import com.veldevex.tube.ui.me.MeFragment

            /**
             * requireContext throws IllegalStateException when the fragment is not attached, so
             * this opcode needs an attached MeFragment.
             */
            6 -> {
                val fragment: Fragment = p as MeFragment
                ContextClient.Companion
                val context = fragment.requireContext()
                ContextClient(context)
            }
            /**
             * Opcodes 9 to 15 each cast p to one class and return what that class's
             * createLazyValue gives for it.
             */
            9 -> NsigWebView.createLazyValue(
                p as NsigWebView,
            )
            10 -> PoTokenWebView.createLazyValue(
                p as PoTokenWebView,
            )
            11 -> WebViewPoTokenProvider.createLazyValue(
                p as WebViewPoTokenProvider,
            )
            12 -> GoogleYouTubeAuthManager.createLazyValue(
                p as GoogleYouTubeAuthManager,
            )
            13 -> CronetDataSourceFactory.createLazyValue(
                p as CronetDataSourceFactory,
            )
            14 -> MediaSessionMetadataManager.createLazyValue(
                p as MediaSessionMetadataManager,
            )
            15 -> SegmentPreBuffer.createLazyValue(
                p as SegmentPreBuffer,
            )
