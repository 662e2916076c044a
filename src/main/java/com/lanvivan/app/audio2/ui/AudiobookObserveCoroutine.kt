/*
 * Keeps the audiobook for the model's audiobookUuid subscribed from a coroutine by converting the
 * use-case stream to an Observable and collecting it.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.domain.usecase.audiobook.AudiobookUseCases
import kotlinx.coroutines.rx2.collect
import reactive.ObservableConverters

internal class AudiobookObserveCoroutine(
    private val model: Player2ViewModel
) {

    suspend fun run() {
        val audiobookUseCases: AudiobookUseCases = Player2ViewModel.audiobookUseCases(model)
        // Each item is dropped, and run suspends until the source ends or the coroutine is
        // cancelled.
        ObservableConverters.toObservable(audiobookUseCases.observeAudiobook(model.audiobookUuid)).collect { }
    }
}
