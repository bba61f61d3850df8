package com.veldevex.tube.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A channel the user subscribed to. Carries the same sync columns as [FavoriteVideo]; subscribedAt
 * takes the clock millis at construction.
 */
@Entity(tableName = "subscribed_channels")
data class SubscribedChannel(
    @PrimaryKey val channelId: String,
    val channelUrl: String,
    val name: String,
    val avatarUrl: String?,
    val subscribedAt: Long = System.currentTimeMillis(),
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
