/*
 * Clears the typed text in the chat input view's text field.
 */
package app.chat.input

import javax.inject.Inject

class InputUiController @Inject constructor(
    private val ui: ChatInputView
) {
    fun clearWriting() {
        ui.textInput.clear()
    }
}
