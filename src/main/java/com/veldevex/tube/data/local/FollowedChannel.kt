/*
 * A followed channel keyed by channelId alone, with no user or sync columns; followedAt defaults
 * to the construction time.
 */
package com.veldevex.tube.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "followed_channels")
data class FollowedChannel(
    @PrimaryKey val channelId: String,
    val title: String,
    val avatarUrl: String?,
    val followedAt: Long = System.currentTimeMillis(),
)
