package com.lanvivan.app.audio2.ui

import app.book.model.AudioPlaylist
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for playlist duration extraction.
 */
class DurationCollector(private val collector: FlowCollector<Long?>) : FlowCollector<Any?> {

    /**
     * Emit the playlist's book duration in milliseconds, or null without a playlist.
     */
    override suspend fun emit(value: Any?) {
        // A null playlist, or one without a duration, emits null. For example, 3600 seconds
        // becomes 3,600,000 milliseconds.
        val playlist = value as AudioPlaylist?
        // Convert book duration from seconds to milliseconds
        val bookDurationMs = playlist?.bookDurationSec?.let { it * 1000 }

        // Pass through to downstream collector
        collector.emit(bookDurationMs)
    }
}
