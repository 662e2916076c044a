/*
 * Records a read timestamp for a private chat that is not saved messages, passing it to the
 * manager as a one-entry map keyed by the addressee id.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.authorized.HiddenPrivateChatsBucketManager as AttributedTextAdapter2
import javax.inject.Inject
import assertions.Assertions

/**
 * Сохраняет отметку времени для приватных чатов.
 */
internal class ChatTimestampSaver @Inject constructor(
    private val manager: AttributedTextAdapter2,
    private val chat: PersistentChat
) {

    fun saveReadTimestamp(timestamp: Long) {
        Assertions.check(chat.isPrivate && !chat.isSavedMessages)
        // If addresseeId is null, nothing is saved.
        chat.addresseeId?.let { manager.saveTimestamps(mapOf(it to timestamp)) }
    }
}
