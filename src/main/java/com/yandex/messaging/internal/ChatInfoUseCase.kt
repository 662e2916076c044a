/*
 * Turns the chat-info stream for a chat request into a Boolean stream of its participant flag,
 * built on the io dispatcher passed to the base class.
 */
package com.yandex.messaging.internal

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers as Dispatchers
import com.yandex.messaging.ChatRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ChatInfoUseCase @Inject constructor(
    private val getChatInfoUseCase: GetChatInfoUseCase,
    dispatchers: Dispatchers,
) : ListenableFlow<ChatRequest, Boolean>(dispatchers.io) {

    override fun createFlow(params: ChatRequest): Flow<Boolean> {
        // Equal flags in a row are dropped, so subscribers hear only changes.
        return getChatInfoUseCase.observe(params).map {
            it.participant
        }.distinctUntilChanged()
    }
}
