/*
 * Loads a music album by uuid, handing the repository's Result back unchanged so the caller
 * handles success and failure.
 */
package com.lanvivan.core.domain.usecase.audiobook

import com.lanvivan.core.data.room.repository.MusicAlbumRepository
import com.lanvivan.core.model.MusicAlbum
import javax.inject.Inject

class GetMusicAlbumUsecase @Inject constructor(
    private val musicAlbumRepository: MusicAlbumRepository
) {

    suspend fun loadMusicAlbum(uuid: String): Result<MusicAlbum> = musicAlbumRepository.getMusicAlbum(uuid)
}
