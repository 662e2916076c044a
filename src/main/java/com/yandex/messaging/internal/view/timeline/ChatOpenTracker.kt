/*
 * Forwards chat timeline events to ChatTimelineAnalytics, each keyed by the chat id taken from the
 * injected ChatRequest. Each public method calls one analytics callback whose name differs from
 * its own, passing the id and, where given, one extra value. The companion builds a short-lived
 * tracker for a chat being opened and reports only the source name.
 */
package com.yandex.messaging.internal.view.timeline

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.SavedMessagesRequest
import com.yandex.messaging.analytics.ChatTimelineAnalytics
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import javax.inject.Inject

class ChatOpenTracker @Inject constructor(
    private val blogger: ChatTimelineAnalytics,
    private val chatRequest: ChatRequest
)  {
    /**
     * Read from chatRequest.requestId on every access rather than stored.
     */
    private val chatId: String
        get() = chatRequest.requestId


    fun setNotificationsEnabled(enabled: Boolean) {
        blogger.onChatDrawn(chatId, enabled)
    }

    fun reportDraftStarted() {
        blogger.onGapDetected(chatId)
    }

    fun reportSearchOpened() {
        blogger.onChatClosed(chatId)
    }

    fun reportEditOpened() {
        blogger.onLoadStarted(chatId)
    }

    fun reportScrolled() {
        blogger.onLoadFinished(chatId)
    }

    fun reportViewed() {
        blogger.onRendered(chatId)
    }

    fun reportSource(source: String) {
        blogger.onRequestStarted(chatId, source)
    }

    companion object {
        fun trackChatOpen(logger: ChatTimelineAnalytics, chatOpenArguments: ChatOpenArguments) {
            // The when has no else branch, so any other kind of request reports nothing.
            when (chatOpenArguments.chatRequest) {
                is ExistingChatRequest, is SavedMessagesRequest, is PrivateChatRequest -> {
                    val tracker = ChatOpenTracker(logger, chatOpenArguments.chatRequest)
                    tracker.reportSource(chatOpenArguments.source.sourceName)
                }
            }
        }
    }
}
