/*
 * Fetches suggested user ids for a search query scoped to this chat by passing the query together
 * with the PersistentChat chat id to SuggestUsersRepository.suggestUserIds.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.core.net.entities.GetSuggestParam
import com.yandex.messaging.internal.authorized.SuggestUsersRepository
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject

internal class ChatSuggestFetcher @Inject constructor(
    private val persistentChat: PersistentChat,
    private val suggestController: SuggestUsersRepository
) {

    suspend fun fetchSuggestions(query: String) =
        suggestController.suggestUserIds(GetSuggestParam(query, persistentChat.chatId))
}
