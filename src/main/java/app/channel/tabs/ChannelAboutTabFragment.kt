package app.channel.tabs

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.playlist.ChannelDetailUiState
import app.playlist.ChannelDetailViewModel
import com.veldevex.tube.databinding.FragmentChannelAboutTabBinding
import com.veldevex.tube.play.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.launch

/** About tab for channel details. */
@AndroidEntryPoint
class ChannelAboutTabFragment : Fragment(R.layout.fragment_channel_about_tab) {

    /**
     * Read from the parent's arguments; an empty string when it is absent.
     */
    private val channelId: String by lazy {
        requireParentFragment().arguments?.getString("channelId") ?: ""
    }

    /**
     * Scoped to the parent fragment so all tabs share one instance; the creation callback only
     * matters when that instance is first created.
     */
    private val viewModel: ChannelDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        extrasProducer = {
            requireParentFragment().defaultViewModelCreationExtras
                .withCreationCallback<ChannelDetailViewModel.Factory> { factory ->
                    factory.create(channelId)
                }
        }
    )

    private var _binding: FragmentChannelAboutTabBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; outside that window it throws.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = com.veldevex.tube.databinding.FragmentChannelAboutTabBinding.bind(view)

        viewLifecycleOwner.lifecycleScope.launch {
            // States other than Success leave the last rendered content in place.
            viewModel.uiState.collect { state ->
                if (state is ChannelDetailUiState.Success) {
                    with(binding) {
                        aboutChannelName.text = state.item.name.ifBlank { context?.getString(R.string.channel_about_title_fallback) }

                        val description = state.item.aboutDescription
                        if (!description.isNullOrBlank()) {
                            aboutDescription.text = description
                            aboutDescription.visibility = View.VISIBLE
                        } else {
                            // Cleared as well as hidden so no text from an earlier emission
                            // remains.
                            aboutDescription.text = ""
                            aboutDescription.visibility = View.GONE
                        }

                        aboutJoinText.text = state.item.joinedLabel ?: context?.getString(R.string.channel_about_join_placeholder)
                        aboutViewsText.text = state.item.viewsLabel ?: context?.getString(R.string.channel_about_views_placeholder)

                        aboutSubscribersValue.text = state.item.subscriberCountText
                            ?: context?.getString(R.string.channel_subscribers_unknown)

                        val links = state.item.links
                        val hasLinks = links.isNotEmpty()

                        if (hasLinks) {
                            aboutLinksList.visibility = View.VISIBLE
                            // Each Success emission rebuilds the rows; without clearing, links
                            // would be added again every time.
                            aboutLinksList.removeAllViews()

                            links.forEachIndexed { index, link ->
                                val linkView = layoutInflater.inflate(
                                    R.layout.item_channel_detail_link_row,
                                    aboutLinksList,
                                    false
                                )
                                linkView.findViewById<TextView>(R.id.channel_link_label).text = link.label
                                linkView.findViewById<TextView>(R.id.channel_link_value).text = link.value

                                // Rows with a null or blank url get no click handler.
                                if (!link.url.isNullOrBlank()) {
                                    linkView.setOnClickListener {
                                        try {
                                            val intent = Intent(Intent.ACTION_VIEW, link.url.toUri())
                                            startActivity(intent)
                                        } catch (e: Exception) {
                                            Toast.makeText(context, R.string.error_generic, Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }

                                aboutLinksList.addView(linkView)

                                // Spacers go only between rows: 3 links give 2 spacers.
                                if (index < links.size - 1) {
                                    aboutLinksList.addView(View(context).apply {
                                        minimumHeight = resources.getDimensionPixelSize(R.dimen.spacing_small)
                                    })
                                }
                            }
                        } else {
                            aboutLinksList.visibility = View.GONE
                            // Cleared so rows from an earlier emission do not return when the list
                            // is shown again.
                            aboutLinksList.removeAllViews()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
