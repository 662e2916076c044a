/*
 * Declares two auth endpoints: joining through a referrer's login, and fetching a metadata secret.
 */
package com.lanvivan.core.data.remote.rest

import app.dictionary.DictionaryResponse

import com.lanvivan.core.data.remote.results.SecretResult

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

import rx.Single

interface AuthRestApi {

    @PUT("a/4/join/{referrer_login}")
    fun joinByReferrer(@Path("referrer_login") referrerLogin: String): Single<DictionaryResponse>

    /**
     * Takes the token as an explicit Auth-Token header. Retrofit omits the header when the token
     * is null.
     */
    @GET("api/v5/metadata_secret")
    suspend fun getMetadataSecret(@Header("Auth-Token") token: String?): SecretResult
}
