/*
 * Chooses whether the chat-creation chooser shows a toolbar.
 */
package app.chat.create

data class ChatCreateChooserConfiguration(val withToolbar: Boolean = false)
