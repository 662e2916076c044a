/*
 * Gives each chat request a flow of its spam suggestion as a nullable string. In a moderated
 * environment, for requests that are not exempt, it follows the chat's component and relays that
 * component's spam flow; every other request gets a single null.
 */
package com.yandex.messaging.internal

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers as Dispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.CreateGroupChatRequest
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class ChatHistory @Inject constructor(
    private val environment: MessengerEnvironment,
    private val chatScopeBridge: ChatComponentManager,
    private val dispatchers: Dispatchers
) : ListenableFlow<ChatRequest, String?>(dispatchers.io()) {

    /**
     * Requests that create a group chat or a channel skip moderation, so they always get null.
     */
    private fun isExemptFromModeration(request: ChatRequest): Boolean {
        return request is CreateGroupChatRequest || request is CreateChannel
    }

    override fun createFlow(params: ChatRequest): Flow<String?> {
        return if (environment.isModerated && !isExemptFromModeration(params)) {
            // flatMapLatest drops the old spam flow each time a new component arrives, and flowOn
            // runs this chain on the default dispatcher.
            chatScopeBridge.observeComponent(params)
                .flatMapLatest { it.spamSuggestFlow().spamFlow }
                .flowOn(dispatchers.default())
        } else {
            flowOf(null)
        }
    }
}
