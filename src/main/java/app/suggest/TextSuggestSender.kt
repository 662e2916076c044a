/*
 * Sends a suggest request through the link previewer of the chat component matching the injected
 * chat request, launched via CoroutineLauncher with the profile scope's coroutine context.
 */
package app.suggest

import app.coroutines.CoroutineLauncher
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.profile.ProfileCoroutineScope
import javax.inject.Inject

class TextSuggestSender @Inject constructor(
    private val chatRequest: ChatRequest,
    private val chatScopeBridge: ChatComponentManager,
    private val profileCoroutineScope: ProfileCoroutineScope
) {

    suspend fun sendTextSuggest(suggestData: SendTextSuggestData) {
        CoroutineLauncher.runIn(profileCoroutineScope.coroutineContext) {
            // Both the component lookup and the send happen inside the launched block.
            chatScopeBridge.awaitChatComponent(chatRequest)
                .linkPreviewer.sendSuggest(suggestData)
        }
    }
}
