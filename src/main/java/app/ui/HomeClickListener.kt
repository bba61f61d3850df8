package app.ui

import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.HomeFragment
import kotlinx.coroutines.launch

/**
 * Listens for clicks on the Home screen:
 * - Category pill (opens the Categories screen)
 * - Category clear
 * - Retry button (error state)
 * - Search button
 * - Menu button
 */
class HomeClickListener(
    private val homeFragment: HomeFragment,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * kind is fixed per listener: 0 category pill, 1 clear, 2 retry, 3 search, anything else the
     * menu.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Tap category pill to open Categories screen
                Log.d("HomeFragment", "Category pill clicked")
                val navHost = homeFragment
                navHost.findNavController().navigate(R.id.action_homeFragment_to_categoriesFragment)
            }
            1 -> {
                // Tap clear button to clear the selected category
                Log.d("HomeFragment", "Category clear clicked")
                // Launched in the view lifecycle scope, so the work is cancelled if the view is
                // destroyed first.
                homeFragment.viewLifecycleOwner.lifecycleScope.launch {
                    homeFragment.viewModel.clearCategory()
                }
            }
            2 -> {
                Log.d("HomeFragment", "Retry clicked")
                homeFragment.viewModel.retry()
            }
            3 -> {
                Log.d("HomeFragment", "Search clicked")
                homeFragment.findNavController().navigate(R.id.searchFragment)
            }
            else -> {
                Log.d("HomeFragment", "Menu clicked")
                // The popup is anchored to the clicked view, so this branch needs a non-null view.
                // Gravity.END aligns it to the anchor's end edge.
                val popup = PopupMenu(homeFragment.requireContext(), view!!, Gravity.END)
                popup.menuInflater
                    .inflate(R.menu.home_menu, popup.menu)
                popup.setForceShowIcon(true)
                // Menu item clicks and the dismissal are handled by HomeMenuListener, not here.
                val menuListener = HomeMenuListener(homeFragment)
                popup.setOnMenuItemClickListener(menuListener)
                popup.setOnDismissListener(menuListener)
                popup.show()
            }
        }
    }
}
