package com.veldevex.tube.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A playlist the user saved. Carries the same sync columns as [FavoriteVideo]; savedAt takes the
 * clock millis at construction.
 */
@Entity(tableName = "saved_playlists")
data class SavedPlaylist(
    @PrimaryKey val playlistId: String,
    val playlistUrl: String,
    val name: String,
    val thumbnailUrl: String?,
    val uploaderName: String?,
    val savedAt: Long = System.currentTimeMillis(),
    /** Owning user's id; empty for rows made while signed out. */
    val user_id: String = "",
    val updated_at: Long = 0,
    val deleted: Boolean = false,
    val dirty: Boolean = false,
    @ColumnInfo(name = "approval_status")
    val approvalStatus: String = "APPROVED",
    val source: String? = null,
    @ColumnInfo(name = "imported_at")
    val importedAt: Long? = null,
)
