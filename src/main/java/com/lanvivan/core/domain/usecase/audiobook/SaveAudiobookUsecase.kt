/*
 * Saves an audiobook's playback speed and progress through the repository in one call.
 */
package com.lanvivan.core.domain.usecase.audiobook

import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SaveAudiobookUsecase @Inject constructor(
        private val repository: AudiobookRepository
) {
    private val observeScheduler: Scheduler = Schedulers.io()
    private val subscribeScheduler: Scheduler = Schedulers.io()

    suspend fun saveProgress(uuid: String, progress: Int? = null, speed: Float? = null) {
        // When both are null nothing is written. If only one is given, the other goes as null, so
        // saveProgress(id, speed = 1.5f) sends newProgress = null.
        if (speed != null || progress != null) {
            repository.saveSpeedAndProgress(
                    uuid = uuid,
                    newProgress = progress,
                    newSpeed = speed
            )
        }
    }
}
