// Stand-in for androidx.mediarouter's MediaRouteButton (Cast route picker; mediarouter is not
// served here). A plain view so the player layout inflates; it offers no routes.
package androidx.mediarouter.app

import android.content.Context
import android.util.AttributeSet
import android.view.View

class MediaRouteButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
