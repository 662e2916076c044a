package com.lanvivan.core.domain.usecase.audiobook

import app.book.model.Audiobook
import app.book.model.isPurchased
import app.bookload.BookEvents
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import usecase.DownloadUsecase
import javax.inject.Inject

/**
 * Takes an audiobook out of the library: its card is marked removed (and flushed), the download
 * reacts to the state change and listeners of book updates get the stored result.
 */
class RemoveAudiobookUsecase @Inject constructor(
    private val repository: AudiobookRepository,
    private val downloadUsecase: DownloadUsecase,
    private val bookMetaChangedNotifier: BookEvents,
) {

    /** An audiobook that is not in the library is returned unchanged and nothing is written. */
    suspend fun remove(audiobook: Audiobook): Audiobook {
        if (!audiobook.isPurchased) {
            Logger.w(TAG) { "remove(): audiobook already is not in library: $audiobook" }
            return audiobook
        }
        val result = repository.removeFromLibrary(audiobook.uuid)
        downloadUsecase.onBookStateChanged2(audiobook, result)
        bookMetaChangedNotifier.publish(result)
        return result
    }

    companion object {
        private const val TAG = "RemoveAudiobookUsecase"
    }
}
