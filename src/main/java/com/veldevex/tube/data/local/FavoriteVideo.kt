package com.veldevex.tube.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite_videos")
/**
 * videoId alone is the primary key, so the table holds at most one row per video whatever its
 * user_id. addedAt takes the clock millis at construction.
 */
data class FavoriteVideo(
    @PrimaryKey val videoId: String,
    val title: String,
    val channelName: String,
    val thumbnailUrl: String?,
    val durationSeconds: Int,
    val addedAt: Long = System.currentTimeMillis(),
    /** Owning user's id; empty by default. */
    val user_id: String = "",
    val updated_at: Long = 0,
    val deleted: Boolean = false,
    val dirty: Boolean = false,
    /** Approval status of the row; defaults to "APPROVED". */
    @ColumnInfo(name = "approval_status")
    val approvalStatus: String = "APPROVED",
    /** Import source, or null. */
    val source: String? = null,
    /** Time of import, or null. */
    @ColumnInfo(name = "imported_at")
    val importedAt: Long? = null,
)
