/*
 * Drives four list layouts from one ListAdapter. The private primary constructor takes a variant
 * number, and each public constructor fixes that number, its diff callback and what handler and
 * extra mean. onCreateViewHolder and both onBindViewHolder overloads switch on variant rather than
 * on viewType. They cast handler, extra and each item to the type that variant expects, so a list
 * fed another item type fails with a cast error. For chips (variant 1), extra is the mutable
 * selected id, and a bind carrying the selection payload only re-checks the card.
 */
package app.clicks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.me.ChipsSection
import app.me.FavoritesSection
import app.me.ClickHandler
import app.me.FavoriteVideoLongClickListener
import app.me.FavoriteVideoViewHolder
import app.me.MeChipViewHolder
import app.me.ShortViewHolder
import app.me.WeekSection
import app.util.ThumbnailLoader
import com.google.android.material.color.MaterialColors
import coil.dispose
import coil.load
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.veldevex.tube.data.local.FavoriteVideo
import com.veldevex.tube.data.me.ChipItem
import com.veldevex.tube.data.me.MeFeedVideo
import com.veldevex.tube.databinding.ItemMeChipBinding
import com.veldevex.tube.databinding.ItemMeFavoriteVideoBinding
import com.veldevex.tube.databinding.ItemMeShortBinding
import com.veldevex.tube.play.R

/**
 * List adapter whose [variant] selects favorite videos, Me screen chips, Me favorites or shorts.
 */
