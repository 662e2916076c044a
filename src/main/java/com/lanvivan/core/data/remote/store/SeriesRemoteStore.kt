/*
 * Wraps SeriesRestApi to load series, their issues and users' followed series, and to toggle
 * following and subscription for a series. Reads go through checkOnSuccess and unwrap their result
 * type. The toggles pick one of two endpoints from a Boolean and return the API's Completable
 * directly.
 */
package com.lanvivan.core.data.remote.store

import network.checkOnSuccess

import com.lanvivan.core.data.remote.model.SeriesModel
import com.lanvivan.core.data.remote.model.SeriesPartModel
import com.lanvivan.core.data.remote.rest.SeriesRestApi
import com.lanvivan.core.data.remote.results.ListSeriesResult
import com.lanvivan.core.data.remote.results.SeriesIssuesResult
import com.lanvivan.core.data.remote.results.SeriesResult
import com.lanvivan.core.data.remote.results.VariantsResult

import rx.Completable
import rx.Single

class SeriesRemoteStore(
    private val restApi: SeriesRestApi
) {

    fun fetchSeries(uuid: String): Single<SeriesModel> {
        return restApi.getSeries(uuid).checkOnSuccess().map(SeriesResult::series)
    }

    fun seriesVariants(
        seriesUuid: String,
        variantsType: String
    ): io.reactivex.Single<VariantsResult> {
        // Returns an RxJava 2 Single, not the rx.Single used elsewhere in this class, and skips
        // checkOnSuccess.
        return restApi.getSeriesVariants(seriesUuid, variantsType)
    }

    fun fetchSeriesByUrl(
        url: String,
        offset: Int,
        limit: Int
    ): Single<List<SeriesModel>> {
        return restApi.getSeriesByUrl(url, offset, limit).checkOnSuccess().map(ListSeriesResult::series)
    }

    fun fetchSeriesByLogin(login: String, offset: Int, limit: Int): Single<List<SeriesModel>> {
        return restApi.getUserFollowingSeries(login, offset, limit).checkOnSuccess().map(ListSeriesResult::series)
    }

    fun setSeriesSubscription(uuid: String, subscribe: Boolean): Completable {
        // True creates notification options and false deletes them; this is separate from
        // following, which setSeriesStatus sets.
        return if (subscribe) restApi.createNotificationOptions(uuid) else restApi.deleteNotificationOptions(uuid)
    }

    fun fetchSeriesIssues(
        uuid: String,
        maxPosition: Int,
        order: String?,
        offset: Int,
        limit: Int
    ): Single<List<SeriesPartModel>> {
        // Order may be null and is passed on as is, together with maxPosition.
        return restApi.getSeriesIssues(uuid, maxPosition, order, offset, limit).checkOnSuccess().map(SeriesIssuesResult::parts)
    }

    fun setSeriesStatus(uuid: String, followed: Boolean): Completable {
        return if (followed) restApi.followSeries(uuid) else restApi.unfollowSeries(uuid)
    }

}
