/*
 * Keeps the latest pinned chats in a state flow that starts empty and changes only when refresh
 * reads ids from cache storage.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.internal.storage.MessengerCacheStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

class PinnedChatsRepository @Inject constructor(
    private val messengerCacheStorage: MessengerCacheStorage
) {

    private val pinnedChatsFlow = MutableStateFlow(PinnedChats(emptyArray()))

    val pinnedChats: Flow<PinnedChats> get() = pinnedChatsFlow

    fun refresh() {
        // A new PinnedChats never equals the old one, so each refresh reaches collectors.
        pinnedChatsFlow.value = PinnedChats(messengerCacheStorage.getPinnedChatIds())
    }

    companion object
}
