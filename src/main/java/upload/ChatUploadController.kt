/*
 * Connects main-thread callers to the per-chat component's attachment cache. observeUpload follows
 * the chat component for a request and relays the pending attachments of one message from it.
 * cancelUpload clears that message's attachments from a new app scope. Both reach the cache
 * through the component's linkGeneratorProvider.
 */
package upload

import app.common.ThreadUtils
import app.factories.CoroutineDispatchers
import app.factories.ScopeProvider
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ChatUploadController @Inject constructor(
    private val chatScopeBridge: Lazy<ChatComponentManager>,
    private val scopes: ScopeProvider,
    private val dispatchers: CoroutineDispatchers
) {
    fun observeUpload(
        chatRequest: ChatRequest,
        messageId: String
    ): Flow<MessageAttachments?> {

        // Only the call must be on the main thread; flowOn moves the upstream collection onto the
        // logic dispatcher.
        ThreadUtils.requireMainThread()

        // transformLatest cancels the previous component's stream whenever a new component is
        // emitted. distinctUntilChanged then drops repeats that are equal under
        // MessageAttachments' data-class equality.
        return chatScopeBridge.get().observeComponent(chatRequest)
            .transformLatest { chatComponent ->
                emitAll(chatComponent.linkGeneratorProvider().observeAttachments(messageId))
            }
            .distinctUntilChanged()
            .flowOn(dispatchers.logic())
    }

    fun cancelUpload(chatRequest: ChatRequest, messageId: String) {
        val coroutineScope = scopes.createAppScope()
        coroutineScope.launch {
            // Dagger's Lazy.get is done on the background dispatcher, so building the manager on
            // first access does not happen on the calling thread.
            val syncChatScopeBridge = withContext(dispatchers.background()) {
                chatScopeBridge.get()
            }
            // This suspends until the component exists. The reset is fire-and-forget, and the
            // caller is not told when it completes.
            val chatComponent = syncChatScopeBridge.awaitChatComponent(chatRequest)
            chatComponent.linkGeneratorProvider().resetAttachments(messageId)
        }
    }
}
