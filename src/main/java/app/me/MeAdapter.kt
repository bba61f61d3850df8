/*
 * Drives one RecyclerView adapter in one of five modes fixed at construction by viewType: an
 * awaiting list built from AwaitingState items, a single-row section (chips, favorites or shorts)
 * that hosts an inner horizontal list, or onboarding pages. Each override switches on viewType
 * first and casts data to the matching type, so data and viewType must agree or the casts throw.
 * The chips and shorts rows exist only while their inner list has items, and the favorites row
 * only while its section is visible. After an inner list changes, onListCommitted inserts or
 * removes that single row so the outer count stays in step.
 */
package app.me

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.RowClickCallback
import app.pager.AwaitingState
import app.ui.holders.OnboardingPage
import app.ui.holders.RowViewHolder
import com.veldevex.tube.databinding.ItemMeAwaitingHeaderBinding
import com.veldevex.tube.databinding.ItemMeAwaitingItemBinding
import com.veldevex.tube.databinding.ItemMeChipsRowBinding
import com.veldevex.tube.databinding.ItemMeFavoritesRowBinding
import com.veldevex.tube.databinding.ItemMeShortsSectionBinding
import com.veldevex.tube.play.R

/**
 * MeAdapter - single generic `RecyclerView.Adapter` whose [viewType]
 * selects what [data] holds and how it is rendered: the sections of
 * the Me screen or the onboarding pages.
 */
