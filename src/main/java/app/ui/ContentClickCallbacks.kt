package app.ui

import com.veldevex.tube.data.model.ContentItem

/** Click target of a playlist row (ClickHandler kind 13). */
class PlaylistClickCallback(val onClick: (ContentItem.Playlist) -> Any?)

/** Click target of a video row (ClickHandler kind 14). */
class VideoClickCallback(val onClick: (ContentItem.Video) -> Any?)
