/*
 * Switches the synthesis voice for the current book and ignores a voice equal to the one already
 * selected. Otherwise it logs the choice, saves it under the book uuid, publishes it, and restarts
 * playback while the UI state moves from in progress to idle.
 */
package reader.synthesis

import kotlinx.coroutines.CoroutineScope
import reader.synthesis.SynthesisUiManager.UiState
import tts.voice.SynthesisVoice

class SelectBookLambda(
    private val voice: SynthesisVoice,
    private val synthesisUiManager: SynthesisUiManager
) {
    suspend fun invoke(scope: CoroutineScope) {
        if (voice == synthesisUiManager.selectedVoiceFlow.value) {
            return
        }

        synthesisUiManager.analyticsHelper.logVoiceSelected(voice)
        synthesisUiManager.settingsRepository.saveSynthesisVoice(
            synthesisUiManager.bookSnapshot.uuid,
            voice.uuid
        )

        synthesisUiManager.selectedVoiceState.value = voice

        try {
            synthesisUiManager.uiStateFlow.value = UiState.InProgressState
            synthesisUiManager.restartPlayback(voice)
            synthesisUiManager.uiStateFlow.value = UiState.IdleState
        } catch (exception: Throwable) {
            synthesisUiManager.uiStateFlow.value = UiState.ErrorState
            synthesisUiManager.stopPlay(canShowLoading = true)
            throw exception
        }
        return
    }
}
