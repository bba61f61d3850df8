package com.veldevex.tube.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity

/** The pull cursor of one entity type for one user. */
@Entity(tableName = "sync_state", primaryKeys = ["entityType", "user_id"])
data class SyncStateEntity(
    val entityType: String,
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "last_cursor")
    val lastCursor: Long,
    @ColumnInfo(name = "last_doc_id")
    val lastDocId: String?,
    @ColumnInfo(name = "last_sync_at")
    val lastSyncAt: Long,
)
