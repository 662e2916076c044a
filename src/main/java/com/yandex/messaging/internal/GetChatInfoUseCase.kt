/*
 * Exposes chat info for a ChatRequest as a flow on the IO dispatcher, derived from what
 * ChatEventSource observes.
 */
package com.yandex.messaging.internal

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetChatInfoUseCase @Inject constructor(
    private val getChatInfoWithErrorUseCase: ChatEventSource,
    dispatchers: CoroutineDispatchers
) : ListenableFlow<ChatRequest, ChatInfo>(dispatchers.ioDispatcher) {
    override fun createFlow(params: ChatRequest): Flow<ChatInfo> {
        return observeChatInfoWithError(params)
    }

    protected fun observeChatInfoWithError(params: ChatRequest): Flow<ChatInfo> {
        val mappedFlow = getChatInfoWithErrorUseCase.observe(params)
        return flow {
            // Each collection of the returned flow collects the source again, and items whose
            // valueOrNull is null are skipped, so collectors receive only present values.
            mappedFlow.collect { chat ->
                chat.valueOrNull?.let {
                    emit(it)
                }
            }
        }
    }
}
