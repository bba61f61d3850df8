package app.home

import com.veldevex.tube.data.model.ContentItem

/** Click targets of channel, playlist and video rows (ClickHandler kinds 16 to 19). */
class ChannelClickCallback2(val onClick: (ContentItem.Channel) -> Any?)

class ChannelClickCallback3(val onClick: (ContentItem.Channel) -> Any?)

class PlaylistClickCallback2(val onClick: (ContentItem.Playlist) -> Any?)

class VideoClickCallback2(val onClick: (ContentItem.Video) -> Any?)
