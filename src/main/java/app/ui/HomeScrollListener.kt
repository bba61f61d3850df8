/*
 * Scroll listener for the home NestedScrollView. It asks the view model for more content once the
 * bottom of the viewport comes within 300 pixels of the end of the content, unless nothing more
 * exists or a load is running.
 */
package app.ui

import android.view.View
import androidx.core.widget.NestedScrollView
import com.veldevex.tube.ui.HomeFragment

class HomeScrollListener(val homeFragment: HomeFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        val nsv = v as NestedScrollView
        val child = nsv.getChildAt(0) ?: return
        if (child.height - (nsv.height + scrollY) < 300) {
            with(homeFragment.viewModel) {
                if (hasMore && !isLoadingMore) loadMore()
            }
        }
    }
}
