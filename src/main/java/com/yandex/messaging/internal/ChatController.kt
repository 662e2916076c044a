/*
 * Streams a chat's metadata for each chat request and hands the logic dispatcher to the
 * ListenableFlow base.
 */
package com.yandex.messaging.internal

import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import app.chat.admins.ListenableFlow

class ChatController @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val dispatchers: CoroutineDispatchers,
) : ListenableFlow<ChatRequest, Metadata?>(dispatchers.logic()) {

    /**
     * transformLatest cancels the previous component's metadata stream when a new component
     * arrives, so only the newest component's changes are emitted.
     */
    override fun createFlow(params: ChatRequest) = chatScopeBridge.observeComponent(params)
        .transformLatest { chatComponent ->
            emitAll(chatComponent.screenContext.metadataChanges())
        }
}
