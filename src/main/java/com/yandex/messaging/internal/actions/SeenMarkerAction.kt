package com.yandex.messaging.internal.actions

import analytics.NavigationSource
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.TimeValue
import com.yandex.messaging.internal.authorized.chat.ChatComponent2

/**
 * Moves the chat's read marker and finishes at once: to a seen message (seenMarker), or to the
 * chat's last message (sourceMark: "mark as read" from a menu or a thread list). Written from its
 * callers, ChatActions.enqueueSeenMarker and enqueueChatSourceMark.
 */
internal class SeenMarkerAction private constructor(
    chatRequest: ChatRequest,
    private val seenMarker: TimeValue?,
) : ChatAction(chatRequest) {

    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        chatComponent.featureFlags().updateReadMarker(null, seenMarker?.value ?: info.lastMessageTimestamp)
        finish()
    }

    companion object {
        fun seenMarker(chatRequest: ChatRequest, seenMarker: TimeValue) = SeenMarkerAction(chatRequest, seenMarker)

        fun sourceMark(chatRequest: ChatRequest, source: NavigationSource) = SeenMarkerAction(chatRequest, null)
    }
}
