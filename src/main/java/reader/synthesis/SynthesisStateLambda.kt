/*
 * Combines player and playlist inputs into one synthesis panel state. It checks conditions in
 * priority order, so loading wins over playing, playing over paused, paused over stopped, and
 * stopped over hidden, and then logs the result together with every input.
 */
package reader.synthesis

import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.feature.synthesis.model.PlaylistLoadingState
import synthesis.playback.stateName

class SynthesisStateLambda {
    suspend fun invokeWith(
        playerState: Int,
        playWhenReady: Boolean,
        playlistLoadingState: PlaylistLoadingState,
        initialLoadingState: SynthesisUiManager.UiState,
        playlistIsEmpty: Boolean,
        showPanelWhenStopped: Boolean,
    ): SynthesisState {
        // player state codes: 2 = buffering, 3 = ready
        val synthesisState = when {
            playerState == 2 ||
                    playlistLoadingState.isLoading ||
                    initialLoadingState.isInProgress -> {
                SynthesisState.LoadingState
            }
            playerState == 3 && playWhenReady -> {
                SynthesisState.PlayingState
            }
            // This branch is reached only when nothing is loading and the player is not playing,
            // so a non-empty playlist counts as paused. For example, player state 3 with
            // playWhenReady false lands here.
            !playlistIsEmpty -> {
                SynthesisState.PausedState
            }
            // With an empty playlist the panel stays visible as stopped only after an initial
            // loading error or when showPanelWhenStopped is set; in every other case it is hidden.
            initialLoadingState == SynthesisUiManager.UiState.ErrorState
                    || showPanelWhenStopped -> {
                SynthesisState.StoppedState
            }
            else -> {
                SynthesisState.HiddenState
            }
        }

        Logger.d(
                tag = "SynthesisUIManager",
                message = "synthesis state changed: $synthesisState"
                        + ", playerState ${playerState.stateName()}"
                        + ", playWhenReady $playWhenReady"
                        + ", playlistLoadingState $playlistLoadingState"
                        + ", initialLoadingState $initialLoadingState"
                        + ", playlistIsEmpty $playlistIsEmpty"
                        + ", showPanelWhenStopped $showPanelWhenStopped"
        )

        return synthesisState
    }
}
