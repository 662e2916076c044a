/*
 * Answers playlist and offline questions for an audiobook by handing each call to
 * PlaylistRepository, while the access checks ask SubscriptionManager whether the audiobook is
 * available to the user. Reads come in three forms: an offline source, a source that either throws
 * or yields null, and a locally stored model mapped through toPlaylist. The offline and
 * consumption checks pair a subscription-access answer with the shape of the playlist or track.
 */
package com.lanvivan.core.domain.usecase.audiobook

import app.book.model.Audiobook
import app.book.model.AudioPlaylist
import app.subscription.access.SubscriptionManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.toPlaylist
import com.lanvivan.core.data.room.repository.PlaylistRepository
import javax.inject.Inject

class AudiobookRepository2 @Inject constructor(
    private val repository: PlaylistRepository,
    private val subscriptionManager: SubscriptionManager,
) {

    suspend fun findPlaylist(audiobookId: String): AudioPlaylist? = repository.getOfflineSource(audiobookId)

    /**
     * Wraps getPlaylist so that any Throwable it raises is logged under TAG and turned into a null
     * result instead of reaching the caller.
     */
    suspend fun getPlaylistOrNull2(audiobookId: String): AudioPlaylist? {
        return try {
            getPlaylist(audiobookId)
        } catch (exception: Throwable) {
            Logger.e(TAG, "getPlaylistOrNull()", exception)
            null
        }
    }

    suspend fun getPlaylist(audiobookId: String): AudioPlaylist = repository.getSource(audiobookId)

    /** A newer version of the saved playlist is available. */
    suspend fun hasUpdates(audiobookId: String): Boolean = repository.hasNewerVersion(audiobookId)

    /**
     * True whenever a local model exists, even if it is only a preview.
     */
    suspend fun hasStoredPlaylist(audiobookId: String): Boolean = repository.getLocalModel(audiobookId) != null

    suspend fun getPlaylistFromCache(audiobookId: String): AudioPlaylist? = repository.getLocalModel(audiobookId)?.toPlaylist()

    suspend fun savePlaylistToCache(audiobookId: String) {
        repository.storeModel(audiobookId)
    }

    fun deletePlaylistFromCache(audiobookId: String) {
        repository.refreshCache(audiobookId)
    }

    fun invalidatePlaylist(audiobookId: String) {
        repository.invalidateCaches(audiobookId)
    }

    fun clearPlaylistsCache() {
        repository.clearCaches()
    }

    fun clearCache() {
        repository.invalidateAvailableUpdateCache()
    }

    fun deleteOfflineData(audiobookId: String) {
        repository.invalidateFiles(audiobookId)
    }

    /**
     * Needs a cached playlist that is not a preview plus access to the audiobook. Unlike
     * isOfflineAudiobook, it does not check whether the playlist has any offline tracks, and it
     * asks for access before reading the cache.
     */
    suspend fun isAudiobookOffline(audiobook: Audiobook): Boolean {
        val isAuthorized = subscriptionManager.hasAccessTo(audiobook)
        val playlist = getPlaylistFromCache(audiobook.uuid)
        return playlist != null && !playlist.isPreview && isAuthorized
    }

    /**
     * All three must hold: at least one offline track, a full (non-preview) playlist, and full
     * access to the audiobook.
     */
    fun isOfflineAudiobook(audiobook: Audiobook, playlist: AudioPlaylist): Boolean {
        val isAuthorized = subscriptionManager.hasAccessTo(audiobook)
        return playlist.offlineTracks.isNotEmpty() && isAuthorized && !playlist.isPreview
    }

    /**
     * Only an OfflineTrack instance can qualify, and only when the user has access.
     */
    fun isOfflineTrack(audiobook: Audiobook, track: AudioPlaylist.Track): Boolean {
        val isAuthorized = subscriptionManager.hasAccessTo(audiobook)
        return track is AudioPlaylist.OfflineTrack && isAuthorized
    }

    fun isTrackAllowedConsumption(
        audiobook: Audiobook,
        track: AudioPlaylist.Track,
    ): Boolean {
        val isAuthorized = subscriptionManager.hasAccessTo(audiobook)
        // Only online tracks pass, and they need either access or a positive duration. For
        // example, an OnlineTrack with duration 0 and no access gives false, while the same track
        // with duration 30 gives true. An OfflineTrack always gives false here.
        return track is AudioPlaylist.OnlineTrack && (isAuthorized || track.duration > 0)
    }

    companion object {
        const val TAG = "Audio2PlaylistUsecase"
    }
}
