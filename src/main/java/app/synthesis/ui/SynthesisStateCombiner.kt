/*
 * Reduces player and loading inputs to a single PlayerState and logs each mapping from inputs to
 * result. The branches are checked in order, so an earlier match wins.
 */
package app.synthesis.ui

import androidx.media3.common.Player
import app.player3.PlayerState
import app.synthesis.ui.SynthesisUiManager.SynthesisState
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.reader2.synthesis.impl.model.PlaylistLoadingState
import playback.SynthesisPlayerUtils

internal class SynthesisStateCombiner {

    suspend fun invokeState(
        label: Int,
        playWhenReady: Boolean,
        playlistLoadingState: PlaylistLoadingState,
        initialLoadingState: SynthesisState,
        playlistIsEmpty: Boolean,
        showPanelWhenStopped: Boolean,
    ): PlayerState {
        // Example: buffering with a non-empty playlist gives Loading, not Paused. If nothing is
        // loading and the player is ready with playWhenReady false and an empty playlist, the
        // result is Stopped or Hidden, depending on the Error state and the panel flag.
        val state = when {
            label == Player.STATE_BUFFERING
                    || playlistLoadingState.isLoading
                    || initialLoadingState.isActive -> PlayerState.Loading
            label == Player.STATE_READY && playWhenReady -> PlayerState.Playing
            // A non-empty playlist that is neither loading nor playing shows as Paused, whatever
            // the error or panel flag.
            !playlistIsEmpty -> PlayerState.Paused
            initialLoadingState == SynthesisState.Error || showPanelWhenStopped -> PlayerState.Stopped
            else -> PlayerState.Hidden
        }
        Logger.d(
            tag = "SynthesisUIManager",
            message = {
                "synthesis state changed: $state, playerState ${SynthesisPlayerUtils.stateName(label)}, playWhenReady $playWhenReady, " +
                        "playlistLoadingState $playlistLoadingState, initialLoadingState $initialLoadingState, " +
                        "playlistIsEmpty $playlistIsEmpty, showPanelWhenStopped $showPanelWhenStopped"
            }
        )
        return state
    }
}
