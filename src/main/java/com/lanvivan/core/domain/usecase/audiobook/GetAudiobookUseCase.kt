package com.lanvivan.core.domain.usecase.audiobook

import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import download.DownloadUsecase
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
     * Downloads with both the caller's copy and the freshly fetched one. Listeners are notified
     * only after the download returns, and a throw skips the notification.
     */
    suspend fun downloadAudiobook(audiobook: Audiobook): Audiobook {
        val loaded = repository.fetchAudiobook(audiobook.uuid)
        downloadUsecase.download(audiobook, loaded)
        bookMetaChangedNotifier.publish(loaded)
        return loaded
    }
}
