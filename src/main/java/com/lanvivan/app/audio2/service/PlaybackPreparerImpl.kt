/*
 * Implements the media session prepare callbacks for Audio2Service. A media id or a search query
 * is resolved to an Audiobook in a coroutine on the service scope, and that job is registered with
 * the service. preparePlayback then publishes the book and has the player preparer build the
 * playlist. Plain onPrepare only resumes the book already in currentMetadataFlow.
 */
package com.lanvivan.app.audio2.service

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.provider.MediaStore
import android.support.v4.media.session.PlaybackStateCompat
import playback.stopAndClear
import app.book.model.Audiobook
import coroutines.launchSafe
import util.toByteArray
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.player.AudioProgressRequest
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import kotlinx.coroutines.launch

internal class PlaybackPreparerImpl(
    private val service: Audio2Service,
) : MediaSessionConnector.PlaybackPreparer {
    /**
     * Builds one search string from the query and any title, album, artist, genre and playlist
     * extras, dropping null or blank values; query "dune" with artist "Herbert" and a blank title
     * gives "dune Herbert".
     */
    private fun joinSearchFields(query: String, extras: Bundle?): String {
        return listOf(
            query,
            extras?.getString(MediaStore.EXTRA_MEDIA_TITLE),
            extras?.getString(MediaStore.EXTRA_MEDIA_ALBUM),
            extras?.getString(MediaStore.EXTRA_MEDIA_ARTIST),
            extras?.getString(MediaStore.EXTRA_MEDIA_GENRE),
            extras?.getString(MediaStore.EXTRA_MEDIA_PLAYLIST)
        )
            .filterNot { it.isNullOrBlank() }
            .joinToString(separator = " ")
    }
    
    /**
     * Final step shared by the media-id and search paths: it puts the book's bytes into the
     * session extras, tells the service the book changed, clears earlier error state, then
     * subscribes the player with the optional progress request.
     */
    private fun preparePlayback(
        audiobook: Audiobook,
        playWhenReady: Boolean,
        request: AudioProgressRequest?,
    ) {
        val audiobookForPlayer = Bundle().apply {
            putByteArray("audiobookByteArray", audiobook.toByteArray())
        }
        service.mediaSession.setExtras(audiobookForPlayer)
        
        service.onAudiobookChanged(audiobook)
        
        service.errorHandler.resetErrorState()
        service.playerPreparer.subscribePlayerOnPlaylistChanges(
            player = service.player,
            audiobook = audiobook,
            playWhenReady = playWhenReady,
            partProgressRequest = request
        )
    }
    
    /**
     * Only media-id and search prepare and play actions are advertised; URI actions are left out.
     */
    override fun getSupportedPrepareActions(): Long = PLAYBACK_ACTION
    
    /**
     * Needs an audiobook already in currentMetadataFlow, normally from an earlier prepare from
     * media id; without one it only logs an error and returns.
     */
    override fun onPrepare(playWhenReady: Boolean) {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, TAG, "onPrepare(playWhenReady=$playWhenReady)", null)
        }
        val audiobook = service.currentMetadataFlow.value
        if (audiobook == null) {
            if (Logger.Priority.ERROR >= Logger.minPriority) {
                Logger.log(
                    Logger.Priority.ERROR,
                    TAG,
                    "onPrepare(): no audiobook to restore, expected onPrepareFromMediaId() first.",
                    null
                )
            }
            return
        }
        
        service.errorHandler.resetErrorState()
        // A non-empty playlist only needs playWhenReady set and prepare called again, with no new
        // subscription to playlist changes.
        if (service.player.mediaItemCount > 0) {
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, TAG, "onPrepare(): playlist already prepared.", null)
            }
            service.player.playWhenReady = playWhenReady
            
            // see [MediaSessionConnector.PlaybackPreparer.onPrepare]
            service.player.prepare()
            return
        }
        service.playerPreparer.subscribePlayerOnPlaylistChanges(
            player = service.player,
            audiobook = audiobook,
            playWhenReady = playWhenReady
        )
    }
    
    /**
     * The book is loaded asynchronously, and the launched job is handed to assignPrepareJob; a
     * throw inside it, including the require below, ends that coroutine rather than reaching the
     * caller.
     */
    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(
                Logger.Priority.DEBUG,
                TAG,
                "onPrepareFromMediaId(mediaId=$mediaId, playWhenReady=$playWhenReady)",
                null
            )
        }
        service.assignPrepareJob(
            coroutineScope = service.coroutineScope.launchSafe {
                service.metadataHolder.setMediaId(mediaId)
                // The previous playlist is stopped and cleared before the new book is resolved,
                // even if loading later fails.
                service.player.stopAndClear()
                
                // an audiobook passed in the extras takes precedence over loading it by media id
                val audiobook =
                    (extras?.get("audiobook") ?: service.mediaBrowserManager.loadMediaItems(mediaId)) as? Audiobook
                // If neither the extras nor loadMediaItems yield an Audiobook, require throws
                // IllegalArgumentException and preparePlayback is skipped.
                require(audiobook != null) {
                    "onPrepareFromMediaId for mediaId $mediaId requires extra of type Audiobook."
                }
                // If custom_progress is absent, request is null and preparePlayback passes null
                // on.
                val request = extras?.getParcelable<AudioProgressRequest>("custom_progress")
                extras?.remove("custom_progress")
                preparePlayback(audiobook, playWhenReady, request)
            }
        )
    }
    
    /**
     * The joined search fields are sent to onCommand as a media id, and no progress request is
     * used.
     */
    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, TAG, "onPrepareFromSearch(): query = $query", null)
        }
        service.player.pause()
        service.assignPlayerJob(
            coroutineScope = service.coroutineScope.launch {
                try {
                    // The hard cast throws if the result is not an Audiobook; that exception, like
                    // any from onCommand, is logged and passed to the error handler.
                    val audiobook = service.mediaBrowserManager.onCommand(
                        mediaId = joinSearchFields(query, extras)
                    ) as Audiobook
                    preparePlayback(audiobook, playWhenReady, null)
                } catch (t: Throwable) {
                    if (Logger.Priority.ERROR >= Logger.minPriority) {
                        Logger.log(Logger.Priority.ERROR, TAG, "onPrepareFromSearch():", t)
                    }
                    service.errorHandler.handleError(t)
                }
            }
        )
    }
    
    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) = Unit
    
    override fun onCommand(
        player: Player,
        command: String,
        extras: Bundle?,
        cb: ResultReceiver?,
    ): Boolean = false
    
    companion object {
        private const val TAG = "Audio2Service"
        
        private const val PLAYBACK_ACTION = PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                                            PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or
                                            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                                            PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
    }
}
