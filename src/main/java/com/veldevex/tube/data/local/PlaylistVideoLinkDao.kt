/*
 * Keeps playlist-to-video pairs: insertAll skips pairs already stored, getVideoIds lists a
 * playlist's videos with no ORDER BY, and deleteForPlaylist drops all links of one playlist.
 */
package com.veldevex.tube.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PlaylistVideoLinkDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(links: List<PlaylistVideoLink>)

    @Query("SELECT videoId FROM playlist_video_link WHERE playlistId = :playlistId")
    suspend fun getVideoIds(playlistId: String): List<String>

    @Query("DELETE FROM playlist_video_link WHERE playlistId = :playlistId")
    suspend fun deleteForPlaylist(playlistId: String)
}
