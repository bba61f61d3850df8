package com.veldevex.tube.ui.me

import androidx.appcompat.widget.Toolbar
import com.squareup.moshi.Moshi
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.shellHost
import com.veldevex.tube.ui.waitForScreen
import kotlinx.coroutines.tasks.await
import okhttp3.OkHttpClient
import okhttp3.Request

/** Opens the Me tab and picks [item] from its toolbar menu. */
internal fun AuthFlow.fromMeMenu(item: Int) {
    tap(R.id.meFragment)
    waitForScreen(shellHost.navController, R.id.meFragment, R.id.meToolbar)
    view<Toolbar>(R.id.meToolbar).menu.performIdentifierAction(item, 0)
}

/** The signed-in user's submissions as the backend stand-in lists them. */
internal suspend fun AuthFlow.storedSubmissions(): List<Map<*, *>> {
    val token = firebaseAuth.currentUser!!.getIdToken(false).await().token
    val request = Request.Builder().url(server.baseUrl + "v1/submissions").header("Authorization", "Bearer $token").build()
    val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    @Suppress("UNCHECKED_CAST")
    return Moshi.Builder().build().adapter(List::class.java).fromJson(body) as List<Map<*, *>>
}
