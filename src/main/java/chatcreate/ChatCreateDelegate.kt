package chatcreate

import com.yandex.messaging.ChatRequest

/**
 * Takes the request the chat info screen builds (a channel or a group chat) when its create button
 * is pressed; ChatCreateInfoComponentProvider's listener opens the member chooser with it.
 */
interface ChatCreateDelegate {
    fun onChatRequest(chatRequest: ChatRequest)
}
