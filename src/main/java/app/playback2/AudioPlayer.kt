/*
 * Routes playback commands and state to whichever PlayerControls implementation matches the
 * current connection type. ConnectionSwitchFlow turns each received PlayerConnectionType into
 * either the AudioSessionManager or the PlaybackController, and controllerFlow holds the latest
 * choice, starting from the AudioSessionManager. Each exposed StateFlow follows one flow of the
 * current controller through transformLatest. Commands read controllerFlow.value when called and
 * forward to it.
 */
package app.playback2

import coroutines.JobFactory
import android.support.v4.media.session.PlaybackStateCompat
import app.audio.playback.sendAudiobook
import app.book.model.Audiobook
import app.player2.PlayerConnectionTypeHolder
import com.lanvivan.core.model.player.PlayerConnectionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

class AudioPlayer @Inject constructor(
    playerConnectionTypeHolder: PlayerConnectionTypeHolder,
    private val audio2ServiceConnection: AudioSessionManager,
    meldedorConnection: PlaybackController,
) : PlayerControls {
    /**
     * Every StateFlow below is started eagerly in this scope, so collection begins during
     * construction and runs on the main dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main + JobFactory.default())

    /**
     * Passing this is workable because audio2ServiceConnection is a constructor property, already
     * set before this initializer runs and before the switch flow reads it.
     */
    private val controllerFlow = ConnectionSwitchFlow(playerConnectionTypeHolder.connectionType, this, meldedorConnection)
        .stateIn(scope, SharingStarted.Eagerly, audio2ServiceConnection)

    /**
     * transformLatest cancels the emitAll on the previous controller when a new one arrives, so
     * values from a replaced controller stop flowing; null holds until the current controller
     * emits.
     */
    private val metadataFlow: StateFlow<Audiobook?> = controllerFlow.transformLatest {
        emitAll(it.metadata2)
    }.stateIn(scope, SharingStarted.Eagerly, null)

    private val isPlayingFlow: StateFlow<Boolean> = controllerFlow.transformLatest {
        emitAll(it.positionFlow)
    }.stateIn(scope, SharingStarted.Eagerly, false)

    private val playbackPositionFlow: StateFlow<Long> = controllerFlow.transformLatest {
        emitAll(it.speedFlow)
    }.stateIn(scope, SharingStarted.Eagerly, 0L)

    private val playbackStateFlow: StateFlow<PlaybackStateCompat> = controllerFlow.transformLatest {
        emitAll(it.playbackState)
    }.stateIn(scope, SharingStarted.Eagerly, PlaybackStateCompat.Builder().build())

    private val durationFlow: StateFlow<PlayerControls.MiniPlayerMetadataInfo?> = controllerFlow.transformLatest {
        emitAll(it.bufferingFlow)
    }.stateIn(scope, SharingStarted.Eagerly, null)

    fun loadAudiobook(audiobook: Audiobook) {
        // Only acts when the current controller is an AudioSessionManager with non-null
        // transportControls; otherwise the audiobook is dropped without error.
        controllerFlow.value.let { it as? AudioSessionManager }?.transportControls?.sendAudiobook(audiobook)
    }

    override val positionFlow: StateFlow<Boolean>
        get() = isPlayingFlow

    override fun stop() {
        controllerFlow.value.stop()
    }

    override val metadata2: StateFlow<Audiobook?>
        get() = metadataFlow

    override val speedFlow: StateFlow<Long>
        get() = playbackPositionFlow

    override val bufferingFlow: StateFlow<PlayerControls.MiniPlayerMetadataInfo?>
        get() = durationFlow

    override val playbackState: StateFlow<PlaybackStateCompat>
        get() = playbackStateFlow

    override fun rewind() {
        controllerFlow.value.rewind()
    }

    override fun pause() {
        controllerFlow.value.pause()
    }

    override fun play() {
        controllerFlow.value.play()
    }

    // Emits the controls matching each received connection type.
    class ConnectionSwitchFlow(
        private val connectionType: Flow<PlayerConnectionType>,
        private val audioPlayer: AudioPlayer,
        private val meldedorConnection: PlaybackController,
    ) : Flow<PlayerControls> {
        /**
         * Emits once per connection type received, so repeated values re-emit the same controller;
         * stateIn then suppresses equal consecutive values.
         */
        override suspend fun collect(collector: FlowCollector<PlayerControls>) {
            connectionType.collect {
                collector.emit(
                    when (it) {
                        PlayerConnectionType.DEFAULT -> audioPlayer.audio2ServiceConnection
                        PlayerConnectionType.ALICE -> meldedorConnection
                    }
                )
            }
        }
    }
}
