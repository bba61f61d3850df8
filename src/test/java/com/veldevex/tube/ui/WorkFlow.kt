package com.veldevex.tube.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.player.PlayerFragment
import com.veldevex.tube.ui.player.bindPlaybackService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Plays the system's part that WorkManager needs, before the app first schedules work. A new
 * process starts without a WorkManager, which Robolectric's tests share through its static fields:
 * they are cleared, so the app's own Configuration.Provider sets it up again. The system names the
 * app's process after its package (Robolectric leaves ApplicationInfo.processName unset, so
 * WorkManager's in-process scheduler takes the process for a secondary one and hands every job to
 * JobScheduler, which nothing runs here). When [online], the network is reported up.
 */
internal fun AuthFlow.systemRunsWork(online: Boolean = true) {
    clearWorkManager()
    app.applicationInfo.processName = app.packageName
    if (online) networkUp()
}

/**
 * Clears WorkManager's static instance and the process name (Robolectric keeps the parsed
 * ApplicationInfo for later tests); tests that ran work call it at their end, so no later test
 * meets either.
 */
internal fun clearWorkManager() {
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.setDelegate(null)
    RuntimeEnvironment.getApplication().applicationInfo.processName = null
}

/**
 * Reports the network up while waiting for [done]: the system also tells a callback registered later
 * (WorkManager registers its own on its thread when it starts tracking a work's constraints), while
 * Robolectric's shadow tells only those already registered.
 */
internal fun AuthFlow.networkUpUntil(done: () -> Boolean) = waitFor { networkUp(); done() }

/** Reports a validated Wi-Fi network with internet; the shadow tells the registered network callbacks. */
internal fun AuthFlow.networkUp() {
    val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val caps = ShadowNetworkCapabilities.newInstance()
    listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
        NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
        NetworkCapabilities.NET_CAPABILITY_NOT_VPN).forEach { shadowOf(caps).addCapability(it) }
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
}

/** Opens the Videos tab and plays the video titled [title]; the system hands over the playback service. */
internal fun AuthFlow.openPlayer(title: String): PlayerFragment {
    bindPlaybackService()
    tap(R.id.videosFragment)
    waitFor { screen?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { it.isShown && it.childCount > 0 } == true }
    tapRow(R.id.recyclerView, title)
    waitFor { (screen as? PlayerFragment)?.viewModel?.readyState() != null }
    return screen as PlayerFragment
}

/** The rows the list [id] of the shown screen holds, as their text views' texts. */
internal fun AuthFlow.rows(id: Int): List<List<String>> {
    val list = screen?.view?.findViewById<RecyclerView>(id) ?: return emptyList()
    fun walk(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
        else -> emptyList()
    }
    return (0 until list.childCount).map { walk(list.getChildAt(it)) }
}
