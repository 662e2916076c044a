/*
 * Fetches the recent contents listed for a user login in one unpaged RxJava 1 request.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.results.SeledkaResult

import retrofit2.http.GET
import retrofit2.http.Path

import rx.Single

interface MixedBooksRestApi {
    @GET("api/v5/users/{login}/recent_contents")
    fun getRecentContents(@Path("login") login: String): Single<SeledkaResult>
}
