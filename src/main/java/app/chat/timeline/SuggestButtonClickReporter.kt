/*
 * Sends a "suggest btn click" analytics event for the requested chat with its id, type and
 * addressee plus the two numbers the caller passes.
 */
package app.chat.timeline

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatTypeResolver
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import javax.inject.Inject

class SuggestButtonClickReporter @Inject constructor(
    private val chatRequest: ChatRequest,
    private val analytics: AppMetricaReporter,
    private val chatScopeBridge: ChatComponentManager
) {
    fun reportButtonClick(n: Int, buttonPosition: Int) {
        // When no reader or database exists for the chat request, no event is sent.
        chatScopeBridge.getReader(chatRequest)?.database?.let {
            analytics.reportEvent("suggest btn click", hashMapOf<String, Any>(
                "chat id" to it.chatId,
                "chat type" to ChatTypeResolver.describeStoredChat(it),
                "addressee id" to (it.addresseeId ?: "null"),
                "n" to n,
                "button position" to buttonPosition
            ))
        }
    }
}
