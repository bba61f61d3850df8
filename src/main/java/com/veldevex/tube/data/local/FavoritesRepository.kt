/*
 * Declares access to stored FavoriteVideo rows: Flow-returning methods let callers observe lists,
 * counts and membership as they change, while suspend methods give one-shot checks and mutations.
 */
package com.veldevex.tube.data.local

import kotlinx.coroutines.flow.Flow

interface FavoritesRepository {
    fun getAllFavorites(): Flow<List<FavoriteVideo>>
    fun observeAwaitingFavorites(): Flow<List<FavoriteVideo>>
    fun observeApprovedFavorites(): Flow<List<FavoriteVideo>>
    fun isFavorite(videoId: String): Flow<Boolean>
    suspend fun isFavoriteOnce(videoId: String): Boolean
    /**
     * Unlike isFavoriteOnce, takes the owning user's id as an explicit argument.
     */
    suspend fun favoriteExistsAny(uid: String, videoId: String): Boolean
    suspend fun addFavorite(videoId: String, title: String, channelName: String, thumbnailUrl: String?, durationSeconds: Int)
    suspend fun removeFavorite(videoId: String)
    /**
     * Unlike addFavorite, accepts the user id, approval status, source and import time that
     * FavoriteVideo otherwise leaves at their defaults.
     */
    suspend fun addImportedFavorite(
        uid: String,
        videoId: String,
        title: String,
        channelName: String,
        thumbnailUrl: String?,
        durationSeconds: Int,
        approvalStatus: String,
        source: String,
        importedAt: Long?,
    )
    suspend fun toggleFavorite(videoId: String, title: String, channelName: String, thumbnailUrl: String?, durationSeconds: Int): Boolean
    fun getFavoriteCount(): Flow<Int>
    suspend fun clearAll()
}
