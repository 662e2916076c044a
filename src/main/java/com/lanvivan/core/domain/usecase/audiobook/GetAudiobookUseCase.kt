package com.lanvivan.core.domain.usecase.audiobook

import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import usecase.DownloadUsecase
import app.bookload.BookEvents
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import com.lanvivan.core.model.Audiobook

class GetAudiobookUseCase @Inject constructor(
    private val repository: AudiobookRepository,
    private val downloadUsecase: DownloadUsecase,
    private val bookMetaChangedNotifier: BookEvents,
) {

    private val observeScheduler: Scheduler = Schedulers.io()
    private val subscribeScheduler: Scheduler = Schedulers.io()

    /**
     * Removes the audiobook from the library; its download follows the change from the caller's
     * copy to the removed one. Listeners are notified only after that returns, and a throw skips
     * the notification.
     */
    suspend fun remove(audiobook: Audiobook): Audiobook {
        val loaded = repository.removeFromLibrary(audiobook.uuid)
        downloadUsecase.onBookStateChanged2(audiobook, loaded)
        bookMetaChangedNotifier.publish(loaded)
        return loaded
    }
}
