/*
 * Holds one suggest button ready for display: shown text, text and callback data to send, and
 * translation.
 */
package app.chat.timeline

import com.yandex.messaging.core.net.entities.directives.Button

data class SuggestButton(
    val index: Int,
    val buttonInfo: Button,
    val text: String,
    val sendText: String,
    val sendData: MessageCallbackData?,
    val translatedText: String?,
)
