/*
 * Updates a chat's organization id by resolving the chat's component from a request and calling
 * its analytics logger, returning that call's result. Both entry points run the work on the chat
 * dispatcher through withContext, so callers may invoke it from any coroutine context.
 */
package app.chat.flows

import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.UpdateOrganizationResult
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import kotlinx.coroutines.withContext
import app.chat.admins.SuspendAction
import javax.inject.Inject

class ChatLookupUseCase @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val dispatchers: CoroutineDispatchers
) : SuspendAction<ChatLookupUseCase.Params, UpdateOrganizationResult> {

    /**
     * Delegates to loadChatForParams, so the SuspendAction entry point and direct callers share
     * one code path.
     */
    override suspend fun process(params: Params) = loadChatForParams(params)

    suspend fun loadChatForParams(params: Params) = withContext(dispatchers.chatDispatcher()) {
        // The component lookup and the update both run inside the chat dispatcher context.
        chatScopeBridge.awaitChatComponent(params.chatRequest).analyticsLogger().updateChatOrganization(params.orgId)
    }

    data class Params(val chatRequest: ChatRequest, val orgId: Long)

}
