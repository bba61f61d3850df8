package com.veldevex.tube.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow

/** Signs in as the seed's admin, starts MainActivity and waits for the shell; gives the shell's NavController. */
internal suspend fun AuthFlow.toShell(): NavController {
    signInAdmin()
    start().waitFor { destination == R.id.mainShellFragment }
    return shellHost.navController
}

/** The shell's own NavHostFragment, inside the outer graph's shell destination. */
internal val AuthFlow.shellHost: NavHostFragment
    get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        .primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.main_shell_nav_host) as NavHostFragment

/** The screen the shell shows. */
internal val AuthFlow.screen get() = shellHost.childFragmentManager.primaryNavigationFragment

/** Waits until the shell shows [destination] with its view [viewId]. */
internal fun AuthFlow.waitForScreen(shell: NavController, destination: Int, viewId: Int) =
    waitFor { shell.currentDestination?.id == destination && activity.findViewById<View?>(viewId)?.isShown == true }

/** Every text shown under the view [id]. */
internal fun AuthFlow.texts(id: Int): List<String> {
    fun walk(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
        else -> emptyList()
    }
    return walk(view(id))
}

/** Taps the row of the list [id] that shows [text]. */
internal fun AuthFlow.tapRow(id: Int, text: String) {
    val list = view<RecyclerView>(id)
    fun shows(v: View): Boolean = (v is TextView && v.text.toString() == text) ||
        (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) })
    (0 until list.childCount).map(list::getChildAt).first(::shows).performClick()
}
