/*
 * Looks up and stores the binding row of one user; upsert replaces any row with the same user_id.
 */
package com.veldevex.tube.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AccountBindingDao {
    @Query("SELECT * FROM account_binding WHERE user_id = :uid")
    suspend fun get(uid: String): AccountBindingEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(binding: AccountBindingEntity)
}
