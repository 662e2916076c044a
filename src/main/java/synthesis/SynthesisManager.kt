package synthesis

import androidx.media3.common.Player
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.storage.preferences.base.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import reader.synthesis.PlayerState

/**
 * The reader's read-aloud controls: the start button, the mini player and the onboarding shown
 * before the first start. Playback runs on [player], the synthesis session's player; without one
 * the start button stays hidden and nothing plays.
 */
class SynthesisManager(
    scope: CoroutineScope,
    private val player: Player?,
) {

    sealed interface Event {
        /** The onboarding is due before the first start; [source] is the start it holds back. */
        data class ShowOnboarding(val source: EvgenAnalytics.StartSynthesisSource) : Event
    }

    private val mutableEvents = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    val events: Flow<Event> = mutableEvents.asSharedFlow()

    private val state = MutableStateFlow(currentState())

    /** The state the start button shows: a spinner while loading, pause while playing. */
    internal val buttonState: StateFlow<PlayerState> = state.asStateFlow()

    /** The mini player shows while something is loading, playing or paused. */
    val isMiniPlayerVisible: StateFlow<Boolean> = state
        .map { it == PlayerState.Loading || it == PlayerState.Playing || it == PlayerState.Paused }
        .stateIn(scope, SharingStarted.Eagerly, false)

    val isButtonVisible: Flow<Boolean> = MutableStateFlow(player != null).asStateFlow()

    private val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            state.value = currentState()
        }
    }

    init {
        player?.addListener(listener)
    }

    /**
     * The start button and the mini player's play button: pauses what plays or loads, resumes what is
     * paused, and otherwise starts reading aloud, after the onboarding the first time.
     */
    fun start(source: EvgenAnalytics.StartSynthesisSource) {
        val player = player ?: return
        when (state.value) {
            PlayerState.Playing, PlayerState.Loading -> player.pause()
            PlayerState.Paused -> player.play()
            PlayerState.Stopped, PlayerState.Hidden -> {
                if (!Preferences.isSynthesisInfoShown) {
                    mutableEvents.tryEmit(Event.ShowOnboarding(source))
                    return
                }
                if (player.playbackState == Player.STATE_ENDED) player.seekToDefaultPosition()
                player.prepare()
                player.play()
            }
        }
    }

    /** The reader closed the onboarding: it is not shown again, and the start it held back goes on. */
    fun skipOnboarding(event: Event.ShowOnboarding) {
        Preferences.isSynthesisInfoShown = true
        start(event.source)
    }

    /** Ends reading aloud; the mini player hides. */
    fun stop() {
        player?.stop()
    }

    /** The reader left the screen: what plays goes on in the background, a pause is ended. */
    fun onStop() {
        if (state.value == PlayerState.Paused) {
            player?.stop()
        }
    }

    fun release() {
        player?.removeListener(listener)
    }

    private fun currentState(): PlayerState {
        val player = player ?: return PlayerState.Hidden
        return when {
            player.mediaItemCount == 0 || player.playbackState == Player.STATE_IDLE -> PlayerState.Hidden
            player.playbackState == Player.STATE_BUFFERING -> PlayerState.Loading
            player.playbackState == Player.STATE_ENDED -> PlayerState.Stopped
            player.playWhenReady -> PlayerState.Playing
            else -> PlayerState.Paused
        }
    }
}
