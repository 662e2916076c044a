/*
 * Declares two JSON POST endpoints under cartographer/ that send textbook or audiobook progress
 * and return the server's progress model.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.model.AudiobookProgressModel
import com.lanvivan.core.data.remote.model.AudiobookProgressRequest
import com.lanvivan.core.data.remote.model.TextbookProgressModel
import com.lanvivan.core.data.remote.model.TextbookProgressRequest

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BrisaRenRestApi {
    /**
     * The paths have no api/v5 prefix and resolve directly against the base URL. The request
     * object is serialized as the JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("cartographer/textbook_progress")
    suspend fun postTextbookProgress(
        @Body request: TextbookProgressRequest
    ): TextbookProgressModel

    @Headers("Content-Type: application/json")
    @POST("cartographer/audiobook_progress")
    suspend fun postAudiobookProgress(
        @Body request: AudiobookProgressRequest
    ): AudiobookProgressModel
}
