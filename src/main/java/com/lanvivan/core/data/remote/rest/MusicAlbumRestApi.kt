/*
 * Creates a music album by posting a JSON request body; as a suspend function it returns the
 * parsed MusicAlbumModel directly or throws when the call fails.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.model.MusicAlbumModel
import com.lanvivan.core.data.remote.request.MusicAlbumRequest

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface MusicAlbumRestApi {
    @Headers("Content-Type: application/json")
    @POST("audiobook/album")
    suspend fun createMusicAlbum(@Body musicAlbumRequest: MusicAlbumRequest): MusicAlbumModel
}
