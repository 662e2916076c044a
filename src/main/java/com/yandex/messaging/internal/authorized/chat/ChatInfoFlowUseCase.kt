/*
 * Turns a chat id string into a stream of booleans that are true when the chat is not a channel.
 * It observes chat info through GetChatInfoUseCase and negates isChannel on each update. The base
 * ListenableFlow is constructed with the background dispatcher.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.ChatIdMapper
import app.factories.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import app.chat.admins.ListenableFlow

/**
 * The flow that provides chat info.
 * It provides only whether the chat with specified chatId is not a channel.
 */
class ChatInfoFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val chatInfoUseCase: GetChatInfoUseCase
) : ListenableFlow<String, Boolean>(dispatchers.background()) {

    override fun createFlow(params: String): Flow<Boolean> {
        return fetchChatInfo(params)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    protected fun fetchChatInfo(params: String): Flow<Boolean> =
        chatInfoUseCase.observe(ChatIdMapper.fromChatId(params))
            .transformLatest {
                // transformLatest cancels an unfinished transform when newer chat info arrives.
                // Since each step emits one value, the result matches a plain map.
                emitAll(flowOf(!it.isChannel))
            }
}
