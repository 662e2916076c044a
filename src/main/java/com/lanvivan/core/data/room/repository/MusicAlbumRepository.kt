/*
 * Builds a request from an audiobook uuid, calls the REST API's createMusicAlbum, and maps the
 * response to a music album model, wrapping any thrown failure in a Result.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.request.MusicAlbumRequest
import com.lanvivan.core.data.remote.rest.MusicAlbumRestApi
import javax.inject.Inject

/**
 * Music Album Repository
 */
class MusicAlbumRepository @Inject constructor(
    private val musicAlbumRestApi: MusicAlbumRestApi
) {

    suspend fun getMusicAlbum(
        uuid: String
    ) = runCatching {
        ModelMapper.toMusicAlbum(musicAlbumRestApi.createMusicAlbum(MusicAlbumRequest(audiobookUuid = uuid)))
    }
}
