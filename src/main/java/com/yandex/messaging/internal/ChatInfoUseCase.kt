package com.yandex.messaging.internal

import app.chat.admins.ListenableFlow
import dispatching.Dispatchers
import com.yandex.messaging.ChatRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ChatInfoUseCase @Inject constructor(
    private val getChatInfoUseCase: GetChatInfoUseCase,
    dispatchers: Dispatchers,
) : ListenableFlow<ChatRequest, Boolean>(dispatchers.io) {

    override fun loadFlow(params: ChatRequest): Flow<Boolean> {
        // Only the participant flag is kept, and repeats are dropped, so listeners hear only when
        // it changes.
        return getChatInfoUseCase(params).map {
            it.participant
        }.distinctUntilChanged()
    }
}
