/*
 * Changes the privacy, child-library and reading state of a comic already in the library. A comic
 * for which isPurchased is false yields an error pointing to AddComicbookUsecase, and when the
 * requested flags equal the card's current ones, the same comic is returned with no write.
 * Otherwise the card gets new finishedAt and accessedAt timestamps in seconds, and the repository
 * writes it. On success, the download use case (only when isAutoAdded is true) and the book-events
 * notifier receive the result, and errors are logged. Results arrive on the observe scheduler.
 */
package com.lanvivan.core.domain.usecase.comicbook

import app.bookload.BookEvents
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.model.ICard
import usecase.DownloadUsecase
import javax.inject.Inject
import javax.inject.Named
import app.book.model.Comicbook
import app.book.model.isPurchased
import rx.Scheduler
import rx.Single
import rxinterop.toV1Single
import app.scheduler.BaseSchedulers
import app.sync.Clock

class ChangeComicbookStateUsecase @Inject constructor(
    private val repository: ComicbookRepository,
    private val downloadUsecase: DownloadUsecase,
    private val bookMetaChangedNotifier: BookEvents,
    private val timeProvider: Clock,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler,
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * Each flag defaults to the card's current value (false or PENDING when the card is null), so
     * callers pass only what changes; a call with no overrides on a purchased comic reaches the
     * no-op branch.
     */
    fun changeComicbookState(
        comicbook: Comicbook,
        isHidden: Boolean = comicbook.card?.isPrivate ?: false,
        isInChildLibrary: Boolean = comicbook.card?.isArchived ?: false,
        state: ICard.State = comicbook.card?.state ?: ICard.State.PENDING,
        isAutoAdded: Boolean = true,
    ): Single<Comicbook> {
        if (!comicbook.isPurchased) {
            Logger.w(TAG) { "execute(): comicbook is not in library: $comicbook" }
            return Single
                .error<Comicbook>(IllegalArgumentException("Use AddComicbookUsecase before this action"))
                .observeOn(observeScheduler)
        }
        // Throws IllegalStateException at call time, outside the Single, when a purchased comic
        // has no card.
        val card = checkNotNull(comicbook.card) { "comicbook.card shouldn't be null" }
        if (card.isPrivate == isHidden && card.state == state && card.isArchived == isInChildLibrary) {
            Logger.w(TAG) {
                "execute(): comicbook already is in library with such state (isHidden = $isHidden, isInChildLibrary = $isInChildLibrary, state = $state): $comicbook"
            }
            return Single.just(comicbook)
                .observeOn(observeScheduler)
        } else {
            return repository.changeComicCardState(
                comicbook.copy(
                    card = card.copy(
                        // Stamped only when the card becomes finished
                        finishedAt = if (card.state == ICard.State.FINISHED || state != ICard.State.FINISHED) {
                            card.progressTime
                        } else {
                            timeProvider.currentTimeMillis() / 1000
                        },
                        accessedAt = timeProvider.currentTimeMillis() / 1000,
                    )
                ), isHidden, isInChildLibrary, state
            ).toV1Single()
                .doOnSuccess { result ->
                    if (isAutoAdded) {
                        // Runs only when isAutoAdded is true, which is the default; it receives
                        // the comic as passed in together with the written result.
                        downloadUsecase.onBookStateChanged2(comicbook, result)
                    }
                    bookMetaChangedNotifier.publish(result)
                }
                .subscribeOn(subscribeScheduler)
                .doOnError { e ->
                    Logger.e(TAG, e) {
                        "execute(): bookUuid = ${comicbook.uuid}, isHidden = $isHidden, isInChildLibrary = $isInChildLibrary, state = $state"
                    }
                }
                .observeOn(observeScheduler)
        }
    }

    companion object {
        private const val TAG = "ChangeComicbookStateUsecase"
    }
}
