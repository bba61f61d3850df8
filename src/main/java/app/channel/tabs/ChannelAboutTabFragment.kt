package app.channel.tabs

import app.me.InjectedFragmentBase
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.di.ChannelPageFactory
import app.locale.LabelFormatter
import app.playlist.ChannelDetailViewModel
import app.playlist.ChannelSuccess
import app.util.NumberFormatter
import com.veldevex.tube.databinding.FragmentChannelAboutTabBinding
import com.veldevex.tube.play.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.launch

/** About tab for channel details. */
@AndroidEntryPoint
class ChannelAboutTabFragment : InjectedFragmentBase(29) {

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
    val viewModel: ChannelDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        extrasProducer = {
            requireParentFragment().defaultViewModelCreationExtras
                .withCreationCallback<ChannelPageFactory> { factory ->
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
            viewModel.aboutState.collect { state ->
                if (state is ChannelSuccess) {
                    val header = state.header
                    with(binding) {
                        aboutSkeleton.visibility = View.GONE
                        aboutScrollView.visibility = View.VISIBLE

                        // The full description is preferred, then the short one.
                        val description = header.fullDescription?.takeIf { it.isNotBlank() } ?: header.shortDescription
                        if (!description.isNullOrBlank()) {
                            descriptionText.text = description
                            descriptionText.visibility = View.VISIBLE
                            noDescriptionText.visibility = View.GONE
                        } else {
                            // Cleared as well as hidden so no text from an earlier emission
                            // remains.
                            descriptionText.text = ""
                            descriptionText.visibility = View.GONE
                            noDescriptionText.visibility = View.VISIBLE
                        }

                        val locale = LabelFormatter.localeOf(requireContext())
                        joinedLabel.text = header.joinedDate?.let {
                            getString(
                                R.string.channel_joined_date,
                                DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)
                                    .withZone(ZoneId.systemDefault()).format(it),
                            )
                        } ?: getString(R.string.channel_about_join_placeholder)
                        viewsLabel.text = header.totalViews?.let {
                            getString(R.string.channel_total_views, NumberFormatter.format(it, locale))
                        } ?: getString(R.string.channel_about_views_placeholder)
                        subscribersLabel.text = header.subscriberCount?.let {
                            getString(R.string.channel_subscribers_format, NumberFormatter.format(it, locale))
                        } ?: getString(R.string.channel_subscribers_unknown)
                        locationRow.visibility = if (header.location.isNullOrBlank()) View.GONE else View.VISIBLE
                        locationLabel.text = header.location
                        verifiedRow.visibility = if (header.isVerified) View.VISIBLE else View.GONE

                        val links = header.links
                        val hasLinks = links.isNotEmpty()
                        linksSectionTitle.visibility = if (hasLinks) View.VISIBLE else View.GONE

                        if (hasLinks) {
                            linksContainer.visibility = View.VISIBLE
                            // Each Success emission rebuilds the rows; without clearing, links
                            // would be added again every time.
                            linksContainer.removeAllViews()

                            links.forEachIndexed { index, link ->
                                val linkView = layoutInflater.inflate(
                                    R.layout.item_channel_detail_link_row,
                                    linksContainer,
                                    false
                                )
                                linkView.findViewById<TextView>(R.id.channel_link_label).text = link.name
                                linkView.findViewById<TextView>(R.id.channel_link_value).text = link.url

                                // Rows with a blank url get no click handler.
                                if (link.url.isNotBlank()) {
                                    linkView.setOnClickListener {
                                        try {
                                            val intent = Intent(Intent.ACTION_VIEW, link.url.toUri())
                                            startActivity(intent)
                                        } catch (e: Exception) {
                                            Toast.makeText(context, R.string.error_generic, Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }

                                linksContainer.addView(linkView)

                                // Spacers go only between rows: 3 links give 2 spacers.
                                if (index < links.size - 1) {
                                    linksContainer.addView(View(context).apply {
                                        minimumHeight = resources.getDimensionPixelSize(R.dimen.spacing_small)
                                    })
                                }
                            }
                        } else {
                            linksContainer.visibility = View.GONE
                            // Cleared so rows from an earlier emission do not return when the list
                            // is shown again.
                            linksContainer.removeAllViews()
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
