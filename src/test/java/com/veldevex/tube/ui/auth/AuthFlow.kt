package com.veldevex.tube.ui.auth

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.prefs.AppPreferences
import com.google.firebase.auth.FirebaseAuth
import com.veldevex.tube.ui.MainActivity
import java.io.File
import kotlinx.coroutines.tasks.await
import java.net.URI
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.BackendStandIn

/**
 * MainActivity started through the real Application and its DI graph, against the backend
 * stand-in and the Firebase Auth stand-in (signed out unless a test signs in first).
 */
class AuthFlow(onboarded: Boolean = true) : AutoCloseable {
    /** On the address that the build's "backend.url" setting gives the app. */
    var server = BackendStandIn(port = URI(System.getProperty("backend.url")).port).start()
    val app = RuntimeEnvironment.getApplication()
    val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance().also { it.signOut() }
    lateinit var activity: MainActivity

    init {
        AppPreferences.preferences(app).edit().putBoolean("onboarding_completed", onboarded).commit()
    }

    /** Signs in the seed's admin; the sign-in stand-in keeps its accounts for the whole test run. */
    suspend fun signInAdmin() {
        runCatching { firebaseAuth.createUserWithEmailAndPassword("admin@example.com", "secret1").await() }
            .getOrElse { firebaseAuth.signInWithEmailAndPassword("admin@example.com", "secret1").await() }
    }

    private var controller: ActivityController<MainActivity>? = null

    /** Starts MainActivity; a second start is a restart, so it first ends the one started before. */
    fun start(): AuthFlow = apply {
        endActivity()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller!!.get()
    }

    /** Plays the system's configuration change to [qualifiers] (a rotation: "+land") on the running activity. */
    fun configurationChange(qualifiers: String) {
        RuntimeEnvironment.setQualifiers(qualifiers)
        activity = controller!!.configurationChange().get()
        idle()
    }

    /** The user leaves the app and comes back: the running activity stops and starts again. */
    fun leaveAndReturn() {
        controller!!.pause().stop().restart().start().resume()
        idle()
    }

    val destination: Int? get() = activity.getNavController().currentDestination?.id

    /** Runs the main looper (and the splash intro's delays) until [done] holds. */
    fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    fun <T : View> view(id: Int): T = activity.findViewById(id)
    fun text(id: Int) = view<TextView>(id).text.toString()
    fun type(id: Int, text: String) = view<TextView>(id).setText(text)
    fun tap(id: Int) = view<View>(id).performClick()

    /** A PNG of [root] (the window), under app/target. */
    fun shot(name: String, root: View = activity.window.decorView) {
        File("target/$name.png").outputStream().use { pixels(root).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** What [root] (the window) draws. */
    fun pixels(root: View = activity.window.decorView): Bitmap {
        idle()
        return Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    }

    private fun endActivity() {
        controller?.pause()?.stop()?.destroy()
        controller = null
    }

    /**
     * Ends the activity it started (and so its screens' players), then the stand-in; signs out, so
     * that the next test's app starts signed out (the sign-in stand-in outlives a test).
     */
    override fun close() {
        endActivity()
        firebaseAuth.signOut()
        server.close()
    }
}

/**
 * A pull to refresh on [swipe]. Robolectric draws no frames, so the spinner's view animation that
 * ends a pull gesture by calling the listener never runs; the listener is called as it would.
 */
fun pull(swipe: SwipeRefreshLayout) {
    swipe.isRefreshing = true
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
