/*
 * Applies per-message profile updates only while syncing is on, a flag that SyncController sets
 * when a sync finishes and clears on timeout.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.storage.ChatStorage
import javax.inject.Inject

class SyncMessageWriter @Inject constructor() {

    private var syncing = false

    fun startSyncing() {
        syncing = true
    }

    fun stopSyncing() {
        syncing = false
    }

    fun saveMessage(transaction: ChatStorage, message: Message) {
        if (!syncing) {
            return
        }

        // Thread chat ids clear the profile avatar and all other ids purge the profile; both calls
        // use the message timestamp.
        if (ChatId.parse(message.chatId) is ChatId.ThreadId) {
            transaction.clearProfileAvatar(message.timestamp)
        } else {
            transaction.purgeProfile(message.timestamp)
        }
    }
}
