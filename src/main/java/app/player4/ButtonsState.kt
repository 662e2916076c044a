/*
 * Immutable flags for the bookmark, recap and rebranding buttons plus the audio button view state;
 * every field defaults to off or hidden.
 */
package app.player4

import listen.state.VoiceController

data class ButtonsState(
    val isBookmarkActive: Boolean = false,
    val isBookmarkTooltipVisible: Boolean = false,
    val audioButtonState: VoiceController.ViewState = VoiceController.ViewState.HiddenState,
    val hasRecap: Boolean = false,
    val isRecapTooltipVisible: Boolean = false,
    val aiCometRebrandingApplied: Boolean = false,
)
