/*
 * Acts as a zero-argument function whose behaviour is fixed by the integer opcode given at
 * construction; each case casts payload to the type it needs and returns that case's result. Some
 * cases return Unit after a side effect, such as running a Runnable or incrementing an IntRef.
 * Others build an adapter, a view-model factory or an HTTP client, or read a value. A payload of
 * the wrong type fails the cast with ClassCastException, and an unlisted opcode throws
 * IllegalStateException from error. Instances can stand wherever a lambda is expected, such as a
 * lazy initializer.
 */
package androidx.lifecycle


import app.download.impl.UserAgentInterceptor
import app.importflow.ImportAdapter
import app.importflow.ImportFragmentCallback
import app.importflow.LambdaDispatcher
import app.player3.ShortsViewModelFactory
import app.suggest.SuggestResultsAdapter
import com.veldevex.tube.databinding.FragmentPlayerBinding
import com.veldevex.tube.download.DownloadWorker
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment
import com.veldevex.tube.ui.me.suggest.SuggestContentFragment
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment
import com.google.firebase.auth.FirebaseAuth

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
    override fun invoke(): Any? {
        val p = payload
        return when (opcode) {
            4 -> {
                (p as Runnable).run()
                Unit
            }
            5 -> (p as Callable<*>).call()
            8 -> {
                val fragment = p as ImportFromYouTubeFragment
                val action = ImportFragmentCallback(fragment, 1)
                val event = LambdaDispatcher(fragment, 0)
                // Item clicks pass only the item's youtubeId to the callback built with argument
                // 1, while toggle events forward type and checked to the dispatcher built with
                // argument 0.
                ImportAdapter({ action.invoke(it.youtubeId) }, { type, checked -> event.invoke(type, checked) })
            }
            // Each call returns a new iterator that starts at the first element.
            20 -> (p as Array<*>).iterator()
            21 -> (p as Iterable<*>).iterator()
            22 -> {
                val fragment = p as SuggestContentFragment
                SuggestResultsAdapter(fragment::openSuggestResult)
            }
            // The width is in pixels and is 0 before the view has been laid out.
            23 -> (p as FragmentPlayerBinding).playerView.width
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
                // Connect and write time out after 30 seconds and reads after 60. Every request
                // passes through the interceptor built from the worker.
                builder.connectTimeout(30L, unit).readTimeout(60L, unit).writeTimeout(30L, unit)
                    .addInterceptor(UserAgentInterceptor(worker)).build()
            }
            28 -> ShortsViewModelFactory(
                p as ShortsPlayerFragment,
                0,
            )
            // Opcodes 0-3, 7, 16-19, 25 and the rest are library lambdas (navigation, lifecycle,
            // activity, androidx.sqlite, WorkManager, SupportSQLite); their bodies are kept, out of
            // the build, in SwitchedInvokerLibrary.kt, with the app opcodes 6 and 9-15, whose
            // classes or lazily built values exist nowhere.
            else -> error("SwitchedInvoker opcode $opcode is a library lambda")
        }
    }
}
