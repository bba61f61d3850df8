package com.veldevex.tube.data.account

import android.content.Context
import app.auth.LastKnownAccountStore
import coil.ImageLoader
import com.veldevex.tube.data.local.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Removes the signed-in account's data from the device: database, cached images, last account. */
class LocalAccountDataWiper(
    context: Context,
    private val database: AppDatabase,
    private val imageLoader: ImageLoader,
    private val lastKnown: LastKnownAccountStore,
) {
    suspend fun wipe() = withContext(Dispatchers.IO) {
        database.clearAllTables()
        imageLoader.memoryCache?.clear()
        imageLoader.diskCache?.clear()
        lastKnown.clear()
    }
}
