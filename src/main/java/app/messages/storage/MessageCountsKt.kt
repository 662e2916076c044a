/*
 * Gives MessageDao a countMessages shortcut that returns the countByChat result for a chat, thread
 * and history id unchanged.
 */
package app.messages.storage

import com.yandex.messaging.core.db.messages.MessageDao

fun MessageDao.countMessages(
    chatInternalId: Long,
    threadId: Long,
    messageHistoryId: Long,
): Int {
    return countByChat(chatInternalId, threadId, messageHistoryId)
}
