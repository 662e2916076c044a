/*
 * Fetches an audiobook with progress, hands it to callUpdateLocalFromRemote, then returns it;
 * failures in either step propagate.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.model.Audiobook

suspend fun fetchAudiobookCoroutine(repository: AudiobookRepository, audiobookId: String): Audiobook {
    val audiobook = repository.callFetchAudiobookWithProgress(audiobookId)
    repository.callUpdateLocalFromRemote(audiobook)
    return audiobook
}
