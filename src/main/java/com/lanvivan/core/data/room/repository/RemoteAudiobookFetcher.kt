/*
 * Fetches an audiobook by id from the repository's remote store, maps it with
 * ModelMapper.toAudiobook, and returns the result passed through orThrow.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.utils.orThrow
import com.lanvivan.core.model.Audiobook

suspend fun remoteAudiobookFetcher(repository: AudiobookRepository, audiobookId: String): Audiobook {
    return orThrow(ModelMapper.toAudiobook(repository.remoteStore.getAudiobook(audiobookId)))
}
