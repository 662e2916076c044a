/*
 * Follows or unfollows series through SeriesRepository in RxJava 1 chains, using interop adapters
 * for RxJava 2 sources and a coroutine wrapper in setFollowing. buildFollowObservable emits a
 * locally adjusted copy at once and then runs the repository write. setFollowing reuses that chain
 * and only waits for it to finish. Failures are logged through Logger and still reach the caller.
 */
package com.lanvivan.core.domain.usecase.series

import interop.CompletableAdapter
import interop.CoroutineRxInterop
import interop.RxConverter

import app.book.model.Series
import app.scheduler.BaseSchedulers

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.cache2.UuidItemCache
import com.lanvivan.core.data.room.repository.SeriesRepository
import com.lanvivan.core.data.utils.ProfileInfoManager

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.rx2.asFlow

import rx.Observable
import rx.Scheduler
import rx.Single

class FollowSeriesUsecase @Inject internal constructor(
        private val repository: SeriesRepository,
        @Named("observe") observeScheduler: Scheduler,
        @Named("subscription") subscribeScheduler: Scheduler,
        private val cache: UuidItemCache
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    fun follow(uuid: String): Single<Series?> {
        // andThen subscribes to getSeries only after the subscription write completes, so the read
        // reflects the write. A failed write skips the read.
        return CompletableAdapter.toV1Completable(repository.setSeriesSubscription(uuid, true))
                .andThen(RxConverter.toV1Single(repository.getSeries(uuid)))
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnError { logFollowError(uuid, it) }
    }

    fun isFollowing2(uuid: String): Single<Boolean> {
        // Errors are logged and passed on, not turned into false.
        return RxConverter.toV1Single(repository.getSeries(uuid))
                .map { it.isFollowing }
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnError { logIsFollowingError(uuid, it) }
    }

    suspend fun setFollowing(series: Series, following: Boolean) {
        // collect() drops the items but suspends until the chain completes and rethrows any error.
        // Cache and counter updates therefore finish before this returns.
        CoroutineRxInterop.toV2Observable(buildFollowObservable(series, following)).asFlow().collect()
    }

    private fun logFollowError(uuid: String, throwable: Throwable) {
        Logger.e(TAG, throwable) { "followSeriesByUuid() uuid = $uuid error:" }
    }

    private fun logIsFollowingError(uuid: String, throwable: Throwable) {
        Logger.e(TAG, throwable) { "isFollowing() uuid = $uuid error:" }
    }

    // Emits the locally updated series first; on failure the original series is emitted before the error.
    fun buildFollowObservable(series: Series, following: Boolean = !series.isFollowing): Observable<Series> {
        // Unfollowing clamps at zero. With 5 followers, following gives 6 and unfollowing gives 4.
        // With 0 followers, unfollowing stays at 0.
        val followersCount = if (following) series.followersCount + 1 else maxOf(0, series.followersCount - 1)
        val updatedSeries = series.copy(followersCount = followersCount,
                notificationEnabled = following, isFollowing = following)

        // The Completable adds no items, so the first doOnNext counts only the optimistic copy.
        // That doOnNext sits above onErrorResumeNext, so the original series re-emitted on failure
        // does not change the counter. It is still put into the cache.
        return Observable.just(updatedSeries)
                .concatWith(CompletableAdapter.toV1Completable(
                        repository.setSeriesSubscription(series.uuid, following)).toObservable())
                .subscribeOn(subscribeScheduler)
                .doOnNext { updateFollowingCounter(following, it) }
                .onErrorResumeNext { fallbackToSeries(series, it) }
                .doOnError { error -> logExecuteError(series, following, error) }
                .observeOn(observeScheduler)
                .doOnNext { cache.put(it) }
    }

    private fun updateFollowingCounter(subscribe: Boolean, updatedSeries: Series) {
        ProfileInfoManager.updateCounter(ProfileInfoManager.Counters.Kind.FOLLOWING_SERIES,
                if (subscribe) 1 else -1)
    }

    /**
     * Re-emits the unchanged series and then the original error, so the cache returns to the old
     * state before the caller sees the failure.
     */
    private fun fallbackToSeries(series: Series, throwable: Throwable?): Observable<Series> {
        return Single.just(series).concatWith(Single.error(throwable))
    }

    private fun logExecuteError(series: Series, followed: Boolean, throwable: Throwable) {
        Logger.e(TAG, throwable) { "execute(): series.uuid = ${series.uuid}, following = $followed" }
    }

    companion object {
        private const val TAG = "FollowSeriesUsecase"
    }
}
