package com.yandex.messaging.internal.backendconfig

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.entities.ChatBackendConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The backend settings of one chat as a flow, from its chat component's [ChatBackendConfigReader]: starred
 * messages follow the reader's favorites flag (the same flag gates the star in the message menu) and the invite
 * link is hidden when the backend gives the chat none. The reader carries no participants, polls or threads
 * flags, so those keep [ChatBackendConfig]'s defaults. A new value is emitted only when it differs.
 */
class BackendConfigProvider @Inject constructor(
    private val chatComponentManager: ChatComponentManager,
    dispatchers: CoroutineDispatchers,
) : ListenableFlow<ChatRequest, ChatBackendConfig>(dispatchers.logic) {

    override fun createFlow(params: ChatRequest): Flow<ChatBackendConfig> =
        chatComponentManager.observeComponent(params)
            .map { toChatConfig(it.backendConfig()) }
            .distinctUntilChanged()

    private fun toChatConfig(reader: ChatBackendConfigReader) = ChatBackendConfig(
        isStarredMessagesEnabled = reader.isFavoritesEnabled,
        isInviteLinkHidden = reader.isInviteUnavailable,
    )
}
