/*
 * Fetches a series' variants from SeriesRepository and keeps only the entries that are Book
 * instances. The result is an RxJava 2 Single subscribed on the subscription_v2 scheduler and
 * observed on observe_v2.
 */
package com.lanvivan.core.domain.usecase.series

import com.lanvivan.core.data.room.repository.SeriesRepository

import com.lanvivan.core.model.Book

import io.reactivex.Scheduler
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Named

class GetSeriesBooksUsecase @Inject internal constructor(private val repository: SeriesRepository,
                                                         @Named("observe_v2")
                                                         private val observeScheduler: Scheduler,
                                                         @Named("subscription_v2")
                                                         private val subscribeScheduler: Scheduler) {

    fun getSeriesBooks(seriesUuid: String): Single<List<Book>> {
        return repository
                .getVariants(seriesUuid, "book")
                .map {
                    // A null books list gives an empty result, and items of any other type are
                    // dropped.
                    it.books.orEmpty().filterIsInstance<Book>()
                }
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
    }
}
