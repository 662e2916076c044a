/*
 * Fetches the welcome screen for a locale with a suspend Retrofit call whose path resolves from
 * the host root.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.results.WelcomeScreenResult

import retrofit2.http.GET
import retrofit2.http.Path

interface WelcomeRestApi {

    @GET("/api/v5/welcome_screens/{locale}")
    suspend fun getWelcomeScreen(
        @Path("locale") locale: String
    ): WelcomeScreenResult
}
