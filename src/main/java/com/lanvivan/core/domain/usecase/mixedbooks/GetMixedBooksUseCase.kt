/*
 * Exposes a mixed-books repository as RxJava 1 Observables and Singles, and as coroutine Flows
 * over the in-progress subset. Each Rx method converts the repository stream, subscribes on the
 * injected subscribe scheduler and delivers on the observe scheduler. The Flow methods instead
 * reshape the in-progress list by card time.
 */
package com.lanvivan.core.domain.usecase.mixedbooks

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import interop.asSingle
import interop.toV1Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import app.book.model.Book
import rx.Observable
import rx.Scheduler
import rx.Single
import app.scheduler.BaseSchedulers
import javax.inject.Inject
import javax.inject.Named

class GetMixedBooksUseCase @Inject constructor(
    private val repository: MixedBooksRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /** Returns the first emission of [fetchSubset] as a single. */
    fun firstBook(subset: MixedBooksRepository.Subset): Single<List<Book>> {
        // RxJava 1 first() keeps only the first emitted list; if the source completes without
        // emitting, the resulting Single fails with NoSuchElementException.
        return fetchSubset(subset)
            .first()
            .toSingle()
    }

    /** Fetches in-progress books for [login] as a single. */
    fun inProgressSingle(login: String) = repository
        .getUserBooks(MixedBooksRepository.Subset.IN_PROGRESS, login)
        .asSingle()
        .subscribeOn(subscribeScheduler)
        .observeOn(observeScheduler)
        .doOnError {
            // doOnError only logs; the error still reaches the subscriber.
            logError(login, it)
        }

    /** Observes the in-progress book with the latest card time, or null when there is none. */
    fun observeLastReadBook(): Flow<Book?> {
        // A book without a card counts as time 0, so it ranks after any carded book; the sort is
        // stable, so equal times keep list order. Duplicates are judged by uuid alone, so changes
        // to the same book's other fields are not emitted.
        return repository
            .getUserBooksFlow(MixedBooksRepository.Subset.IN_PROGRESS)
            .map { books -> books.sortedByDescending { it.card?.createdAt ?: 0L }.firstOrNull() }
            .distinctUntilChanged { old, new -> old?.uuid == new?.uuid }
    }

    /** Observes subset of mixed user books. */
    fun observeSubset(subset: MixedBooksRepository.Subset): Observable<List<Book>> {
        return repository.getUserBooksObservable(subset)
            .toV1Observable()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }

    /** Fetches subset of mixed user books. */
    fun fetchSubset(subset: MixedBooksRepository.Subset): Observable<List<Book>> {
        // firstBook builds on this chain.
        return repository.getUserBooksObservable(subset)
            .toV1Observable()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }

    /** Observes the top [limit] or less sorted in-progress books. */
    fun observeTopBooks(limit: Int?): Flow<List<Book>> {
        // flowOn moves the upstream conversion and sorting onto the IO dispatcher; the injected Rx
        // schedulers are not used here.
        return repository.getUserBooksObservable(MixedBooksRepository.Subset.IN_PROGRESS)
            .asFlow()
            .limitedSorted(limit)
            .flowOn(Dispatchers.IO)
    }

    //region util

    private fun Flow<List<Book>>.limitedSorted(limit: Int?): Flow<List<Book>> {
        // Sorts by card time descending, then by uuid, keeping at most [limit] items when given.
        return map { items ->
            val sorted = items
                .asSequence()
                .sortedWith(
                    compareBy(
                        CardTimeKeySelector,
                        UuidKeySelector
                    )
                )

            // With limit 2 and card times 30, 10, 20, the result is the books timed 30 and 20. A
            // negative limit makes take throw IllegalArgumentException.
            if (limit == null) {
                sorted
            } else {
                sorted.take(limit)
            }.toList()
        }
    }

    //endregion util

    companion object {
        private const val TAG = "GetMixedBooksUsecase"

        private fun logError(login: String, throwable: Throwable) {
            val priority = Logger.Priority.ERROR
            // Messages below Logger.minPriority are dropped before formatting.
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "getUserSeledka(): login = $login", throwable)
            }
        }

        /**
         * Negating the time lets the ascending compareBy put newest first: times 5 and 9 give keys
         * -5 and -9, so 9 comes first.
         */
        private val CardTimeKeySelector: (Book) -> Comparable<*> = {
            -(it.card?.createdAt ?: 0L)
        }
    }

    /**
     * Breaks ties between equal card times by ascending uuid, making the order deterministic.
     */
    private val UuidKeySelector: (Book) -> Comparable<*> = {
        it.uuid
    }
}
