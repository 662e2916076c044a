/*
 * Switches to a new voice unless it equals the current synthesis value, then records and saves the
 * choice and changes voice while publishing progress through playState.
 */
package app.synthesis.ui

import app.synthesis.ui.SynthesisUiManager.SynthesisState
import tts.voice.SynthesisVoice

internal class SynthesisLoadAction(private val voice: SynthesisVoice, private val manager: SynthesisUiManager) {

    suspend fun execute() {
        if (voice == manager.synthesisFlow.value) {
            return
        }
        val book = manager.bookManager.loadNextEpisode()
        manager.analyticsHelper.trackVoiceSelected(voice)
        // The voice is saved against the uuid of the book that loadNextEpisode returns.
        manager.synthesisSettingsRepository.updateVoice(book.uuid, voice.uuid)
        manager.selectedVoice.value = voice
        try {
            manager.playState.value = SynthesisState.InProgress
            manager.changeVoiceFor(voice)
            manager.playState.value = SynthesisState.Idle
        } catch (error: Throwable) {
            manager.playState.value = SynthesisState.Error
            manager.stopPlay2(true)
            throw error
        }

    }
}
