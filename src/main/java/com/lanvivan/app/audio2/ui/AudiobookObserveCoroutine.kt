package com.lanvivan.app.audio2.ui

import com.lanvivan.core.domain.usecase.audiobook.AudiobookUseCases
import kotlinx.coroutines.rx2.a_2
import reactive.ObservableConverters

internal class AudiobookObserveCoroutine(
    private val model: Player2ViewModel
) {

    suspend fun run() {
        val audiobookUseCases: AudiobookUseCases = Player2ViewModel.audiobookUseCases(model)
        // Collects the audiobook stream for this view model's uuid by bridging the reactive
        // observable into the coroutine.
        a_2.e(ObservableConverters.toObservable(audiobookUseCases.observeAudiobook(model.audiobookUuid)))
    }
}
