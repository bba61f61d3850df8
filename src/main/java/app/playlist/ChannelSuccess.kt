package app.playlist

import com.veldevex.tube.data.channel.ChannelHeader

/**
 * Loaded state carrying the channel header.
 */
data class ChannelSuccess(val header: ChannelHeader) : PlaylistResult() {
    /**
     * Prints as "Success(...)" rather than the default data-class name.
     */
    override fun toString(): String = "Success(header=$header)"
}
