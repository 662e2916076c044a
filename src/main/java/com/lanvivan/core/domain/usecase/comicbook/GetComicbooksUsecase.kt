/*
 * Serves comic books as RxJava 1 streams, as a suspend call and as paged lists. Single-book
 * lookups go through observeComicbookUpdates with local and remote flags, and lists go through
 * getComicbookList with a fixed page size. Each repository result is moved to the subscription
 * scheduler, delivered on the observe scheduler and logged on error.
 */
package com.lanvivan.core.domain.usecase.comicbook

import app.book.model.Comicbook
import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import interop.toV1Observable
import interop.toV1Single
import interop.toV2Observable
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.rx2.awaitFirst
import rx.Observable
import rx.Scheduler
import rx.Single
import sync.progress2.PagedList

class GetComicbooksUsecase @Inject constructor(
    private val comicbookRepository: ComicbookRepository,
    @Named("observe")
    observeScheduler: Scheduler,
    @Named("subscription")
    subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    fun getComicbookObservable(
        comicbookUuid: String,
        onlyFromLocal: Boolean,
        onlyFromRemote: Boolean
    ): rx.Observable<Comicbook?> {
        // Asking for local-only and remote-only at once cannot be satisfied, so the call logs a
        // warning and emits a single null without querying the repository.
        if (onlyFromLocal && onlyFromRemote) {
            Logger.warn(tag = "GetComicbooksUsecase") { "getComicbook(): onlyFromLocal and onlyFromRemote are true" }
            return Observable.just<Comicbook?>(null).observeOn(observeScheduler)
        }
        // map widens the element type to nullable, so both branches return Observable<Comicbook?>.
        return comicbookRepository.observeComicbookUpdates(
            comicbookUuid,
            onlyFromLocal,
            onlyFromRemote
        ).toV1Observable().map<Comicbook?> { it }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { logComicbookError(comicbookUuid, it) }
    }

    /**
     * awaitFirst suspends only until the first emission, so any later updates are ignored. For
     * example, the null from the conflicting-flags branch becomes an empty list and then null.
     */
    suspend fun getComicbookSuspend(
        comicbookUuid: String,
        onlyFromLocal: Boolean = false,
        onlyFromRemote: Boolean = false
    ): Comicbook? = getComicbookObservable(comicbookUuid, onlyFromLocal, onlyFromRemote)
        // RxJava 2 carries no nulls, so the comic book crosses over as a list of zero or one.
        .map { listOfNotNull(it) }
        .toV2Observable().awaitFirst().firstOrNull()


    fun getComicbookList(
        params: ComicbookRepository.Params,
        page: Int = 1
    ): Single<PagedList<Comicbook>> {
        // Invalid params fail immediately without touching the repository or any scheduler, so the
        // error arrives on the subscribing thread.
        if (!params.isValid()) {
            return Single.error<PagedList<Comicbook>>(IllegalArgumentException("Invalid params"))
                .doOnError { logListError(params, page, it) }
        }
        // Each page is requested with the fixed limit of 20 items, and page defaults to 1.
        return comicbookRepository.getComicbookList(params, page, COMICBOOK_LIMIT)
            .toV1Single()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { logListPageError(params, page, it) }
    }

    private fun logComicbookError(comicbookUuid: String, throwable: Throwable) {
        Logger.error(
            tag = "GetComicbooksUsecase", throwable = throwable,
            message = { "getComicbook(): comicbookUuid = $comicbookUuid" },
        )
    }

    private fun logListError(params: ComicbookRepository.Params, page: Int, throwable: Throwable) {
        Logger.error(
            tag = "GetComicbooksUsecase", throwable = throwable,
            message = { "getList(): params = $params, page = $page" },
        )
    }

    private fun logListPageError(params: ComicbookRepository.Params, page: Int, throwable: Throwable) {
        Logger.error(
            tag = "GetComicbooksUsecase", throwable = throwable,
            message = { "getList(): params = $params, page = $page" },
        )
    }

    /**
     * Returns the repository's state stream unchanged, with no scheduler or logging applied.
     */
    fun observeComicbook(comicbookUuid: String) = comicbookRepository.observeComicbookState(comicbookUuid)

    companion object {
        private const val COMICBOOK_LIMIT = 20
    }
}
