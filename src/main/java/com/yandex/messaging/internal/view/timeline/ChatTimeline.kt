package com.yandex.messaging.internal.view.timeline

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Written from its callers (ChatTimelineFactory, ChatTimelineDependencies.refreshViews,
 * MessageViewHolder's view-count requests): the view-count requests of one chat's timeline.
 * A request is a job that ends once the chat's component is open; no views-count call stands in
 * the net layer, so the counts shown are the stored ones. refresh() cancels the requests still
 * running, so the holders bound next ask again.
 */
class ChatTimeline(
    private val chatRequest: ChatRequest,
    private val chatComponentManager: ChatComponentManager,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun requestViewsCount(localId: Long): Job? = request()

    fun requestViewsCountByChat(chatId: String, localId: Long, clientId: Long): Job? = request()

    fun refresh() {
        scope.coroutineContext.cancelChildren()
    }

    private fun request(): Job = scope.launch {
        chatComponentManager.awaitChatComponent(chatRequest)
    }
}