class MeAdapter private constructor(
    val variant: Int,
    val handler: Function1<*, *>,
    var extra: Any? = null,
    diff: DiffUtil.ItemCallback<Any>,
) : ListAdapter<Any, RecyclerView.ViewHolder>(diff) {
    /**
     * onCreateViewHolder ignores viewType, so this value only affects how RecyclerView groups
     * holders for reuse. Variant 2 reports 403 for every row, and the other variants keep the base
     * value, which is 0 by default.
     */
    override fun getItemViewType(position: Int) =
        if (variant != 2) super.getItemViewType(position) else 403

    /**
     * Only chips handle a payload. When SELECTION_PAYLOAD is present, just the checked state is
     * refreshed, and the label, colors, avatar load and click listener stay as they were. Every
     * other case goes through super, which runs the full two-argument bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (variant != 1) {
            super.onBindViewHolder(holder, position, payloads)
        } else if (payloads.contains(ChipsSection.SELECTION_PAYLOAD)) {
            val typedHolder = holder as MeChipViewHolder
            val item = getItem(position) as ChipItem
            // extra must be a String or null here, because any other type makes the cast throw.
            val isSelected = item.id == extra as String?
            with(typedHolder.binding) {
                // Checkable is set before checked, because a MaterialCardView that is not
                // checkable ignores setChecked.
                rootCard.isCheckable = true
                rootCard.isChecked = isSelected
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Creates the ViewHolder for this adapter's variant.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (variant) {
        // Variants 0 and 2 need extra to be a RowClickCallback, which their constructors always
        // pass.
        0 -> {
            // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
            // parent still supplies layout params. handler and extra are passed in constructor
            // order, so both must be RowClickCallback.
            FavoriteViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_favorite_video,
                    parent,
                    false
                ),
                handler as RowClickCallback,
                extra as RowClickCallback
            )

        }
        1 -> {
            // The chip handler takes a ChipItem, unlike the RowClickCallback handlers of the other
            // variants.
            MeChipViewHolder(
                ItemMeChipBinding.inflate(LayoutInflater.from(parent.context), parent),
                handler as (ChipItem) -> Unit
            )

        }
        2 -> {
            val from = LayoutInflater.from(parent.context)
            // As in variant 0, handler and extra are passed in constructor order and both must be
            // RowClickCallback.
            FavoriteVideoViewHolder(
                ItemMeFavoriteVideoBinding.inflate(from, parent),
                handler as RowClickCallback,
                extra as RowClickCallback
            )

        }
        else -> {
            // Shorts holders receive only handler, because extra is used at bind time instead.
            ShortViewHolder(
                ItemMeShortBinding.inflate(LayoutInflater.from(parent.context), parent),
                handler as RowClickCallback
            )

        }
    }

    /**
     * Set item data for the corresponding position.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The holder casts below succeed only because onCreateViewHolder switches on the same
        // variant value.
        when (variant) {
            0 -> {
                val item = getItem(position) as FavoriteVideo
                val holder = holder as FavoriteViewHolder
                val thumbnailView = holder.thumbnail
                val removeBtn = holder.removeButton

                holder.title.text = item.title
                holder.channelName.text = item.channelName

                // Format duration safely
                val totalSeconds = if (item.durationSeconds >= 0) item.durationSeconds else 0
                // Negative durations have already been clamped to 0. For example, 3725 seconds
                // splits into 1 hour, 2 minutes and 5 seconds and shows as 1:02:05. 125 seconds
                // splits into 0, 2 and 5 and shows as 2:05, with no hour field.
                val hours = totalSeconds / 3600
                val minutes = (totalSeconds % 3600) / 60
                val seconds = totalSeconds % 60
                holder.duration.text = if (hours > 0) {
                    String.format("%d:%02d:%02d", hours, minutes, seconds)
                } else {
                    String.format("%d:%02d", minutes, seconds)
                }

                // Accessibility: meaningful content descriptions
                thumbnailView.contentDescription = item.title
                // The description comes from a string resource with the title as its argument, so
                // each row's button names its own video.
                removeBtn.contentDescription = holder.itemView.context.getString(R.string.favorites_remove_description, item.title)

                // getDimension returns pixels, which is the unit the rounded-corner transformation
                // below expects.
                val cornerRadius = holder.itemView.context.resources.getDimension(R.dimen.thumbnail_corner_radius)

                // Load thumbnail with rounded corners and placeholder
                val thumbnailUrl = item.thumbnailUrl
                // Null or blank URLs skip the network load. Otherwise the placeholder shows while
                // loading and also replaces a failed load.
                if (thumbnailUrl != null && !thumbnailUrl.isBlank()) {
                    val url = thumbnailUrl
                    val view = thumbnailView
                    view.load(url) {
                        placeholder(R.drawable.thumbnail_placeholder)
                        error(R.drawable.thumbnail_placeholder)
                        transformations(RoundedCornersTransformation(cornerRadius))
                    }
                } else {
                    // No usable thumbnail URL - use placeholder immediately
                    thumbnailView.dispose()
                    // The dispose() call before this cancels any load still pending from the row's
                    // previous item, which could otherwise finish later and overwrite the
                    // placeholder.
                    thumbnailView.setImageResource(R.drawable.thumbnail_placeholder)
                }

                // Click handlers for the item and the remove button
                holder.itemView.setOnClickListener(
                    FavoriteClickListener(
                        holder,
                        item,
                        0
                    )
                )

                // The row and the remove button get separate listeners for the same holder and
                // item, differing only in the code 0 or 1. They are replaced on every bind, so
                // they always carry the item currently bound.
                removeBtn.setOnClickListener(
                    FavoriteClickListener(
                        holder,
                        item,
                        1
                    )
                )

            }
            1 -> {
                val item = getItem(position) as ChipItem
                // Selection is computed the same way as in the payload path, so a full bind and a
                // selection-only update agree.
                val isSelected = (getItem(position) as ChipItem).id == extra as String?
                val binding = (holder as MeChipViewHolder).binding
                val label = binding.chipLabel
                val avatar = binding.chipAvatar
                val rootCard = binding.rootCard
                label.text = item.label

                val imageUrl = item.imageUrl
                // A null or blank URL loads the placeholder drawable itself, still circle-cropped
                // so it matches real avatars.
                if (!(imageUrl != null && !imageUrl.isBlank())) {
                    avatar.load(R.drawable.thumbnail_placeholder) {
                        transformations(CircleCropTransformation())
                    }
                } else {
                    avatar.load(imageUrl) {
                        placeholder(R.drawable.thumbnail_placeholder)
                        error(R.drawable.thumbnail_placeholder)
                        transformations(CircleCropTransformation())
                    }
                }

                // Get context for resources
                val ctx = binding.root.context
                val isPlaylist = item is ChipItem.Playlist
                // Non-playlist chips hide the icon explicitly, which also resets a recycled view
                // that last showed a playlist.
                binding.chipPlaylistIcon.visibility = if (isPlaylist) android.view.View.VISIBLE else android.view.View.GONE

                // Both branches set the background and the stroke, so a recycled card never keeps
                // the other kind's colors.
                if (isPlaylist) {
                    // Playlist styling: uses a distinct background color
                    rootCard.setCardBackgroundColor(ctx.getColor(R.color.playlist_chip_bg))
                    // The stroke color is resolved from the theme attribute through the card's own
                    // context.
                    rootCard.setStrokeColor(
                        MaterialColors.getColor(
                            rootCard,
                            R.attr.colorPrimary
                        )
                    )
                } else {
                    // Channel styling: uses standard surface color
                    rootCard.setCardBackgroundColor(
                        MaterialColors.getColor(
                            rootCard,
                            R.attr.colorSurface
                        )
                    )
                    rootCard.setStrokeColor(
                        MaterialColors.getColor(
                            rootCard,
                            R.attr.colorOutlineVariant
                        )
                    )
                }

                // Set checkable and initial checked state
                rootCard.isCheckable = true
                // A full bind always re-applies the checked state from extra, so it also overrides
                // any state a recycled card carried.
                rootCard.isChecked = isSelected

                // Click listener on the card
                rootCard.setOnClickListener(
                    ClickHandler(
                        holder,
                        item,
                        0
                    )
                )

            }
            // Favorites on the Me screen have no duration or remove button. A tap goes to
            // ClickHandler with code 1, and a long press goes to its own listener.
            2 -> {
                val holder = holder as FavoriteVideoViewHolder
                val video = getItem(position) as FavoriteVideo
                val binding = holder.binding
                val title = binding.favoriteTitle
                val root = binding.root
                val thumb = binding.favoriteThumbnail
                title.text = video.title
                binding.favoriteChannel.text = video.channelName
                val thumbnailUrl = video.thumbnailUrl
                // A blank URL loads the placeholder resource instead, which also replaces any
                // earlier image on the recycled view.
                if (thumbnailUrl != null && !thumbnailUrl.isBlank()) {
                    thumb.load(thumbnailUrl) {
                        placeholder(R.drawable.thumbnail_placeholder)
                        error(R.drawable.thumbnail_placeholder)
                    }
                } else {
                    thumb.load(R.drawable.thumbnail_placeholder)
                }
                root.setOnClickListener(ClickHandler(holder, video, 1))
                // The long-click listener receives the same holder and video as the tap listener.
                root.setOnLongClickListener(FavoriteVideoLongClickListener(holder, video))

            }
            else -> {
                // This is variant 3, the shorts list.
                val holder = holder as ShortViewHolder
                val short = getItem(position) as MeFeedVideo
                holder.binding.shortTitle.text = short.title
                // Thumbnail loading is handed to ThumbnailLoader with the URL, the video id and a
                // true flag.
                ThumbnailLoader.load(
                    holder.binding.shortThumbnail,
                    short.thumbnailUrl,
                    short.videoId,
                    true
                )
                // Shorts use code 3. After this, each bind of a short with a non-blank id also
                // calls extra with that id, so the call repeats whenever the row is rebound.
                holder.binding.root.setOnClickListener(ClickHandler(holder, short, 3))

                // Pass the video id to the second callback when it is not blank
                if (!short.videoId.isBlank()) {
                    (extra as RowClickCallback).invoke(short.videoId)
                }

            }
        }
    }

    /**
     * Each secondary constructor fixes a variant and its diff callback. Variants 0, 2 and 3 share
     * handler and extra types, so the 2 and 3 overloads add a Byte or Char marker whose value is
     * never read.
     */
    constructor(handler: RowClickCallback, extra: RowClickCallback) : this(0, handler, extra, FavoriteDiffCallback)
    /**
     * Chips start with extra null, and the selected id can be assigned later through the public
     * extra property.
     */
    constructor(handler: (ChipItem) -> Unit) : this(1, handler, null, ChipsSection.DIFF_CALLBACK)
    constructor(handler: RowClickCallback, extra: RowClickCallback, marker: Byte) : this(2, handler, extra, FavoritesSection.DIFF_CALLBACK)
    constructor(handler: RowClickCallback, extra: RowClickCallback, marker: Char) : this(3, handler, extra, WeekSection.SHORT_ITEM_DIFF)


}
