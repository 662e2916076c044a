/*
 * Retrofit interface with one suspending GET on the engagement path, whose response body may be
 * null.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.model.statistics.StatisticsModel
import retrofit2.http.GET

interface StatisticsRestApi {
    @GET("engagement")
    suspend fun getEngagement(): StatisticsModel?
}
