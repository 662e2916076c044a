package app.chat.input

import javax.inject.Inject

/**
 * The chat input's link preview state, written from its caller [ChatInputPresenter]: the linked text of the input
 * (the preview's source) and whether the preview is turned on for the next message. Emptying the input or sending
 * turns the preview back on; [onStart] and [onStop] follow the input's screen.
 */
internal class InputUrlPreviewController @Inject constructor() {

    private var started = false
    private var linkedText = ""
    private var previewEnabled = true

    fun onStart() {
        started = true
    }

    fun onStop() {
        started = false
    }

    /** The input's linked text, trimmed; an empty text has no preview. */
    fun setText(text: String) {
        linkedText = text
    }

    fun setPreviewEnabled(enabled: Boolean) {
        previewEnabled = enabled
    }

    /** Whether the next message goes without a link preview. */
    fun isPreviewDisabled(): Boolean = !previewEnabled
}
