/*
 * Declares the player contract. State, volume, duration, buffering, errors, snackbar, session,
 * synthesis and progress are exposed as flows, next to boolean and position getters for the
 * current state. Commands start, restart or stop synthesis playback, pause, resume, seek, change
 * the volume and set the synthesis source. Snackbar visibility is modelled as NotShown, or as
 * Shown together with the source that started synthesis.
 */
package app.player3

import app.book.model.Book2
import com.lanvivan.analytics.evgen.EvgenAnalytics.StartSynthesisSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface Player2 {

    val playerStateFlow: StateFlow<PlayerState>
    val eventsFlow: Flow<PlayerEvent>
    val volumeFlow: StateFlow<Float>
    val durationFlow: StateFlow<Int>
    val bufferingFlow: StateFlow<Int>
    val errorFlow: StateFlow<Throwable?>
    val snackbarFlow: StateFlow<SnackbarState>
    val sessionFlow: StateFlow<PlayerSession>
    val isBuffering: Boolean
    val isPlaying: Boolean
    val isPaused: Boolean
    val isLoading: Boolean
    val isStopped: Boolean
    val isHidden: Boolean
    val currentPosition: Int

    val playbackInfo: Book2
    val synthesisFlow: StateFlow<SynthesisState>
    val progressFlow: StateFlow<PlaybackProgressInfo>

    sealed class SnackbarState {

        data object NotShown : SnackbarState()

        // Keeps the StartSynthesisSource that the snackbar is shown for.
        data class Shown(val source: StartSynthesisSource): SnackbarState()
    }

    data class SnackbarEvent(
        val message: String,
        val showErrorIcon: Boolean = false,
    )

    fun stopPlay(fade: Boolean = false)
    fun hideSnackbar()
    fun hidePlayer()
    fun playSynthesis(source: StartSynthesisSource)
    fun playSynthesisFromRemote(source: StartSynthesisSource)
    fun restartSynthesis(source: StartSynthesisSource)
    fun playSynthesisFallback(source: StartSynthesisSource)

    fun setVolume(volume: Float)

    fun pause()

    fun resume()

    fun seekTo(position: Int)

    fun setPlaybackSource(source: SynthesisFlowSource?)

}
