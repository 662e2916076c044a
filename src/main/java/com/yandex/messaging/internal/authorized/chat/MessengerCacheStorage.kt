/*
 * Streams the MemberRights of one user in one chat. Each component observed for the chat request
 * supplies a rights flow from its media loader, keyed by internal chat id and user id.
 * flatMapLatest switches to the newest component's flow, and the chain runs on the background
 * dispatcher.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.ChatRequest
import app.factories.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import app.chat.admins.ListenableFlow
import app.bits.MemberRights

class MessengerCacheStorage @Inject constructor(
        private val chatScopeBridge: ChatComponentManager,
        private val dispatchers: CoroutineDispatchers
) : ListenableFlow<MessengerCacheStorage.Params, MemberRights>(dispatchers.listenerDispatcher()) {

    override fun createFlow(params: Params): Flow<MemberRights> {
        return createStateFlow(params)
    }

    @ExperimentalCoroutinesApi
    protected fun createStateFlow(params: Params): Flow<MemberRights> {
        return chatScopeBridge.observeComponent(params.chatRequest)
            .flatMapLatest { component ->
                component.mediaLoader().observeRights(ChatAndUser(params.internalChatId, params.userId))
            }.flowOn(dispatchers.backgroundDispatcher())
    }

    /**
     * Names both the component to observe and the chat and user pair whose rights are read.
     */
    data class Params(val chatRequest: ChatRequest, val internalChatId: Long, val userId: String)
}
