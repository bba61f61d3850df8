/*
 * Maps the favourites API onto FavoriteVideoDao for the account that accountRepository reports as
 * active. Flows go through perAccount, which switches to a fresh DAO query whenever the active id
 * changes. Each write reads the uid once, makes one DAO call and then asks syncManager to push
 * that uid's dirty rows.
 */
package com.veldevex.tube.data.local

import app.auth.AccountRepository
import com.veldevex.tube.data.sync.SyncManager
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Favourites of the active account; while signed out they belong to the anonymous user '' and
 * are tagged to the account at sign-in. Every local change is marked dirty and pushed.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class FavoritesRepositoryImpl(
    private val dao: FavoriteVideoDao,
    private val accountRepository: AccountRepository,
    private val syncManager: SyncManager,
) : FavoritesRepository {

    /**
     * Read at each call; a null active id becomes the empty user_id.
     */
    private val uid: String get() = accountRepository.activeId.value ?: ""

    /**
     * flatMapLatest cancels the previous id's query each time activeId emits, so collectors see
     * only rows of the current id.
     */
    private fun <T> perAccount(query: (String) -> Flow<T>): Flow<T> =
        accountRepository.activeId.flatMapLatest { query(it ?: "") }

    private fun push(uid: String) {
        // Nothing is pushed for an empty uid, so those rows stay dirty locally.
        if (uid.isNotEmpty()) syncManager.pushDirtyAsync(uid)
    }

    override fun getAllFavorites(): Flow<List<FavoriteVideo>> = perAccount(dao::getAllFavorites)

    override fun observeAwaitingFavorites(): Flow<List<FavoriteVideo>> = perAccount(dao::observeAwaitingFavorites)

    override fun observeApprovedFavorites(): Flow<List<FavoriteVideo>> = perAccount(dao::observeApprovedFavorites)

    override fun isFavorite(videoId: String): Flow<Boolean> = perAccount { dao.isFavorite(it, videoId) }

    override suspend fun isFavoriteOnce(videoId: String): Boolean = dao.isFavoriteOnce(uid, videoId)

    /**
     * Uses the given uid rather than the active one, and counts soft-deleted rows as existing.
     */
    override suspend fun favoriteExistsAny(uid: String, videoId: String): Boolean =
        dao.getByIdAny(uid, videoId) != null

    override suspend fun addFavorite(videoId: String, title: String, channelName: String, thumbnailUrl: String?, durationSeconds: Int) {
        // Captured once so the write and the push use the same id even if the account changes
        // between them.
        val uid = uid
        dao.resurrectAndUpsert(FavoriteVideo(videoId, title, channelName, thumbnailUrl, durationSeconds, user_id = uid, dirty = true))
        push(uid)
    }

    override suspend fun removeFavorite(videoId: String) {
        val uid = uid
        dao.softDelete(uid, videoId)
        push(uid)
    }

    override suspend fun addImportedFavorite(
        uid: String,
        videoId: String,
        title: String,
        channelName: String,
        thumbnailUrl: String?,
        durationSeconds: Int,
        approvalStatus: String,
        source: String,
        importedAt: Long?,
    ) {
        // addFavorite ignores a conflicting stored row, so a repeated import leaves it unchanged;
        // the push still runs.
        dao.addFavorite(FavoriteVideo(videoId, title, channelName, thumbnailUrl, durationSeconds, user_id = uid,
            dirty = true, approvalStatus = approvalStatus, source = source, importedAt = importedAt))
        push(uid)
    }

    override suspend fun toggleFavorite(videoId: String, title: String, channelName: String, thumbnailUrl: String?, durationSeconds: Int): Boolean {
        val uid = uid
        // True when the video was added or revived, false when it was soft-deleted.
        val added = dao.toggleFavorite(FavoriteVideo(videoId, title, channelName, thumbnailUrl, durationSeconds, user_id = uid, dirty = true))
        push(uid)
        return added
    }

    override fun getFavoriteCount(): Flow<Int> = perAccount(dao::getFavoriteCount)

    override suspend fun clearAll() {
        val uid = uid
        // Soft-deletes instead of removing, so the removals are pushed as dirty tombstones.
        dao.softDeleteAll(uid)
        push(uid)
    }
}
