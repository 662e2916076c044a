/*
 * Only the timestamp is kept from the constructor; the database and analytics parameters are taken
 * but never stored.
 */
package com.yandex.messaging.internal.actions

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.ChatComponent2

/**
 * Saves the chat's read timestamp and finishes at once. Written from its caller,
 * ChatActions.enqueueChatTimestamp.
 */
internal class ChatTimestampUpdateAction(
    chatRequest: ChatRequest,
    private val timestamp: Long,
    appDatabase: AppDatabase,
    analytics: AppMetricaReporter,
) : ChatAction(chatRequest) {
    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        // finish follows right away, without waiting for any callback from the save, and the
        // timestamp is passed on unchanged.
        chatComponent.locationSharing2().saveReadTimestamp(timestamp)
        finish()
    }
}
