/*
 * Decides what happens when the player reaches the end of its media. Preview playlists go to the
 * error callback with a silent exception. For a purchased audiobook, the handler marks it
 * finished, finishes its first synced book, resets progress to zero and notifies the download
 * layer. The caller supplies the current audiobook, the player and the error callback through
 * Factory2, and injection supplies the use cases. Failures in the finishing steps are logged, not
 * rethrown.
 */
package com.lanvivan.app.audio2.service

import app.bookstate.BookFinisher
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.audiobook.ChangeAudiobookStateUsecase
import com.lanvivan.core.domain.usecase.audiobook.SaveAudiobookUsecase
import com.lanvivan.core.model.ICard
import com.google.android.exoplayer2.Player
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import usecase.DownloadUsecase
import kotlinx.coroutines.flow.StateFlow
import app.book.model.Audiobook
import app.book.model.isPurchased
import app.notifier.SilentException
import app.audio.playback.getPlaylistOf

class PlaybackEndHandler @AssistedInject constructor(
    private val downloadUsecase: DownloadUsecase,
    private val saveAudiobookUsecase: SaveAudiobookUsecase,
    private val changeAudiobookStateUsecase: ChangeAudiobookStateUsecase,
    private val finishSyncedBookUsecase: BookFinisher,

    @Assisted private val currentAudiobook: StateFlow<Audiobook?>,
    @Assisted private val player: Player,
    @Assisted private val handleError: (Throwable) -> Unit
) {

    private suspend fun handleAudiobookEnd() {
        // This reads the state value once; with no current book there is nothing to finish.
        val audiobook = currentAudiobook.value ?: return

        if (!audiobook.isPurchased) return

        try {
            // The returned audiobook, not the snapshot, supplies the synced uuids and is passed to
            // the download step. Only the first synced uuid is finished, and a null or empty list
            // skips that step.
            val syncedAudiobook = changeAudiobookStateUsecase.updateVisibility(audiobook, ICard.State.FINISHED)
            val syncedBookUuid = syncedAudiobook.syncedBookUuids?.firstOrNull()

            if (syncedBookUuid != null) {
                finishSyncedBookUsecase.finishBook(syncedBookUuid)
            }

            saveAudiobookUsecase.saveProgress(audiobook.uuid, 0)
            downloadUsecase.onBookFinished(syncedAudiobook)
        } catch (e: Exception) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "handleAudiobookEnd(): ", e)
            }
        }
    }

    suspend fun onPlaybackEnded() {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "onPlaybackEnded()", null)
        }

        val mediaItem = player.currentMediaItem

        if (mediaItem != null) {
            val playlist = mediaItem.getPlaylistOf()

            if (playlist != null) {
                // A preview returns here without reaching handleAudiobookEnd. A missing media item
                // or playlist falls through to it.
                if (playlist.isPreview) {
                    handleError.invoke(SilentException.INSTANCE)
                    return
                }
            }
        }

        handleAudiobookEnd()
    }

    @AssistedFactory
    interface Factory2 {
        fun create(
            currentAudiobook: StateFlow<Audiobook?>,
            player: Player,
            handleError: (Throwable) -> Unit
        ): PlaybackEndHandler
    }

    companion object {
        private const val TAG = "PlaybackEndHandler"
    }
}
