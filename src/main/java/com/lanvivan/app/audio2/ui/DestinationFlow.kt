/*
 * Turns every emission of the audio flow into the view model's current destination; the audio
 * value itself is ignored, so the source only triggers a fresh read of model.destination.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.model.AudiobookAudio
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class DestinationFlow(
    private val source: Flow<AudiobookAudio?>,
    private val model: Player2ViewModel,
) : Flow<Player2ViewModel.Destination> {
    override suspend fun collect(collector: FlowCollector<Player2ViewModel.Destination>) {
        source.collect(object : FlowCollector<AudiobookAudio?> {
            override suspend fun emit(value: AudiobookAudio?) {
                collector.emit(model.destination)
            }
        })
    }
}
