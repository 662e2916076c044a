/*
 * Turns an input writing state into what the chat input shows: the send-area Mesix state, the text
 * in the input controller and the hidden clear button. setPhase stores the state and, when it is
 * not null, dispatches on its phase to one of three render methods. Each render first syncs the
 * input text, then picks a Mesix state, with a positive waitFor always giving a recording state.
 * The Empty and ReadyToSend renders invoke the optional callback only when Mesix switches into
 * Text from another state.
 */
package app.chat.input

import android.text.TextUtils
import android.view.View
import com.yandex.messaging.input.bricks.writing.InputWritingPhase
import com.yandex.messaging.internal.view.input.mesix.Mesix
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.Logger2
import mentions.InputTextController

class InputPhasePresenter @Inject constructor(
    private val ui: ChatInputView,
    private val inputTextController: InputTextController,
    private val mesix: Mesix
) {
    private var phase: InputWritingState? = null
    private var callback: (() -> Unit)? = null

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    fun setPhase(state: InputWritingState?) {
        this.phase = state
        // A null state is stored but renders nothing, so the UI keeps whatever it last showed.
        state?.let(::renderPhase)
    }

    private fun renderPhase(state: InputWritingState) {
        when (state.phase) {
            InputWritingPhase.Empty -> renderEmptyPhase(state)
            InputWritingPhase.ReadyToSend -> renderReadyToSendPhase(state)
            InputWritingPhase.SendingMessagesSettingsPanelState -> renderSettingsPhase(state)
        }
    }

    private fun renderEmptyPhase(state: InputWritingState) {
        // Throws IllegalStateException if the text holds any non-whitespace, for example "a",
        // while the phase is Empty.
        check(state.text.trim().isBlank()) { "Text should be empty in Empty phase." }
        syncInputText(state.text)
        // Order matters: a pending wait beats voice recording, and voice beats plain text.
        val newState = when {
            state.waitFor > 0 -> currentOrRecordingState(state)
            state.canRecordVoice -> Mesix.State.Voice
            else -> Mesix.State.Text
        }
        // Reading the previous state before assigning lets the callback fire on transitions only:
        // Voice to Text fires it, Text to Text does not.
        val isTextBefore = mesix.state is Mesix.State.Text
        mesix.state = newState
        if (!isTextBefore && newState is Mesix.State.Text) {
            callback?.invoke()
        }
        ui.clearButton.visibility = View.GONE
    }

    private fun renderReadyToSendPhase(state: InputWritingState) {
        syncInputText(state.text)
        // Unlike the Empty phase, there is no voice choice here, so anything but a wait yields
        // Text.
        val newState = if (state.waitFor > 0) {
            currentOrRecordingState(state)
        } else {
            Mesix.State.Text
        }
        val isTextBefore = mesix.state is Mesix.State.Text
        mesix.state = newState

        if (!isTextBefore && newState is Mesix.State.Text) {
            callback?.invoke()
        }
        ui.clearButton.visibility = View.GONE
    }

    private fun renderSettingsPhase(state: InputWritingState) {
        syncInputText(state.text)
        // The settings phase never invokes the callback, even when the state changes.
        val newState = if (state.waitFor > 0) {
            currentOrRecordingState(state)
        } else {
            Mesix.State.Settings
        }
        mesix.state = newState
        ui.clearButton.visibility = View.GONE
    }

    private fun createRecordingState(state: InputWritingState): Mesix.State {
        // waitFor is read as seconds, so a waitFor of 3 gives a three-second Recording interval.
        val interval = state.waitFor.toDuration(DurationUnit.SECONDS)
        return Mesix.State.Recording(interval)
    }

    // Reuses a recording state that is already shown instead of restarting it.
    private fun currentOrRecordingState(state: InputWritingState): Mesix.State {
        return (mesix.state as? Mesix.State.Recording) ?: createRecordingState(state)
    }

    private fun syncInputText(text: String) {
        // Comparing first means setText runs only when the texts differ.
        if (!TextUtils.equals(text, inputTextController.text)) {
            // Checking isEnabled first skips building the log string when logging is off.
            if (Logger2.isEnabled()) {
                Logger2.log(
                    "ChatInputView",
                    "text=$text, inputTextController.text=${inputTextController.text}"
                )
            }
            // The second argument is the text length, for example 2 for "hi".
            inputTextController.setText(text, text.length)
        }
    }
}
