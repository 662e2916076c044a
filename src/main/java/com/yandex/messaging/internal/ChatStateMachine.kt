package com.yandex.messaging.internal

import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Answers the mention suggest of a chat: the ids of the users matching a query, asked through the chat's component.
 * Written from its factory (ChatStateMachineFactory) and its callers (MentionsSuggestBrick, ChatTimelineModule).
 */
class ChatStateMachine(
    private val chatComponentManager: ChatComponentManager,
    private val dispatchers: CoroutineDispatchers,
) {
    fun suggest(query: SuggestQuery): Flow<List<String>> = flow {
        val userIds = chatComponentManager.withComponent(query.chatRequest) { component ->
            component.mentionSuggest().fetchSuggestions(query.query)
        }
        emit(userIds ?: emptyList())
    }.flowOn(dispatchers.main)
}
