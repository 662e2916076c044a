/*
 * Removes a comic book from the library, either as an RxJava 1 Single or by suspending through
 * removeComicbookAwait. A comic for which isPurchased is false comes back unchanged, without
 * touching the repository. Otherwise the repository removal runs on the subscribe scheduler with
 * the bookshelf count lowered. The download use case and the book-events notifier then receive the
 * result, failures are logged, and delivery switches to the observe scheduler.
 */
package com.lanvivan.core.domain.usecase.comicbook

import app.bookload.BookEvents
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import usecase.DownloadUsecase
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.rx2.await
import app.book.model.Comicbook
import app.book.model.isPurchased
import rx.Scheduler
import rx.Single
import rxinterop.toV1Single
import rxinterop.toV2Single
import app.scheduler.BaseSchedulers

class RemoveComicbookUsecase @Inject constructor(
    private val repository: ComicbookRepository,
    private val downloadUsecase: DownloadUsecase,
    private val bookMetaChangedNotifier: BookEvents,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler,
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * Bridges the RxJava 1 Single to RxJava 2 so it can be awaited; an error in the chain is
     * rethrown in the coroutine.
     */
    suspend fun removeComicbookAwait(comicbook: Comicbook): Comicbook =
        removeComicbook(comicbook).toV2Single().await()

    fun removeComicbook(comicbook: Comicbook): Single<Comicbook> {
        // Unlike the change and progress use cases, a comic not in the library counts as success
        // here, not as an error.
        if (!comicbook.isPurchased) {
            Logger.w(TAG) { "execute(): comicbook already is not in library: $comicbook" }
            return Single.just(comicbook)
                .observeOn(observeScheduler)
        }
        // The bookshelves count is lowered by one and floored at zero, so a count of 0 stays 0
        // instead of going to -1.
        return repository.removeComicbookFromLibrary(
            comicbook.copy(
                bookshelvesCount = (comicbook.bookshelvesCount - 1).coerceAtLeast(0)
            )
        )
            .toV1Single()
            .subscribeOn(subscribeScheduler)
            .doOnSuccess { result ->
                downloadUsecase.onBookStateChanged2(comicbook, result)
                // The download use case above gets the original comic, with its count not yet
                // lowered, alongside the repository result.
                bookMetaChangedNotifier.publish(result)
            }
            .doOnError { e ->
                Logger.e(TAG, e) { "execute(): comicbookUuid = ${comicbook.uuid}" }
            }
            .observeOn(observeScheduler)
    }

    companion object {
        private const val TAG = "RemoveComicbookUsecase"
    }
}
