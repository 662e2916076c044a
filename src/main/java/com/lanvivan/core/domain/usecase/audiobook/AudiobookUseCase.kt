/*
 * Saves an audiobook's library state through AudiobookRepository and then sends the saved result
 * to three listeners in a fixed order: analytics, the download use case, and BookEvents. The
 * suspend updateState does the work, and updateStateRx wraps it as an RxJava Single for callers
 * that are not coroutines. Both schedulers are the io pool, so the Rx path subscribes and emits
 * off the main thread.
 */
package com.lanvivan.core.domain.usecase.audiobook

import app.book.model.Audiobook
import app.bookload.BookEvents
import app.messaging2.MessageActionListener
import childmode.ChildModeRepository
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.model.ICard
import usecase.DownloadUsecase
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle

class AudiobookUseCase @Inject constructor(
    private val repository: AudiobookRepository,
    private val analytics: MessageActionListener,
    private val downloadUsecase: DownloadUsecase,
    private val childModeRepository: ChildModeRepository,
    private val bookMetaChangedNotifier: BookEvents,
) {

    /**
     * The Rx path subscribes on the io pool and also delivers its result there, never on a UI
     * thread.
     */
    private val observeScheduler: Scheduler = Schedulers.io()

    private val subscribeScheduler: Scheduler = Schedulers.io()

    /**
     * The default for isInChildLibrary is read from childModeRepository at every call, so it
     * follows the current child-mode setting. The result is the audiobook returned by the
     * repository, not the one passed in.
     */
    suspend fun updateState(
        audiobook: Audiobook,
        state: ICard.State = ICard.State.PENDING,
        isHidden: Boolean = false,
        isInChildLibrary: Boolean = childModeRepository.isChildModeActive(),
        ownerUuid: String? = null,
        isVisible: Boolean = false,
        position: Int = 0,
        playbackSpeed: Float = 1.0f,
    ): Audiobook = repository
        .addToLibraryAndSave2(
            audiobook,
            state,
            isHidden,
            isInChildLibrary,
            ownerUuid,
            position,
            playbackSpeed,
        )
        .also { result ->
            analytics.onItemChecked(result, isVisible)
            // Gets both the audiobook as passed in and the saved result, and runs only after the
            // save has succeeded.
            downloadUsecase.onBookStateChanged2(audiobook, result)
            bookMetaChangedNotifier.publish(result)
        }

    fun updateStateRx(
        audiobook: Audiobook,
        state: ICard.State,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        ownerUuid: String?,
        isVisible: Boolean,
    ): Single<Audiobook> = rxSingle {
        // Position and playbackSpeed are not passed through, so this path always saves them as 0
        // and 1.0f.
        updateState(
            audiobook = audiobook,
            state = state,
            isHidden = isHidden,
            isInChildLibrary = isInChildLibrary,
            ownerUuid = ownerUuid,
            isVisible = isVisible
        )
    }.subscribeOn(subscribeScheduler)
        .observeOn(observeScheduler)
}
