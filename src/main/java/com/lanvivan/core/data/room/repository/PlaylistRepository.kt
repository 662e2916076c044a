/*
 * Supplies audiobook playlists as pairs of a raw model and its converted AudioPlaylist. Lookups go
 * from a three-entry memory cache to the file store and then to the remote store, and the mutex
 * serialises loadPair and getOfflineSource. A separately remembered remote model backs the version
 * comparison with the saved copy, and the invalidate and clear methods reset these layers.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.Audio2FilesStore
import com.lanvivan.core.data.mapper.toPlaylist
import com.lanvivan.core.data.remote.model.Audio2PlaylistModel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.book.model.AudioPlaylist
import javax.inject.Inject

private typealias PairCache = Pair<Audio2PlaylistModel, AudioPlaylist>

class PlaylistRepository @Inject constructor(
    private val remoteStore: com.lanvivan.core.data.remote.store.AudiobookStore,
    private val audio2FilesStore: Audio2FilesStore,
) {
    // Last model fetched from the remote store, used for version checks
    private var lastLoaded: Pair<String, Audio2PlaylistModel>? = null
    // Keyed by audiobook id and kept in insertion order, so eviction is first-in-first-out: with
    // A, B and C cached, adding D removes A even if A was read last.
    private val pairCache = LinkedHashMap<String, PairCache>()

    private val mutex = Mutex()

    private suspend fun loadModel(audiobookId: String): Audio2PlaylistModel? {
        // Reuses the remembered remote model for the same id; otherwise it fetches, and a null
        // result clears lastLoaded.
        val loaded = getCachedModel(audiobookId) ?: remoteStore
            .fetchAudiobookWithRedirect(audiobookId)
            .also { model -> lastLoaded = model?.let { audiobookId to it } }
        return loaded
    }

    private fun getCachedModel(audiobookId: String): Audio2PlaylistModel? {
        return lastLoaded?.takeIf { it.first == audiobookId }?.second
    }

    private suspend fun loadPair(audiobookId: String): PairCache {
        return mutex.withLock {
            pairCache[audiobookId]
                ?: loadModelFromStores(audiobookId)!!
                    .let(::toPair)
                    .also { cachePair(audiobookId, it) }
        }
    }

    private suspend fun loadModelFromStores(audiobookId: String) =
        audio2FilesStore.loadPlaylist(audiobookId) ?: remoteStore.fetchAudiobookWithRedirect(audiobookId)

    // Drops the oldest entry once the cache is full
    private fun cachePair(audiobookId: String, pairCache: PairCache) {
        if (this.pairCache.size >= CACHE_SIZE) {
            this.pairCache.remove(this.pairCache.keys.first())
        }
        this.pairCache.put(audiobookId, pairCache)
    }

    private fun toPair(model: Audio2PlaylistModel): PairCache = model to
            model.toPlaylist()

    fun clearCaches() {
        pairCache.clear()
        lastLoaded = null
        audio2FilesStore.deleteAll()
    }

    fun invalidateFiles(audiobookId: String) {
        audio2FilesStore.deletePlaylist(audiobookId)
    }

    suspend fun getOfflineSource(audiobookId: String): AudioPlaylist? = mutex.withLock {
        // Never touches the remote store: returns null when neither memory nor files hold the
        // playlist, and caches a file hit.
        pairCache[audiobookId] ?: audio2FilesStore.loadPlaylist(audiobookId)?.let(::toPair)?.also {
            cachePair(audiobookId, it)
        }
    }?.second

    suspend fun getSource(audiobookId: String): AudioPlaylist {
        val (_, audioPlaylist) = loadPair(audiobookId)
        return audioPlaylist
    }

    suspend fun getLocalModel(audiobookId: String) = audio2FilesStore.loadPlaylist(audiobookId)

    suspend fun hasNewerVersion(audiobookId: String): Boolean {
        try {
            // Without a saved copy there is nothing to update, so the result is false.
            val storedVersion = audio2FilesStore.loadPlaylist(audiobookId)?.book?.version ?: return false
            // Comes from lastLoaded when the id matches, so repeated checks skip the network until
            // invalidateAvailableUpdateCache. Any failure here, including the !! on a missing
            // model or book, is logged and yields false. A saved version of 3 and an available
            // version of 4 give true.
            val availableVersion = loadModel(audiobookId)!!.book!!.version
            Logger.d(TAG) {
                "hasNewerVersion(): Compare versions " +
                        "for audiobook $audiobookId, " +
                        "available $availableVersion " +
                        "saved $storedVersion"
            }
            return availableVersion > storedVersion
        } catch (e: Throwable) {
            Logger.e(TAG, throwable = e) { "hasNewerVersion():" }
        }
        return false
    }

    fun invalidateAvailableUpdateCache() {
        Logger.d(TAG) { "invalidateAvailableUpdateCache()" }
        lastLoaded = null
    }

    fun invalidateCaches(audiobookId: String) {
        Logger.d(TAG) { "invalidateCaches(): audiobookId $audiobookId" }
        pairCache.remove(audiobookId)
        lastLoaded = null
        invalidateFiles(audiobookId)
    }

    suspend fun storeModel(audiobookId: String) {
        val (model, pair) = loadPair(audiobookId)
        // Preview playlists are never written to files.
        if (pair.isPreview) return
        audio2FilesStore.savePlaylist(audiobookId, model)
    }

    fun refreshCache(audiobookId: String) {
        // Captured before invalidation wipes lastLoaded, then rebuilt into the pair cache so
        // getSource serves it without reloading, while the saved files are still deleted.
        val backupModel = getCachedModel(audiobookId)
        invalidateCaches(audiobookId)
        backupModel?.let { pairCache[audiobookId] = toPair(it) }
    }

    companion object {
        private const val TAG = "Audio2PlaylistRepositoryImpl"
        private const val CACHE_SIZE = 3
    }
}
