/*
 * Adds a comic book to the library through the repository, or short-circuits when it is already
 * there. Callers use addComicbook for an RxJava 1 Single, or addComicbookAwait from a coroutine,
 * which awaits the same chain through an RxJava 2 bridge. For a comic already purchased, the
 * card's privacy, state and archive flags are compared with the requested ones. A match yields the
 * same object, and a mismatch yields an error pointing to ChangeComicbookStateUsecase. Otherwise
 * the repository write runs on the subscribe scheduler, and on success analytics, the download use
 * case and the book-events notifier receive the result before it is delivered on the observe
 * scheduler.
 */
package com.lanvivan.core.domain.usecase.comicbook

import app.bookload.BookEvents
import childmode.ChildModeRepository
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.model.ICard
import usecase.DownloadUsecase
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.rx2.await
import app.messaging2.MessageActionListener
import app.book.model.Comicbook
import app.book.model.isPurchased
import rx.Scheduler
import rx.Single
import rxinterop.toV1Single
import rxinterop.toV2Single
import app.scheduler.BaseSchedulers

class AddComicbookUsecase @Inject constructor(
    private val repository: ComicbookRepository,
    private val analytics: MessageActionListener,
    private val downloadUsecase: DownloadUsecase,
    private val childModeRepository: ChildModeRepository,
    private val bookMetaChangedNotifier: BookEvents,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler,
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * Suspends until the Single from addComicbook emits, returning its value or throwing its
     * error; unlike addComicbook, every argument must be passed here because none has a default.
     */
    suspend fun addComicbookAwait(
        comicbook: Comicbook,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        state: ICard.State,
        fromBookshelfUuid: String?,
        isAutoAdded: Boolean,
    ): Comicbook {
        return addComicbook(comicbook, isHidden, isInChildLibrary, state, fromBookshelfUuid, isAutoAdded)
            .toV2Single()
            .await()
    }

    /**
     * Defaults are: not hidden, the child-library flag read from child mode at call time, state
     * PENDING, no source bookshelf, and not auto-added.
     */
    fun addComicbook(
        comicbook: Comicbook,
        isHidden: Boolean = false,
        isInChildLibrary: Boolean = childModeRepository.isChildModeActive(),
        state: ICard.State = ICard.State.PENDING,
        fromBookshelfUuid: String? = null,
        isAutoAdded: Boolean = false,
    ): Single<Comicbook> {
        if (comicbook.isPurchased) {
            // Throws IllegalStateException at call time, not inside the returned Single, when a
            // purchased comic has no card.
            val card = checkNotNull(comicbook.card) { "comicbook.card shouldn't be null" }
            // isInChildLibrary is compared with card.isArchived; for example, a card with
            // isPrivate false, isArchived false and state PENDING matches a call using all
            // defaults while child mode is off.
            val sameCard = card.isPrivate == isHidden &&
            card.state == state &&
            card.isArchived == isInChildLibrary
            if (sameCard) {
                Logger.w(TAG) {
                    "execute(): comicbook already is in library with such state (isHidden = $isHidden, isInChildLibrary = $isInChildLibrary, state = $state): $comicbook"
                }
                return Single.just(comicbook)
                    .observeOn(observeScheduler)
            } else {
                // The error is emitted to subscribers rather than thrown, and nothing is written
                // to the repository.
                return Single
                    .error<Comicbook>(IllegalArgumentException("you must use ChangeComicbookStateUsecase"))
                    .observeOn(observeScheduler)
            }
        } else {
            // The bookshelves count is raised by one, mirroring the decrement in RemoveComicbookUsecase.
            return repository.addComicbookToLibrary(
                comicbook = comicbook.copy(bookshelvesCount = comicbook.bookshelvesCount + 1),
                isHidden = isHidden,
                isInChildLibrary = isInChildLibrary,
                state = state,
                collectionUuid = fromBookshelfUuid,
            )
                .toV1Single()
                .subscribeOn(subscribeScheduler)
                .doOnSuccess { result ->
                    analytics.onItemChecked(result, isAutoAdded)
                    // Receives the comic as passed in, without the bookshelf count increment,
                    // together with the repository result.
                    downloadUsecase.onBookStateChanged2(comicbook, result)
                    bookMetaChangedNotifier.publish(result)
                }
                .doOnError { e ->
                    Logger.e(TAG, e) {
                        "execute(): comicbookUuid = ${comicbook.uuid}, isHidden = $isHidden, isInChildLibrary = $isInChildLibrary, state = $state, fromBookshelfUuid = $fromBookshelfUuid, isAutoAdded = $isAutoAdded"
                    }
                }
                .observeOn(observeScheduler)
        }
    }

    companion object {
        private const val TAG = "AddComicbookUsecase"
    }
}
