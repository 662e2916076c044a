/*
 * Changes an audiobook's state or hidden flag through AudiobookRepository.changeState3, looked up
 * by uuid. It then hands the result to DownloadUsecase and publishes it on BookEvents. Unlike
 * AudiobookUseCase, it sends nothing to analytics. The Rx schedulers it declares are not used by
 * updateVisibility.
 */
package com.lanvivan.core.domain.usecase.audiobook

import app.book.model.Audiobook
import app.bookload.BookEvents
import childmode.ChildModeRepository
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.model.ICard
import usecase.DownloadUsecase
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ChangeAudiobookStateUsecase @Inject constructor(
    private val repository: AudiobookRepository,
    private val downloadUsecase: DownloadUsecase,
    private val childModeRepository: ChildModeRepository,
    private val bookMetaChangedNotifier: BookEvents,
) {

    private val subscribeScheduler: Scheduler = Schedulers.io()

    private val observeScheduler: Scheduler = Schedulers.io()

    suspend fun updateVisibility(
        audiobook: Audiobook,
        state: ICard.State? = null,
        isHidden: Boolean? = null,
        isInChildLibrary: Boolean = childModeRepository.isChildModeActive(),
    ): Audiobook {
        // At least one of state or isHidden must be non-null, or an IllegalArgumentException is
        // thrown. isInChildLibrary always has a value, so it cannot satisfy this check. For
        // example, calling with only isInChildLibrary = true throws.
        require(state != null || isHidden != null) {
            "invalid arguments: state, isHidden or isInChildLibrary should be not null"
        }
        val uuid = audiobook.uuid
        // A null state or isHidden is passed on as null, which leaves the choice of what it means
        // to the repository.
        return repository.changeState3(
            uuid = uuid,
            state = state,
            isHidden = isHidden,
            isInChildLibrary = isInChildLibrary
        )
            .also { result ->
                downloadUsecase.onBookStateChanged2(audiobook, result)
                // Listeners are notified only after the repository call returns, so a failed
                // change publishes nothing.
                bookMetaChangedNotifier.publish(result)
            }
    }
}
