package com.veldevex.tube.ui.me

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.di.ApplicationComponent
import com.veldevex.tube.VeldeVexApplication
import com.veldevex.tube.ui.auth.AuthFlow
import org.robolectric.shadows.ShadowDialog

/** The Application's own graph, for filling Room as the app's own code paths do. */
internal val AuthFlow.graph: ApplicationComponent
    get() = (app as VeldeVexApplication).generatedComponent() as ApplicationComponent

internal val AuthFlow.uid: String get() = firebaseAuth.currentUser!!.uid

/** Taps the shown view under [id] whose text is [text], or the first clickable parent of it. */
internal fun AuthFlow.tapText(id: Int, text: String) {
    fun find(v: View): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    var v: View = find(view(id))!!
    while (!v.isClickable) v = v.parent as View
    v.performClick()
}

/** Taps the view [viewId] in the row of the list [listId] that shows [text]. */
internal fun AuthFlow.tapIn(listId: Int, text: String, viewId: Int) {
    fun shows(v: View): Boolean = (v is TextView && v.text.toString() == text) ||
        (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) })
    val list = view<ViewGroup>(listId)
    (0 until list.childCount).map(list::getChildAt).first(::shows).findViewById<View>(viewId).performClick()
}

/** Chooses [item] of the toolbar [toolbarId]'s menu. */
internal fun AuthFlow.chooseMenu(toolbarId: Int, item: Int) {
    view<Toolbar>(toolbarId).menu.performIdentifierAction(item, 0)
    idle()
}

/** Presses the positive button of the dialog shown last. */
internal fun AuthFlow.confirm() {
    idle()
    ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
    idle()
}
