/*
 * Turns upstream flows of playback state, progress fractions, track metadata, offline preferences
 * and audiobooks into the simple values a player screen observes. Each internal Flow class wraps
 * its upstream. On collect, it passes the downstream collector to a private collector that
 * converts each upstream item and emits exactly one result, so no work starts until collection
 * begins. Several collectors read state from PlayerViewModel at the moment each item arrives,
 * namely the current metadata value and the features repository. The playback status path also
 * writes each state back into the view model.
 */
package com.lanvivan.app.audio2.ui

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import metadata.isLastTrack
import app.book.model.Audiobook
import app.player.recap.PlayState
import app.player.recap.PlaybackPosition
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.storage.preferences.AudiobookOfflinePreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether the player is currently playing. */
internal class IsPlayingFlow(private val upstream: Flow<PlaybackStateCompat>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsPlayingCollector(collector))
    }
}

private class IsPlayingCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<PlaybackStateCompat> {
    override suspend fun emit(value: PlaybackStateCompat) {
        // Only STATE_PLAYING yields true. Buffering, paused, stopped and every other state emit
        // false.
        collector.emit((value.state == PlaybackStateCompat.STATE_PLAYING))
    }
}

/** Applies each playback state to the view model and maps it to a [PlayState]. */
internal class PlaybackStatusFlow(
    private val upstream: Flow<PlaybackStateCompat>,
    private val viewModel: PlayerViewModel
) : Flow<PlayState> {
    override suspend fun collect(collector: FlowCollector<PlayState>) {
        upstream.collect(PlaybackStatusCollector(collector, viewModel))
    }
}

/**
 * This collector both updates the view model and emits a mapped value, so each playback state
 * reaches the view model once per collection of PlaybackStatusFlow.
 */
private class PlaybackStatusCollector(
    private val collector: FlowCollector<PlayState>,
    private val viewModel: PlayerViewModel
) : FlowCollector<PlaybackStateCompat> {
    override suspend fun emit(value: PlaybackStateCompat) {
        // The view model receives the state before the mapped PlayState goes downstream, so
        // downstream observers react after the view model has already applied it.
        viewModel.applyPlaybackState(value)
        // Buffering and none both map to Idle and playing maps to Playing. Every other state,
        // including stopped and error, falls through to Paused.
        when (value.state) {
            PlaybackStateCompat.STATE_BUFFERING -> PlayState.Idle
            PlaybackStateCompat.STATE_PLAYING -> PlayState.Playing
            PlaybackStateCompat.STATE_NONE -> PlayState.Idle
            else -> PlayState.Paused
        }.also { collector.emit(it) }
    }

}

/** Maps a progress fraction to a position within the current track. */
internal class PositionFlow(
    private val upstream: Flow<Double>,
    private val viewModel: PlayerViewModel
) : Flow<PlaybackPosition> {
    override suspend fun collect(collector: FlowCollector<PlaybackPosition>) {
        upstream.collect(PositionCollector(collector, viewModel))
    }
}

private class PositionCollector(
    private val collector: FlowCollector<PlaybackPosition>,
    private val viewModel: PlayerViewModel
) : FlowCollector<Double> {
    /**
     * The duration is read from whatever metadata the view model holds when the fraction arrives.
     * For example, 0.25 of a 200000 ms track gives position 50000, and the conversion truncates
     * toward zero. If the metadata has no duration, getLong returns 0, so both position and
     * duration are 0.
     */
    override suspend fun emit(value: Double) {
        // progress in [0..1]
        value.let { percentProgress: Double ->
            (viewModel.metadataSource.metadata.value.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)).let { duration: Long ->
                PlaybackPosition(
                    // progress in milliseconds
                    (duration * percentProgress).toLong(),
                    duration
                )
            }
        }.also { collector.emit(it) }
    }
}

/** Emits the track number of each metadata item. */
internal class TrackNumberFlow(private val upstream: Flow<MediaMetadataCompat>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(TrackNumberCollector(collector))
    }
}

private class TrackNumberCollector(private val collector: FlowCollector<Int>) : FlowCollector<MediaMetadataCompat> {
    override suspend fun emit(value: MediaMetadataCompat) {
        // The track number is stored as a long and narrowed to Int. Metadata without a track
        // number yields 0.
        collector.emit((value.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER).toInt()))
    }
}

/** Emits whether high download quality is selected. */
internal class HighQualityFlow(private val upstream: Flow<AudiobookOfflinePreferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(HighQualityCollector(collector))
    }
}

private class HighQualityCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<AudiobookOfflinePreferences> {
    override suspend fun emit(value: AudiobookOfflinePreferences) {
        // One value is emitted per preferences item, and repeated equal values are passed on
        // unfiltered.
        collector.emit(value.highDownloadQuality)
    }
}

/** Emits whether audio/text sync is available for the audiobook. */
internal class SyncAudioTextFlow(
    private val upstream: Flow<Audiobook>,
    private val viewModel: PlayerViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SyncAudioTextCollector(collector, viewModel))
    }
}

private class SyncAudioTextCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: PlayerViewModel
) : FlowCollector<Audiobook> {
    override suspend fun emit(value: Audiobook) {
        // The toggle is checked on every audiobook emission, so a toggle change only shows up when
        // the next audiobook item arrives.
        val isEnabled: Boolean = viewModel.featuresRepository.isEnabled(FeaturesRepository.FeatureTogglesConfig.SYNC_AUDIO_TEXT)
        // True needs both the toggle and a non-null list whose first element is non-null. A null
        // or empty list gives false.
        collector.emit((isEnabled && value.syncedBookUuids?.firstOrNull() != null))
    }
}

/** Emits whether playback has stopped on the last track. */
internal class PlayingStateFlow(
    private val upstream: Flow<PlaybackStateCompat>,
    private val viewModel: PlayerViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PlayingStateCollector(collector, viewModel))
    }
}

private class PlayingStateCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: PlayerViewModel
) : FlowCollector<PlaybackStateCompat> {
    /**
     * The last-track check uses the current metadata at each emission. Pausing on the last track
     * emits false, and only a stopped state on that track emits true.
     */
    override suspend fun emit(value: PlaybackStateCompat) {
        (viewModel.metadataSource.metadata.value.isLastTrack()).let { isLastTrack ->
            collector.emit((value.state == PlaybackStateCompat.STATE_STOPPED && isLastTrack))
        }
    }
}
