/*
 * Wraps a playback-state flow so that each collection runs through a fresh IsPlayingCollector
 * bound to the model, yielding Boolean playing flags.
 */
package com.lanvivan.app.audio2.ui

import android.support.v4.media.session.PlaybackStateCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class IsPlayingFlow(
    private val source: Flow<PlaybackStateCompat>,
    private val model: Player2ViewModel
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IsPlayingCollector(collector, model))
    }
}
