/*
 * Routes a tab selection's position, chosen by kind, to MeFragment.showTab, a ViewPager, or a
 * ViewPager2 with smooth scroll. Unselect and reselect do nothing, and a target of the wrong type
 * fails at the cast.
 */
package app.me

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.veldevex.tube.ui.me.MeFragment
import com.google.android.material.tabs.TabLayout

class TabListener(
    val target: Any,
    val kind: Int,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        when (kind) {
            0 -> (target as MeFragment).showTab(tab.position)
            1 -> (target as ViewPager).currentItem = tab.position
            else -> (target as ViewPager2).setCurrentItem(tab.position, true)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
