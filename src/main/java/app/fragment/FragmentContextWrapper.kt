package app.fragment

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * The context an injected fragment hands to its views: the host context, bound to the fragment
 * until the fragment is destroyed. Its layout inflater inflates with this context.
 */
class FragmentContextWrapper private constructor(
    base: Context,
    private var baseInflater: LayoutInflater?,
    fragment: Fragment,
) : ContextWrapper(base) {
    private var fragment: Fragment? = fragment
    private var inflater: LayoutInflater? = null

    constructor(base: Context, fragment: Fragment) : this(base, null, fragment)

    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, inflater, fragment)

    init {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                this.fragment = null
                baseInflater = null
                inflater = null
            }
        })
    }

    override fun getSystemService(name: String): Any? {
        if (LAYOUT_INFLATER_SERVICE != name) return baseContext.getSystemService(name)
        return inflater ?: (baseInflater ?: LayoutInflater.from(baseContext)).cloneInContext(this).also { inflater = it }
    }
}
