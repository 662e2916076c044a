/*
 * Holds the chat input's writing phase, text, waitFor value and whether voice recording is
 * allowed.
 */
package app.chat.input

import com.yandex.messaging.input.bricks.writing.InputWritingPhase

data class InputWritingState(
    val phase: InputWritingPhase,
    val text: String,
    val waitFor: Long,
    val canRecordVoice: Boolean
)
