/*
 * Computes where an ephemeral message sits on a chat's timeline and screens ephemeral updates.
 * handleEphemeral rewrites the message in place. An update of a stored payloadId reuses that row's
 * timestamp, prevTs and prevHistoryId. A new message is placed after its prevTs message, or after
 * the chat's last message when that one is missing, and gets a timestamp one past the greatest
 * ephemeral prevTs among the pending messages for that prevTs. validateUpdate and isDuplicate
 * answer checks for EphemeralMessageProcessor and report skipped cases to analytics.
 */
package messages.ephemeral

import com.squareup.moshi.Moshi
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.messages.MessageUtils
import com.yandex.messaging.internal.authorized.chat.LogTag2
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject
import messagestorage.getMessagesCursorPending

class EphemeralTimestampCalculator @Inject constructor(
    appDatabase: AppDatabase,
    private val moshi: Moshi,
    private val analytics: AppMetricaReporter
) {
    private val logger = LogTag2("Ephemeral")
    /**
     * Mind the names: messagesView is the database's messagesDao, and messagesDao is its
     * messagesStore.
     */
    private val messagesView = appDatabase.messagesDao
    private val messagesDao = appDatabase.messagesStore

    fun handleEphemeral(chat: PersistentChat, msg: Message) {
        if (!msg.isEphemeral) {
            return
        }

        val chatId = chat.chatInternalId
        logger.log(
            """
                before handle ephemeral message: ts = ${msg.timestamp}, prevTs = ${msg.prevTs},
                text = ${msg.data.text}, payloadId = ${msg.payloadId}
            """.trimIndent()
        )

        // A payloadId already in the store marks an update. A null payloadId always takes the
        // new-message path.
        val updatingMessage = msg.payloadId?.let { messagesDao.findIdsByPayloadId(chatId, it) }
        if (updatingMessage != null) {
            logger.log("existed ephemeral message will be updated")
            msg.timestamp = updatingMessage.messageHistoryId
            msg.prevTs = updatingMessage.messagePrevHistoryId
            msg.prevHistoryId = updatingMessage.messageSequenceNumber
        } else {
            var prevTs: Long
            val messageRecordPrev = messagesView.findEntity(chatId, msg.prevTs)
            val havePrevMessage = messageRecordPrev != null
            // prevHistoryId starts from the referenced record's previous history id, or 0 when
            // that record is missing.
            msg.prevHistoryId = messageRecordPrev?.messagePrevHistoryId ?: 0
            // Example: prevTs 0, or a prevTs with no stored record, attaches the message after the
            // chat's last message as returned by getSize. If that record is flagged ephemeral,
            // getMinId is used as prevTs instead.
            if (msg.prevTs == 0L || !havePrevMessage) {
                val lastSentMessageTs = messagesView.getSize(chatId) ?: 0L
                val lastRecord = messagesView.findRecord(chatId, lastSentMessageTs)
                val isLastMessageEphemeral = lastRecord?.let { MessageUtils.isEphemeralFlag(it.flagsValue) } ?: false

                if (isLastMessageEphemeral) {
                    prevTs = messagesView.getMinId(chatId) ?: 0L
                } else {
                    prevTs = lastSentMessageTs
                }

                logger.log(
                    """ephemeral will added after last message,
                    havePrevTs = $havePrevMessage,
                    lastSentMessageTs = $lastSentMessageTs,
                    isLastMessageEphemeral = $isLastMessageEphemeral""".trimIndent(),
                    1
                )

                msg.prevTs = prevTs
                // This overwrites the prevHistoryId set above with the chat's maximum id.
                msg.prevHistoryId = messagesView.getMaxIdOf(chatId) ?: 0L
            } else {
                prevTs = msg.prevTs
            }

            val messages = getMessagesCursorPending(messagesView, moshi, chatId, prevTs)
            // Example: if the pending ephemeral messages have prevTs 100 and 105, ts becomes 106.
            // If none qualify and prevTs is 100, ts becomes 101.
            val lastTimestamp = lastTimestampOf(messages) ?: prevTs
            val ts = lastTimestamp + 1
            messages.close()
            msg.timestamp = ts
            logger.log(
                """after handle ephemeral message: ts = $ts,
            prevTs = ${msg.prevTs}, text = ${msg.data.text}""".trimIndent()
            )
        }
    }

    /**
     * Scans every row, and only ephemeral rows count. Because last starts at -1 and must end above
     * 0, a greatest prevTs of 0 or less, like an empty cursor, yields null.
     */
    private fun lastTimestampOf(cursor: MessageCursor): Long? {
        if (!cursor.moveToFirst()) {
            return null
        }
        var last: Long = -1
        do {
            if (cursor.isEphemeral && cursor.prevTs() > last) {
                last = cursor.prevTs()
            }
        } while (cursor.moveToNext())
        return if (last > 0) last else null
    }

    /**
     * @return true if the message must be ignored
     */
    fun validateUpdate(chat: PersistentChat, msg: Message): Boolean {
        // && binds tighter than ||, so a message of version 1 or lower is always version-checked,
        // whether or not its payloadId is stored.
        if (msg.payloadId != null && messagesDao.existsInChat(chat.chatInternalId, msg.payloadId)
            || msg.version <= 1
        ) {
            val currentVersion = msg.payloadId?.let {
                messagesView.findLongByName(chat.chatInternalId, it)
            } ?: -1L

            // A missing stored version counts as -1. Example: stored 3 with incoming 3 is ignored,
            // incoming 4 is accepted, and with nothing stored any version of 0 or more passes.
            if (currentVersion < msg.version) {
                return false
            }

            analytics.reportEvent("tech_ephemeral_message_ignored", mapOf(
                "reason" to "new version less than existed",
                "prevTs" to msg.prevTs,
                "chatId" to chat.chatId,
                "payloadId" to msg.payloadId,
                "current_version" to currentVersion,
                "new_version" to msg.version
            ))
        } else {
            // Reached for a version above 1 whose payloadId is null or not stored in the chat.
            analytics.reportEvent("tech_ephemeral_message_ignored", mapOf(
                "reason" to "updating unexisted message",
                "prevTs" to msg.prevTs,
                "chatId" to chat.chatId,
                "payloadId" to msg.payloadId
            ))
        }
        return true
    }

    fun isDuplicate(chat: PersistentChat, msg: Message): Boolean {
        // Returns false only when getFlag gives false for the row at the new timestamp. Both true
        // and null give true.
        if (messagesView.getFlag(chat.chatInternalId, msg.timestamp) == false) {
            analytics.reportEvent("tech_ephemeral_message_ignored", mapOf(
                "reason" to "real message with generated ephemeral timestamp already existed",
                "prevTs" to msg.prevTs,
                "chatId" to chat.chatId,
                "payloadId" to msg.payloadId
            ))
            return false
        }
        return true
    }
}
