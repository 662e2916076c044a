/*
 * Delegates loading an audiobook by id to the repository's callFetchGraphqlAudiobook; the result
 * may be null.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.model.Audiobook

suspend fun localAudiobookLoader(repository: AudiobookRepository, audiobookId: String): Audiobook? {
    return repository.callFetchGraphqlAudiobook(audiobookId)
}
