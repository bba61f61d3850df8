package androidx.lifecycle


import androidx.fragment.app.Fragment

import client.ContextClient
import com.veldevex.tube.data.extractor.nsig.NsigWebView
import com.veldevex.tube.data.extractor.potoken.PoTokenWebView
import com.veldevex.tube.data.extractor.potoken.WebViewPoTokenProvider
import com.veldevex.tube.data.youtube.GoogleYouTubeAuthManager
import com.veldevex.tube.databinding.FragmentPlayerBinding
import com.veldevex.tube.download.DownloadWorker
import com.veldevex.tube.player.CronetDataSourceFactory
import com.veldevex.tube.player.MediaSessionMetadataManager
import com.veldevex.tube.player.SegmentPreBuffer
import com.veldevex.tube.ui.me.MeFragment
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment
import com.veldevex.tube.ui.me.suggest.SuggestContentFragment
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment
import com.google.firebase.auth.FirebaseAuth
import importui.ImportCallbacks
import importui.ImportFragmentAction
import importui.ImportFragmentEvent
import network.DownloadInterceptor
import shortsui.ShortsFragmentAction
import suggestui.SuggestCallbacks

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import kotlin.jvm.internal.Ref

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
                (p as Ref.IntRef).element++
                Unit
            }
            26 -> {
                (p as FirebaseAuth).currentUser?.uid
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
            // Opcodes 0-3, 7, 16-19, 25 and the rest are library lambdas (navigation, lifecycle,
            // activity, androidx.sqlite, WorkManager, SupportSQLite); their bodies are kept, out of
            // the build, in SwitchedInvokerLibrary.kt.
            else -> error("SwitchedInvoker opcode $opcode is a library lambda")
        }
    }
}
