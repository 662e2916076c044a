/*
 * Describes where a web chat link should lead: to notes, to the chats list, or to a chat with an
 * optional dialog, prefilled text, model, deeplink and flags.
 */
package deeplink2

import app.dialog.DialogId

sealed interface ChatDirection {

    data object Notes : ChatDirection

    data object ChatsList : ChatDirection

    data class Chat(
        val dialogId: DialogId? = null,
        val text: String? = null,
        val model: String? = null,
        val aliceDeeplink: String? = null,
        val drawPicture: Boolean = false,
        val listeningEnabled: Boolean = false,
    ) : ChatDirection {
        companion object {
            // True for query parameters that are not set from the chat direction itself
            fun isUnreservedParam(param: String): Boolean {
                // The listen parameter is not reserved here, so it is copied through and may be
                // rewritten separately.
                return param != "set_text" &&
                        param != "model" &&
                        param != "alice_deeplink" &&
                        param != "draw_picture"
            }
        }
    }
}
