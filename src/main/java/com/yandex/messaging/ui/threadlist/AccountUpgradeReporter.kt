/*
 * Caches one ChatTimelineDependencies per chat so repeated lookups reuse the same timeline view
 * model. Each entry is built on first request through the thread list component's timeline
 * builder. refreshAll refreshes the views of every cached entry and then drops them all.
 */
package com.yandex.messaging.ui.threadlist

import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.view.timeline.ChatTimelineDependencies
import javax.inject.Inject

internal class AccountUpgradeReporter @Inject constructor(private val threadListViewComponent: ThreadListComponent) {

    private val dependencies = mutableMapOf<ChatId, ChatTimelineDependencies>()

    fun dependenciesFor(chatId: String): ChatTimelineDependencies {
        val id = ChatId.parse(chatId)
        // The cache key is the parsed ChatId, but the chat request is built from the raw string.
        // On a miss, the view model of a newly built timeline component is stored before it is
        // returned.
        return dependencies[id] ?: run {
            val chat = ExistingChat(chatId)
            val component = threadListViewComponent
                .provideTimelineBuilder()
                .request(chat)
                .build()
            component.provideTimelineViewModel().also {
                dependencies[id] = it
            }
        }
    }

    fun refreshAll() {
        dependencies.forEach { (_, dependencies) -> dependencies.refreshViews() }
        // Clearing after the refresh means the next dependenciesFor call for any chat builds a
        // fresh entry.
        dependencies.clear()
    }
}
