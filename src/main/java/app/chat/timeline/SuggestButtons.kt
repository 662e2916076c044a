/*
 * Holds the directive buttons of one source message with optional translations kept by button
 * index. mapButtons lazily turns each button into a SuggestButton, choosing translated or original
 * titles.
 */
package app.chat.timeline

import com.yandex.messaging.core.net.entities.directives.Button

internal data class SuggestButtons(
    val sourceMessageId: Long,
    val buttons: Array<Button>,
    val translations: List<String?>?,
) {
    val buttonCount: Int
        get() = buttons.size

    fun mapButtons(needTranslation: Boolean): Sequence<SuggestButton> {
        return buttons.asSequence().mapIndexed { index, button ->
            createSuggestButton(needTranslation, index, button)
        }
    }

    companion object {
        private fun SuggestButtons.createSuggestButton(
            needTranslation: Boolean,
            index: Int,
            button: Button,
        ): SuggestButton {
            // When a translations list is present, it is read at the button's position, so it
            // needs at least as many entries as there are buttons.
            val translation = translations?.get(index)
            // A translation counts only when requested and not blank. For example, "  " with
            // needTranslation true falls back to button.title.
            val translatedTitle = translation?.takeIf { needTranslation && it.isNotBlank() }

            // With no usable translation, title must be non-null, and sendText also needs text or
            // title set.
            return SuggestButton(
                index = index,
                buttonInfo = button,
                text = (translatedTitle ?: button.title)!!,
                sendText = (button.text ?: button.title)!!,
                sendData = getCallbackData(button.payload)?.let { MessageCallbackData(it) },
                translatedText = translatedTitle
            )
        }

        /**
         * Only a map payload whose "callback_data" entry is itself a map yields data. Any other
         * shape gives null, leaving sendData null.
         */
        @Suppress("UNCHECKED_CAST")
        fun getCallbackData(payload: Any?): Map<String, Any>? = (payload as? Map<String, Any>)?.get("callback_data") as? Map<String, Any>
    }
}
