package app.player2

/**
 * Represents an item in the Up Next list.
 */
data class UpNextItem(
    val id: String,
    val title: String,
    val channelName: String,
    val durationSeconds: Int,
    val isExcluded: Boolean = false,
    val exclusionReason: String? = null,
    val streamId: String,
    val thumbnailUrl: String?,
    /** Optional video description. */
    val description: String? = null,
    val viewCount: Long?,
    /** The channel ID of the source channel. */
    val sourceChannelId: String? = null
)
