package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that replaces each upstream list with the audiobook looked up by the player's uuid.
 */
class AudiobookSourceCollector(private val collector: FlowCollector<Any?>, private val viewModel: PlayerViewModel) : FlowCollector<Any?> {

    /**
     * Emit event to collector.
     */
    override suspend fun emit(value: Any?) {
        // The cast throws if the upstream value is not a List; its contents are never read, so
        // each emission only triggers a fresh lookup.
        val playlist = value as List<*>
            // The uuid is read from the view model on every emission.
            collector.emit(viewModel.audiobookRepository.getAudiobook(viewModel.audiobookUuid))
    }
}
