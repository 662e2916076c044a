/*
 * Player screen state for one audiobook, built as flows over the media controller's metadata and
 * playback state, the audiobook repository and the chapters use case. audiobookState is filled
 * from outside this class, and the title and display state are derived from it. Each private
 * Flow/FlowCollector pair wraps one upstream flow: collect installs a new emitter, and the emitter
 * maps each value before passing it downstream. Page-opened analytics is sent from the play/pause
 * emitter. It reads audiobookState at that moment and shares the isPageTracked flag with the view
 * model, so the flag is set once for every collector.
 */
package com.lanvivan.app.audio2.ui

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.DurationUtils
import com.lanvivan.core.domain.usecase.audiobook.GetChaptersUseCase
import com.lanvivan.core.model.AudiobookAudio
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Book2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import mapping.SynthesisMapper

/**
 * The injected audiobookUuid selects the book for every repository query, the chapters use case
 * and the analytics event.
 */
@HiltViewModel
class Player2ViewModel @Inject constructor(
    private val audiobookRepository: AudiobookRepository,
    private val mediaController: LegacyMediaController,
    private val getChaptersUseCase: GetChaptersUseCase,
    private val analytics: EvgenAnalytics,
    @AudiobookUuid val audiobookUuid: String,
) : ViewModel() {
    /**
     * Starts as null; each new value re-runs the display-state mapping below.
     */
    val audiobookState = MutableStateFlow<Book?>(null)

    /**
     * Every emission calls getAudiobook2State, which queries the repository again, so even a null
     * book gives a non-null state with an empty title.
     */
    val audiobookDisplayState: Flow<Audiobook2DisplayState?> =
        audiobookState.map { book -> Audiobook2DisplayState(getAudiobook2State(book)) }

    val title = audiobookState.map { it?.title ?: "" }

    /**
     * Position divided by track duration, or 0.0 while no book is loaded or the duration is not yet
     * known. With replay = 0, a late subscriber gets nothing until the next upstream change.
     * WhileSubscribed stops the combine when nothing collects.
     */
    val progress = combine(
        mediaController.metadataFlow(), mediaController.playbackStateFlow(), audiobookState
    ) { metadata, playbackState, book ->
        val duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION).toDouble()
        // getLong gives 0 when the duration key is absent, which this guard treats as unknown. For
        // example, if m() returns 50000 and the duration is 200000, the progress is 0.25.
        if (book == null || duration <= 0.0) 0.0 else playbackState.m().toDouble() / duration
    }
        .flowOn(Dispatchers.IO)
        .shareIn(
            viewModelScope, started = SharingStarted.WhileSubscribed(), replay = 0
        )
    /**
     * Cold flow: each collector gets its own PlaybackStateFlow2Emitter, so collecting it also
     * drives page-opened tracking.
     */
    val playPauseToggleButtonState: Flow<ToggleState> =
        PlaybackStateFlow2(mediaController.playbackStateFlow(), this)
    /**
     * True only when n() equals STATE_PLAYING; every other state maps to false.
     */
    val isPlaying: Flow<Boolean> = IsPlayingFlow(mediaController.playbackStateFlow())
    /**
     * Both upstream values are ignored; the chapters are fetched again on each change of either
     * flow, once both have emitted.
     */
    val chapters = combine(mediaController.playbackStateFlow(), mediaController.metadataFlow()) { _, _ ->
        getChaptersUseCase.getChapters(audiobookUuid)
    }
    /**
     * getLong gives 0 when the track-number key is absent, and toInt keeps only the low 32 bits.
     */
    val currentTrackNumber: Flow<Int> = MetadataFlow(mediaController.metadataFlow())
    /**
     * The repository's duration is multiplied by 1000, and a null upstream value stays null.
     */
    val bookDuration: Flow<Long?> =
        BookDurationFlow(audiobookRepository.getAudiobookFilesFlow(audiobookUuid))

    var wasPlayingBeforeTrackingStart = false
    /**
     * Read and set by PlaybackStateFlow2Emitter, so the page-opened event is sent at most once.
     */
    private var isPageTracked = false

    // Total duration of all tracks; 0 without tracks, otherwise at least 1.
    private val sumDurations: suspend (AudiobookAudio?, Boolean) -> Long = { book, audioAvailable ->
        val tracks = book?.tracks?.takeIf { it.isNotEmpty() }
        if (tracks == null) {
            0L
        } else {
            // Each track contributes durationFor(audioAvailable) in millis, so the availability
            // flag can change which duration is summed. The sum goes through DurationUtils.convert
            // before the lower bound is applied.
            DurationUtils.convert(tracks.map { track ->
                track.durationFor(audioAvailable).toMillis()
            }.sum()).coerceAtLeast(1L)
        }
    }

    /**
     * The title and author fallback come from the passed book, while the cover and duration come
     * from the first value of the repository's audiobook flow.
     */
    private suspend fun getAudiobook2State(book: Book?): Audiobook2State {
        // Fetched before the duration is computed because sumDurations takes this flag as its
        // second argument.
        val audioAvailable = audiobookRepository.isAudioFullyAvailable(audiobookUuid)
        val book1 = audiobookRepository.getAudiobook(audiobookUuid).first()
        return Audiobook2State(
            title = book?.title ?: "",
            fallbackTitle = book?.authors?.joinToString(",") { it.name } ?: "",
            coverUrl = book1?.coverUrl,
            duration = sumDurations(book1, audioAvailable),
            isAudiofied = audioAvailable,
        )
    }

    /**
     * Turns a 0..1 fraction into a position and duration pair, reading the duration from the
     * controller's current metadata value instead of waiting for a new emission.
     */
    private class ProgressEmitter(
        private val downstream: FlowCollector<SeekBarTouchProgress>,
        private val viewModel: Player2ViewModel
    ) : FlowCollector<Double> {
        override suspend fun emit(value: Double) {
            val duration = viewModel.mediaController.metadataFlow().value
                .getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            // For example, 0.25 with a duration of 200000 gives first = 50000 and second = 200000;
            // toLong drops the fraction.
            downstream.emit(SeekBarTouchProgress(first = (duration * value).toLong(), second = duration))
        }
    }

    private class ProgressFlow(
        private val upstream: Flow<Double>,
        private val viewModel: Player2ViewModel
    ) : Flow<SeekBarTouchProgress> {
        /**
         * Each collect wraps the given collector in a new ProgressEmitter, so nothing runs until
         * something collects.
         */
        override suspend fun collect(collector: FlowCollector<SeekBarTouchProgress>) {
            upstream.collect(ProgressEmitter(collector, viewModel))
        }
    }

    private class PlaybackStateFlow2Emitter(
        private val downstream: FlowCollector<ToggleState>,
        private val viewModel: Player2ViewModel
    ) : FlowCollector<PlaybackStateCompat> {
        override suspend fun emit(value: PlaybackStateCompat) {
            val stateCompat = value
            // Page-opened analytics fires only while isPageTracked is unset and playback is
            // buffering, playing or paused. The flag is set before tracking, so later state
            // updates do not report the page again.
            if ((stateCompat.n() == PlaybackStateCompat.STATE_BUFFERING || stateCompat.n() == PlaybackStateCompat.STATE_PLAYING || stateCompat.n() == PlaybackStateCompat.STATE_PAUSED) && !viewModel.isPageTracked) {
                viewModel.isPageTracked = true
                viewModel.analytics.trackPageOpened(
                    EvgenAnalytics.page_id.Player,
                    (viewModel.audiobookState.value as Book).title,
                    SynthesisMapper.parseTypeName(viewModel.audiobookState.value as Book2),
                    viewModel.audiobookUuid,
                    EvgenAnalytics.uuidType.Audiobook
                )
            }
            // STATE_PLAYING maps to OffState, STATE_BUFFERING and STATE_NONE map to OnState, and
            // every other state maps to ActiveState.
            val state = when (stateCompat.n()) {
                PlaybackStateCompat.STATE_PLAYING -> ToggleState.OffState
                PlaybackStateCompat.STATE_BUFFERING,
                PlaybackStateCompat.STATE_NONE -> ToggleState.OnState
                else -> ToggleState.ActiveState
            }
            // Emitted after the tracking check, so the analytics call finishes before the toggle
            // state goes downstream.
            downstream.emit(state)
        }
    }

    private class PlaybackStateFlow2(
        private val upstream: Flow<PlaybackStateCompat>,
        private val viewModel: Player2ViewModel
    ) : Flow<ToggleState> {
        override suspend fun collect(collector: FlowCollector<ToggleState>) {
            // Several collectors each get their own emitter, but all of them share isPageTracked
            // on the view model.
            upstream.collect(PlaybackStateFlow2Emitter(collector, viewModel))
        }
    }

    private class IsPlayingEmitter(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<PlaybackStateCompat> {
        override suspend fun emit(value: PlaybackStateCompat) {
            downstream.emit(value.n() == PlaybackStateCompat.STATE_PLAYING)
        }
    }

    private class IsPlayingFlow(
        private val upstream: Flow<PlaybackStateCompat>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(IsPlayingEmitter(collector))
        }
    }

    private class MetadataEmitter(
        private val downstream: FlowCollector<Int>
    ) : FlowCollector<MediaMetadataCompat> {
        override suspend fun emit(value: MediaMetadataCompat) {
            // Converting to Int truncates the Long.
            val metadataObject = value.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER)
            val trackNumber = metadataObject.toInt()
            downstream.emit(trackNumber)
        }
    }

    private class MetadataFlow(
        private val upstream: Flow<MediaMetadataCompat>
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(MetadataEmitter(collector))
        }
    }

    // Reloads the chapters whenever the upstream list changes; the list itself is not used.
    private class ChaptersEmitter(
        private val downstream: FlowCollector<Any?>,
        private val viewModel: Player2ViewModel
    ) : FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            downstream.emit(viewModel.getChaptersUseCase.getChapters(viewModel.audiobookUuid))
        }
    }

    /**
     * Each downstream value is the result of getChapters, typed as Any? because the use case
     * result is passed through unchanged.
     */
    private class ChaptersFlow(
        private val upstream: Flow<List<*>>,
        private val viewModel: Player2ViewModel
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(ChaptersEmitter(collector, viewModel))
        }
    }

    private class BookDurationEmitter(
        private val downstream: FlowCollector<Long?>
    ) : FlowCollector<AudiobookAudio?> {
        override suspend fun emit(value: AudiobookAudio?) {
            // For example, a duration of 90 becomes 90000; null input gives null.
            downstream.emit(value?.let { it.duration * 1000 })
        }
    }

    private class BookDurationFlow(
        private val upstream: Flow<AudiobookAudio?>
    ) : Flow<Long?> {
        override suspend fun collect(collector: FlowCollector<Long?>) {
            upstream.collect(BookDurationEmitter(collector))
        }
    }

    /**
     * ProgressEmitter fills first with the scaled position and second with the full duration from
     * the same metadata.
     */
    private data class SeekBarTouchProgress(
        val first: Long,
        val second: Long
    )

    /**
     * Which playback states lead to each object is decided only in PlaybackStateFlow2Emitter.
     */
    sealed class ToggleState {
        object OnState : ToggleState()
        object OffState : ToggleState()
        object ActiveState : ToggleState()
    }
}
