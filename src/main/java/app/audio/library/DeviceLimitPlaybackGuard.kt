/*
 * Watches the media session's playback state and, each time playback becomes active while a book
 * is loaded, asks the device-limit manager to bind this device for that book. A LimitIsReached
 * result pauses the player and sends ContinueSignal.INSTANCE to the error handler.
 * PlayingStateFlow turns each PlaybackStateCompat into a Boolean, and observePlaybackState builds
 * the pipeline that consumes it. Because init runs that pipeline, every guard made through the
 * assisted factory sets up its own observation on the scope it was given.
 */
package app.audio.library

import android.support.v4.media.session.PlaybackStateCompat
import app.audio.tracking.ContinueSignal
import app.audio.tracking.PlayerErrorHandler
import app.book.model.Audiobook
import app.devicelimit.DeviceLimitBackgroundManager
import app.platform.catchAndLogIn
import app.playback2.AudioSessionManager
import com.lanvivan.core.account.limits.BindingResult
import com.lanvivan.core.storage.preferences.base.Preferences
import com.google.android.exoplayer2.Player
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

class DeviceLimitPlaybackGuard @AssistedInject constructor(
    private val serviceConnection: AudioSessionManager,
    private val deviceLimitBackgroundManager: DeviceLimitBackgroundManager,
    private val preferences: Preferences,
    @Assisted private val coroutineScope: CoroutineScope,
    @Assisted private val currentAudiobook: StateFlow<Audiobook?>,
    @Assisted private val player: Player,
    @Assisted private val errorHandler: PlayerErrorHandler,
) {
    // Maps playback states to whether playback is active (buffering or playing).
    class PlayingStateFlow(private val upstream: Flow<PlaybackStateCompat>) : Flow<Boolean> {
        class PlayingStateCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<PlaybackStateCompat> {
            override suspend fun emit(value: PlaybackStateCompat) {
                // Buffering and playing both map to true. A BUFFERING then PLAYING sequence
                // therefore emits true, true, which distinctUntilChanged in observePlaybackState
                // reduces to a single bind attempt.
                val playing = value.state == PlaybackStateCompat.STATE_BUFFERING ||
                    value.state == PlaybackStateCompat.STATE_PLAYING
                collector.emit(playing)
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(PlayingStateCollector(collector))
        }
    }

    @AssistedFactory
    interface DeviceLimitPlaybackGuardFactory {
        fun create(
            coroutineScope: CoroutineScope,
            currentAudiobook: StateFlow<Audiobook?>,
            player: Player,
            errorHandler: PlayerErrorHandler,
        ): DeviceLimitPlaybackGuard
    }

    init {
        observePlaybackState()
    }

    // Binds the device when playback starts and pauses if the device limit is reached.
    fun observePlaybackState() {
        // distinctUntilChanged means binding is tried only on the first true or on a false-to-true
        // change, not on every state update. conflate lets a slow bindDevice2 call skip
        // intermediate values and see only the latest one.
        serviceConnection.playbackState.let(::PlayingStateFlow).distinctUntilChanged().conflate()
            .filter { playing ->
                val yandexAutoIsConnected = preferences.yandexAutoIsConnected
                // The preferences flag is read again on each emission, so changing it affects the
                // next start. While it is set, starts are dropped before any binding is tried.
                playing && !yandexAutoIsConnected
            }
            .mapNotNull { currentAudiobook.value }
            .map { audiobook ->
                deviceLimitBackgroundManager.bindDevice2(audiobook)
            }
            .onEach { result ->
                if (result == BindingResult.LimitIsReached) {
                    // Only LimitIsReached stops playback; any other BindingResult leaves the
                    // player running. The pause is issued before the error handler is called.
                    player.pause()
                    errorHandler.handleError(ContinueSignal.INSTANCE)
                }
            }
            .catchAndLogIn(coroutineScope)
    }
}
