/*
 * Fetches feature toggles, sending each requested name as a repeated names[] query parameter.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.results.FeatureTogglesResult

import retrofit2.http.GET
import retrofit2.http.Query

import rx.Single

interface FeaturesRestApi {
    @GET("/api/v5/features")
    fun getFeatures(@Query("names[]") names: List<String>): Single<FeatureTogglesResult>
}
