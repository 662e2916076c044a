/*
 * Wraps series repository loads as RxJava 1 Singles that run on the subscription scheduler,
 * deliver on the observe scheduler and log failures at error priority. Details merge a series with
 * its showcase navigation, list pages also fill the uuid cache, and loadSeries retypes a list
 * page.
 */
package com.lanvivan.core.domain.usecase.series

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.cache2.UuidItemCache
import com.lanvivan.core.data.repository.ShowcaseNavigationType
import com.lanvivan.core.data.repository.ShowcaseRepository
import com.lanvivan.core.data.room.repository.SeriesRepository
import com.lanvivan.core.model.PostsOrder
import interop.toV1Single
import app.book.model.Series
import rx.Scheduler
import rx.Single
import sync.progress2.PagedList
import app.scheduler.BaseSchedulers
import javax.inject.Inject
import javax.inject.Named

class GetSeriesUseCase @Inject constructor(
    private val seriesRepository: SeriesRepository,
    private val showcaseRepository: ShowcaseRepository?,
    @Named("observe") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler,
    private val cache: UuidItemCache,
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * Loads one page of a series' parts, and the repository decides how offset, order, page and
     * perPage combine. Because doOnError follows observeOn, the log runs on the observe scheduler.
     */
    fun getSeries2(
        uuid: String,
        offset: Int = 0,
        order: PostsOrder? = null,
        page: Int = 1,
        perPage: Int = 20
    ): Single<*> =
        seriesRepository
            .loadSeriesParts(uuid, offset, order, page, perPage)
            .toV1Single()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { e -> logResourceError(e) }

    /**
     * Logs only when ERROR is at or above Logger.minPriority, the same check each log helper here
     * makes.
     */
    private fun logResourceError(e: Throwable) {
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.e(priority, TAG, "getResourceBySeriesUuid() error:", e)
        }
    }

    /**
     * Fetches the series and its SERIES showcase navigation by the same uuid. It emits a copy of
     * the series with showcaseNavigations set, and zipWith waits for both and fails if either
     * fails.
     */
    fun getSeriesDetails(uuid: String): Single<Series> {
        val series = seriesRepository.getSeries(uuid).toV1Single()
        val showcases = showcaseRepository?.loadNavigation(ShowcaseNavigationType.SERIES, uuid)

        return series
            .zipWith(showcases) { s, showcases ->
                s.copy(showcaseNavigations = showcases)
            }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { e -> logSeriesError(uuid, e) }
    }

    private fun logSeriesError(uuid: String, e: Throwable) {
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.e(priority, TAG, "getSeries() uuid = $uuid error:", e)
        }
    }

    /**
     * On success, every Series in the loaded page goes into the uuid cache, and items of other
     * types are skipped. Inside doOnSuccess, page is the loaded result, not the page number.
     */
    fun getSeriesList2(
        params: SeriesRepository.Params,
        page: Int = 1,
        perPage: Int = 20
    ): Single<*> =
        seriesRepository
            .loadList(params, page, perPage)
            .toV1Single()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { e -> logSeriesListError(e) }
            .doOnSuccess { page -> cache.putAll(page.filterIsInstance<Series>()) }

    /** One page of a series list, as [getSeriesList2] loads it. */
    @Suppress("UNCHECKED_CAST")
    fun loadSeries(params: SeriesRepository.Params, page: Int): Single<PagedList<Series>> =
        getSeriesList2(params, page).map { it as PagedList<Series> }

    private fun logSeriesListError(e: Throwable) {
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.e(priority, TAG, "getSeriesList() error:", e)
        }
    }

    companion object {
        private const val TAG = "GetSeriesUsecase"
    }
}
