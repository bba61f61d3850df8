/*
 * Extension helpers on AuthFlow for the Me-screen tests. fromMeMenu reaches the Me tab and runs
 * one of its toolbar menu actions. storedSubmissions asks the test server for the signed-in user's
 * submissions, sending that user's ID token. pickFromPopup clicks the row with a given title in
 * the popup menu that is on screen. It needs a popup to be open already, and it idles before and
 * after so the window is attached and the click is processed.
 */
package com.veldevex.tube.ui.me

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import com.squareup.moshi.Moshi
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.shellHost
import com.veldevex.tube.ui.waitForScreen
import kotlinx.coroutines.tasks.await
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.util.ReflectionHelpers

/** Opens the Me tab and picks [item] from its toolbar menu. */
internal fun AuthFlow.fromMeMenu(item: Int) {
    tap(R.id.meFragment)
    // The toolbar must exist before its menu is used.
    waitForScreen(shellHost.navController, R.id.meFragment, R.id.meToolbar)
    view<Toolbar>(R.id.meToolbar).menu.performIdentifierAction(item, 0)
}

/** The signed-in user's submissions as the backend stand-in lists them. */
internal suspend fun AuthFlow.storedSubmissions(): List<Map<*, *>> {
    // getIdToken(false) can return a cached token; it is sent as a bearer token below.
    val token = firebaseAuth.currentUser!!.getIdToken(false).await().token
    val request = Request.Builder().url(server.baseUrl + "v1/submissions").header("Authorization", "Bearer $token").build()
    // use closes the response; a missing body throws.
    val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    @Suppress("UNCHECKED_CAST")
    return Moshi.Builder().build().adapter(List::class.java).fromJson(body) as List<Map<*, *>>
}

/** Picks the item titled [title] of the popup menu on screen. */
internal fun AuthFlow.pickFromPopup(title: String) {
    idle()
    // The window manager's last registered view is taken as the popup, because it is the one added
    // most recently.
    val popup = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").last()
    fun lists(v: View): List<ListView> = (v as? ListView)?.let(::listOf)
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } }.orEmpty()
    val list = lists(popup).first()
    // The adapter item's toString must equal the title; first throws if no row matches.
    val row = (0 until list.count).first { list.adapter.getItem(it).toString() == title }
    list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
    idle()
}
