package com.veldevex.tube.data.account

import android.content.Context
import app.auth.LastKnownAccountStore
import coil.ImageLoader
import com.veldevex.tube.data.local.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Removes what this device keeps of an account: the database rows, cached images and the last known account. */
class LocalAccountDataWiper(
    private val context: Context,
    private val db: AppDatabase,
    private val imageLoader: ImageLoader,
    private val lastKnownAccountStore: LastKnownAccountStore,
) {

    suspend fun wipe() = withContext(Dispatchers.IO) {
        db.clearAllTables()
        imageLoader.memoryCache?.clear()
        imageLoader.diskCache?.clear()
        lastKnownAccountStore.clear()
    }
}
