/*
 * Retrofit endpoint that fetches the profile's access levels, suspending until the
 * AccessLevelsResult arrives.
 */
package com.lanvivan.feature.subscription.impl.data.rest

import com.lanvivan.feature.subscription.api.data.model.access.AccessLevelsResult

import retrofit2.http.GET

interface SubscriptionRestApi {
    @GET("api/v5/profile/access_levels")
    suspend fun fetchAccessLevels(): AccessLevelsResult
}
