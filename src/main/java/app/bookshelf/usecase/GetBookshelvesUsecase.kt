/*
 * Reads bookshelves from BookshelfRepository in three forms: an observed local list, a loaded page
 * that is also stored in BookshelfCache, and a single bookshelf merged with its showcase
 * navigation items from ShowcaseRepository. Results converted from other Rx types are cast to
 * lists of Bookshelf or ShowcaseNavigation. The suspend lookup falls back to an empty navigation
 * list when the showcase repository is absent or returns null.
 */
package app.bookshelf.usecase

import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.cache2.BookshelfCache
import com.lanvivan.core.data.repository.ShowcaseNavigationType
import com.lanvivan.core.data.repository.ShowcaseRepository
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.model.Bookshelf
import app.book.model.ShowcaseNavigation
import javax.inject.Inject
import javax.inject.Named
import rx.Observable
import rx.Scheduler
import rx.Single
import rxinterop.CoroutineRxInterop
import rxinterop.ObservableInterop
import rxinterop.RxSingleAdapter

class GetBookshelvesUsecase @Inject constructor(
    private val repository: BookshelfRepository,
    private val showcaseRepository: ShowcaseRepository?,
    @Named("observe") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler,
    private val cache: BookshelfCache
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    companion object {
        private const val TAG = "GetBookshelvesUsecase"
    }

    fun observeBookshelves(): Observable<List<Bookshelf>> {
        return ObservableInterop.toV1Observable(repository.observeLocalBookshelves())
            .map { it as List<Bookshelf> }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }

    fun getList2(
        params: BookshelfRepository.Params,
        page: Int = 1
    ): Single<List<Bookshelf>> {
        // Pages start at 1 by default. A successful page is put into the cache on the observe
        // scheduler, and a failure is logged with its params and page.
        return RxSingleAdapter.toV1Single(
            repository.loadPage(
                params = params,
                page = page
            )
        )
            .map { it as List<Bookshelf> }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { err ->
                Logger.e(
                    TAG,
                    "getList(): params = $params, page = $page",
                    err
                )
            }
            .doOnSuccess { cache.putAll(it) }
    }

    /**
     * Loads the bookshelf first, then blocks the calling thread in blockingGet until the showcase
     * Single finishes. When the repository lookup gives no bookshelf, the method returns null
     * whatever the showcase result was.
     */
    suspend fun getBookshelfSuspend(uuid: String): Bookshelf? {
        //NOTE: any failure during data receiving should broke further receiving
        val remoteBookshelf = repository.loadBookshelf(uuid) //can acquire an exception

        //get all showcase info; an occurred exception breaks this chain with exception
        @Suppress("UNCHECKED_CAST")
        val showcase = showcaseRepository
            ?.loadNavigation(ShowcaseNavigationType.BOOKSHELVES, uuid)
            ?.run { CoroutineRxInterop.toV2Single(this as Single<List<ShowcaseNavigation>>) }
            ?.blockingGet() ?: listOf()

        return remoteBookshelf?.copy(showcaseNavigations = showcase)
    }

    fun getBookshelf2(uuid: String): Single<Bookshelf> {
        val remoteBookshelf = RxSingleAdapter.toV1Single(repository.getBookshelfSingle(uuid))

        val showcase = showcaseRepository
            ?.loadNavigation(ShowcaseNavigationType.BOOKSHELVES, uuid)

        // zipWith waits for both the bookshelf and the showcase Single and fails if either one
        // fails; the error is then logged with the uuid.
        return remoteBookshelf
            .zipWith(showcase) { bookshelf, items ->
                @Suppress("UNCHECKED_CAST")
                bookshelf.copy(showcaseNavigations = items as List<ShowcaseNavigation>)
            }
            .subscribeOn(subscribeScheduler)
            .doOnError { err ->
                Logger.e(
                    TAG,
                    "getBookshelf(): uuid = $uuid",
                    err
                )
            }
            .observeOn(observeScheduler)
    }
}
