package androidx.lifecycle

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.internal.NavDestinationImpl
import androidx.work.impl.WorkDatabase

import activity.HostActivity
import client.ContextClient
import com.veldevex.tube.data.extractor.nsig.NsigWebView
import com.veldevex.tube.data.extractor.potoken.PoTokenWebView
import com.veldevex.tube.data.extractor.potoken.WebViewPoTokenProvider
import com.veldevex.tube.data.youtube.GoogleYouTubeAuthManager
import com.veldevex.tube.databinding.FragmentPlayerBinding
import com.veldevex.tube.download.DownloadWorker
import com.veldevex.tube.player.CronetDataSourceFactory
import com.veldevex.tube.player.MediaSessionMetadataManager
import com.veldevex.tube.player.PlayerActions
import com.veldevex.tube.player.SegmentPreBuffer
import com.veldevex.tube.ui.me.MeFragment
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment
import com.veldevex.tube.ui.me.suggest.SuggestContentFragment
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment
import com.google.firebase.auth.FirebaseAuth
import common.SharedFunctions
import counting.Counter
import dbdriver.DatabaseConnector
import dbopen.OpenRequest
import holders.RefHolder
import importui.ImportCallbacks
import importui.ImportFragmentAction
import importui.ImportFragmentEvent
import jobs.JobCleanup
import jobs.JobSchedulerProvider
import network.DownloadInterceptor
import shortsui.ShortsFragmentAction
import sqlitehelper.DatabaseHelperConfig
import sqlitehelper.DatabaseOpenHelper
import suggestui.SuggestCallbacks
import support.WorkRuntime
import support.WorkScheduling
import support.WorkTask
import worktasks.TaskLauncher

import java.io.File
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * Runs one of several small actions on [payload], chosen by [opcode].
 */
class SwitchedInvoker(
    @JvmField val payload: Any?,
    @JvmField val opcode: Int,
) : () -> Any? {
    /**
     * Each opcode casts payload to one fixed type, so a mismatched payload throws
     * ClassCastException. Any opcode not listed, negatives included, takes the else branch.
     */
    override fun invoke(): Any? {
        val p = payload
        return when (opcode) {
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
            // Returns Unit, while opcode 7 returns null; callers get no value from either.
            4 -> {
                (p as Runnable).run()
                Unit
            }
            // Exceptions thrown by call propagate unchanged.
            5 -> (p as Callable<*>).call()
            6 -> {
                val fragment: Fragment = p as MeFragment
                ContextClient.Companion
                val context = fragment.requireContext()
                ContextClient(context)
            }
            7 -> {
                (p as HostActivity).reportFullyDrawn()
                null
            }
            8 -> {
                val fragment = p as ImportFromYouTubeFragment
                val action = ImportFragmentAction(fragment, 1)
                val event = ImportFragmentEvent(fragment, 0)
                ImportCallbacks(action, event)
            }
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
            // SQLite treats ":memory:" as a private in-memory database rather than a file.
            16 -> (p as DatabaseConnector).open(":memory:")
            17 -> {
                val request = p as OpenRequest
                request.connector.open(request.name)
            }
            18 -> {
                TaskLauncher.launch(p as WorkTask)
                Unit
            }
            19 -> {
                val runtime = p as WorkRuntime
                val database: WorkDatabase = runtime.database
                val context: Context = runtime.context
                JobCleanup.TAG
                // Only on API 34 and later is the provider's scheduler cleared; the pending-job
                // cancellation below runs on every level.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerProvider.get(context).cancelAll()
                }
                // The cast allows a null scheduler, which is passed on unchecked.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs: ArrayList<JobInfo>? = JobCleanup.getPendingJobs(context, jobScheduler)
                // A null or empty list cancels nothing.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (info in pendingJobs) {
                        JobCleanup.cancelJob(jobScheduler, info.id)
                    }
                }
                (SharedFunctions.runDatabaseBlock(database.g().a_3, false, true, PlayerActions(15)) as Number).toInt()
                // Scheduling comes after the cancellations, so jobs it registers are not cancelled
                // by them.
                WorkScheduling.schedule(runtime.configuration, database, runtime.schedulers)
                Unit
            }
            20 -> (p as Array<*>).iterator()
            21 -> (p as Iterable<*>).iterator()
            22 -> {
                val fragment = p as SuggestContentFragment
                val callback = androidx.navigation.f_2(fragment, 9)
                SuggestCallbacks(callback)
            }
            // Width is in pixels and reads 0 before the view is laid out.
            23 -> (p as FragmentPlayerBinding).playerView.width
            // Each invocation adds one to the count.
            24 -> {
                (p as Counter).count++
                Unit
            }
            25 -> {
                val owner = p as i2.f_2
                // A new observer is added on every invocation, so repeated calls register another
                // one.
                owner.lifecycle.addObserver(i2.a_2(owner))
                Unit
            }
            26 -> {
                val user = (p as FirebaseAuth).f
                if (user != null) user.b.a else null
            }
            27 -> {
                val worker = p as DownloadWorker
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                // Timeouts are 30 s connect, 60 s read and 30 s write; every invocation builds a
                // separate client with its own interceptor for this worker.
                builder.connectTimeout(30L, unit).readTimeout(60L, unit).writeTimeout(30L, unit)
                    .addInterceptor(DownloadInterceptor(worker)).build()
            }
            28 -> ShortsFragmentAction(
                p as ShortsPlayerFragment,
                0,
            )
            else -> {
                val config = p as DatabaseHelperConfig
                val name = config.name
                val helper: SQLiteOpenHelper
                // Only a non-null name with useNoBackupDirectory set is placed in the no-backup
                // directory, which Auto Backup excludes; e.g. "app.db" becomes
                // <noBackupFilesDir>/app.db. Otherwise name goes through unchanged, null included.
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
                // Set before the helper is returned, so it applies when the database is first
                // opened.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                helper
            }
        }
    }
}