class MeAdapter(
    val data: Any,
    val viewType: Int // 0 = Awaiting, 1 = Chips, 2 = Favorites, 3 = Shorts, else = Onboarding pages
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Onboarding mode uses 4, which reaches the else branches, so the pages list is indexed
     * directly and each page gets a RowViewHolder.
     */
    constructor(pages: List<OnboardingPage>) : this(pages, 4)

    /**
     * Shorts mode builds the inner adapter from the two callbacks and stores it as data itself,
     * which is why mode 3 casts data straight to the inner adapter type.
     */
    constructor(first: RowClickCallback, second: RowClickCallback) :
        this(app.clicks.MeAdapter(first, second, '\u0000'), 3)

    /** The inner list of a chips (1), favorites (2) or shorts (3) row. */
    val adapter: app.clicks.MeAdapter
        get() = when (viewType) {
            // Chips and favorites keep their inner list inside a section object; for favorites it
            // is the videos list, the first child of the ConcatAdapter built when binding.
            1 -> (data as ChipsSection).adapter
            2 -> (data as FavoritesSection).videos
            else -> data as app.clicks.MeAdapter
        }

    /**
     * Called once the inner list committed a change; [wasEmpty] tells whether it was empty before.
     * The section's single row appears with the first item and goes with the last.
     */
    fun onListCommitted(wasEmpty: Boolean) {
        // Compares the inner count now with the earlier state: wasEmpty true and 3 items now gives
        // notifyItemInserted(0), matching getItemCount moving from 0 to 1; wasEmpty false and 0
        // items removes row 0; in the other two cases the row is already present or already absent
        // and nothing is signalled.
        val empty = adapter.itemCount == 0
        if (wasEmpty && !empty) notifyItemInserted(0) else if (!wasEmpty && empty) notifyItemRemoved(0)
    }

    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            0 -> {
                val items = (data as AwaitingState).items
                // Headers get 601 and every other awaiting item 602; onCreateViewHolder relies on
                // these exact values to choose the header or the item holder.
                when (items[position]) {
                    is AwaitingHeaderItem -> 601
                    else -> 602
                }
            }
            // Each single-row mode returns one fixed type, since its adapter only ever holds one
            // kind of row.
            1 -> 101
            2 -> 401
            3 -> 502
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, vt: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                // vt is the per-position type from getItemViewType, while viewType is the adapter
                // mode; only mode 0 looks at vt because it mixes two holder kinds.
                if (vt == 601) {
                    AwaitingHeaderHolder(ItemMeAwaitingHeaderBinding.inflate(inflater, parent))
                } else {
                    AwaitingViewHolder(ItemMeAwaitingItemBinding.inflate(inflater, parent))
                }
            }
            1 -> {
                val binding = ItemMeChipsRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                // The inner list scrolls sideways inside the vertical outer list; each new row
                // gets its own LinearLayoutManager because a layout manager can be attached to
                // only one RecyclerView.
                binding.chipsRecycler.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
                ChipsRowHolder(binding)
            }
            2 -> {
                val binding = ItemMeFavoritesRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                binding.favoritesRecycler.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
                // Fixed size tells the inner RecyclerView that changes to its contents do not
                // change its own size, so it can skip requesting a new layout.
                binding.favoritesRecycler.setHasFixedSize(true)
                FavoritesRowHolder(binding)
            }
            3 -> {
                val binding = ItemMeShortsSectionBinding.inflate(LayoutInflater.from(parent.context), parent)
                binding.shortsRecycler.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
                ShortsSectionHolder(binding)
            }
            else -> {
                // attachToRoot is false because RecyclerView attaches the holder's view itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.page_onboarding_item, parent, false)
                RowViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // Casting to MeItem lets the when cover the header and the three row kinds; every
                // row kind passes a name or title plus an image URL to the same
                // AwaitingViewHolder.
                val item = (data as AwaitingState).items[position] as MeItem
                when (item) {
                    is AwaitingHeaderItem -> {
                        val binding = (holder as AwaitingHeaderHolder).binding
                        binding.awaitingHeaderTitle.setText(R.string.me_awaiting_section_title)
                        // The count shown comes from the header item and is formatted into the
                        // me_awaiting_count string.
                        binding.awaitingHeaderCount.text =
                            binding.root.context.getString(R.string.me_awaiting_count, item.count)
                    }
                    is ChannelRow -> {
                        holder as AwaitingViewHolder
                        holder.bind(item.channel.name, item.channel.avatarUrl)
                    }
                    is PlaylistRow -> {
                        holder as AwaitingViewHolder
                        holder.bind(item.playlist.name, item.playlist.thumbnailUrl)
                    }
                    is VideoRow -> {
                        holder as AwaitingViewHolder
                        holder.bind(item.video.title, item.video.thumbnailUrl)
                    }
                }
            }
            1 -> {
                holder as ChipsRowHolder
                val chipsAdapter = holder.binding.chipsRecycler.adapter
                val sectionAdapter = (data as ChipsSection).adapter
                // The adapter is assigned only when the holder does not already show it, so
                // rebinding the row does not swap the adapter and throw away the inner list's
                // current views.
                if (chipsAdapter != sectionAdapter) {
                    holder.binding.chipsRecycler.adapter = sectionAdapter
                }
            }
            2 -> {
                holder as FavoritesRowHolder
                val section = data as FavoritesSection
                val videos = section.videos
                val currentAdapter = holder.binding.favoritesRecycler.adapter
                // A ConcatAdapter is recognised as already built here when it has two children and
                // the first is identical to videos; anything else, including a first bind with no
                // adapter, gets a new ConcatAdapter of videos followed by favorites.
                if (currentAdapter is ConcatAdapter && currentAdapter.adapters.size == 2 && currentAdapter.adapters[0] === videos) {
                    // Already bound
                } else {
                    holder.binding.favoritesRecycler.adapter = ConcatAdapter(videos, section.favorites)
                }
            }
            3 -> {
                holder as ShortsSectionHolder
                val shortsAdapter = holder.binding.shortsRecycler.adapter
                val sectionAdapter = data as app.clicks.MeAdapter
                // Same check as the chips row: only a different adapter is assigned.
                if (shortsAdapter != sectionAdapter) {
                    holder.binding.shortsRecycler.adapter = sectionAdapter
                }
            }
            else -> {
                // Unchecked cast: data must be the pages list passed to the onboarding
                // constructor.
                val page = (data as List<OnboardingPage>)[position]
                holder as RowViewHolder
                holder.iconView.setImageResource(page.iconRes)
                holder.titleView.setText(page.title)
                holder.descriptionView.setText(page.description)
            }
        }
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> (data as AwaitingState).items.size
            1 -> {
                // Chips and shorts show one row while their inner adapter has any item, so 5 chips
                // give 1 and 0 chips give 0, matching what onListCommitted signals.
                val count = (data as ChipsSection).adapter.itemCount
                if (count == 0) 0 else 1
            }
            2 -> {
                // The favorites row follows the section's visible flag, not the inner item count.
                if ((data as FavoritesSection).visible) 1 else 0
            }
            3 -> {
                val count = (data as app.clicks.MeAdapter).itemCount
                if (count == 0) 0 else 1
            }
            else -> (data as List<*>).size
        }
    }
}
