package com.veldevex.tube.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Records that local rows were bound to a signed-in user and whether the first merge ran. */
@Entity(tableName = "account_binding")
data class AccountBindingEntity(
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "bound_at")
    val boundAt: Long,
    @ColumnInfo(name = "initial_merge_done")
    val initialMergeDone: Boolean,
)
