/*
 * Bundles query text, an optional chat request and a new-chat flag.
 */
package business

import com.yandex.messaging.ChatRequest

data class BusinessSearchFilter(
    val query: String,
    val suggestChatRequest: ChatRequest? = null,
    val isNewChat: Boolean = false
)
