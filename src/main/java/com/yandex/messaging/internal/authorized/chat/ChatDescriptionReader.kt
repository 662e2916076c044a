/*
 * Reads the saved-messages chat's stored description and pairs it with a database snapshot taken
 * just before the read. Callers can then tell which database state the text reflects.
 */
package com.yandex.messaging.internal.authorized.chat

import asserts.Assertions as Assert
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.sqlite.SqliteCondition
import javax.inject.Inject

class ChatDescriptionReader @Inject constructor(
    private val chat: PersistentChat,
    private val appDatabase: AppDatabase
) {
    private val chatDao = appDatabase.chatsExtraDao

    fun describe(): Description {
        Assert.assertTrue(chat.isPrivate && !chat.isChatWithBot)
        Assert.assertTrue(chat.isSavedMessages)
        val snapshotPoint = appDatabase.takeSnapshot()
        // A missing description becomes an empty string, so Description never holds null.
        val description = chatDao.findDescription(chat.chatInternalId) ?: ""
        return Description(snapshotPoint, description)
    }

    data class Description(
        val snapshotPoint: SqliteCondition,
        val description: String
    )
}
