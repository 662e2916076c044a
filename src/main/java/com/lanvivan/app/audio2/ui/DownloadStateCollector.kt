package com.lanvivan.app.audio2.ui

import app.book.model.AudioPlaylist
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for recap download state.
 */
class DownloadStateCollector(private val collector: FlowCollector<Any?>, private val viewModel: PlayerViewModel) : FlowCollector<Any?> {

    /**
     * Emit the current recap download state for each playlist.
     */
    override suspend fun emit(value: Any?) {
        // The cast accepts null but throws for any other type; the state is re-read on every
        // emission whatever the playlist.
        val playlist = value as AudioPlaylist?
        collector.emit(viewModel.getRecapDownloadState())
    }
}
