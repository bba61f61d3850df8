package app.channel.tabs

import com.veldevex.tube.data.channel.ChannelLiveStream
import com.veldevex.tube.data.channel.ChannelPlaylist
import com.veldevex.tube.data.channel.ChannelShort

/** Taps on the rows of the channel tabs. */
typealias OnStreamClickListener = (ChannelLiveStream) -> Unit
typealias ShortsTabLambda = (ChannelShort) -> Unit
typealias PlaylistsTabLambda = (ChannelPlaylist) -> Unit
