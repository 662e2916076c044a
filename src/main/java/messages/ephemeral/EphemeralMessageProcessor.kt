/*
 * Decides how an incoming message is stored under ephemeral timeline rules, working with
 * EphemeralTimestampCalculator. handle first lets the calculator reject stale updates. It then
 * turns RemovedMessageData into deletion of the stored message by payloadId; otherwise the
 * calculator assigns timeline stamps and is asked whether the new stamp is taken. resolveConflict
 * deals with a non-ephemeral message whose timestamp is already occupied. The results of
 * markDeleted and deleteMessage on the view DAO are handed to
 * ChatChangeTracker.addTimelineListener for the chat, and skipped or conflicting cases are
 * reported to analytics.
 */
package messages.ephemeral

import com.squareup.moshi.Moshi
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.db.messages.MessageDao
import com.yandex.messaging.core.db.messages.MessagesDao
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.storage.ChatChangeTracker
import com.yandex.messaging.internal.storage.PersistentChat
import diagnostics.Assertions
import javax.inject.Inject
import messagestorage.countMessages
import messagestorage.deleteMessage
import messagestorage.getMessagesCursorPending
import messagestorage.markDeleted

class EphemeralMessageProcessor @Inject constructor(
    private val ephemeralTimestampCalculator: EphemeralTimestampCalculator,
    private val messagesDao: MessageDao,
    private val messagesViewDao: MessagesDao,
    private val analytics: AppMetricaReporter,
    private val changes: ChatChangeTracker,
    private val moshi: Moshi
) {
    /**
     * @return true if the message is consumed here and must not be added as a new one
     */
    fun handle(chat: PersistentChat, message: Message): Boolean {
        // A rejected update returns true, so it counts as consumed and is never added.
        if (ephemeralTimestampCalculator.validateUpdate(chat, message)) {
            return true
        }

        // A removal is consumed even when nothing could be deleted.
        if (message.data is RemovedMessageData) {
            deleteExistingMessage(chat, message)
            return true
        }

        // handleEphemeral rewrites timestamp, prevTs and prevHistoryId, and only for ephemeral
        // messages. isDuplicate then reads the new timestamp, so these two calls must stay in this
        // order.
        ephemeralTimestampCalculator.handleEphemeral(chat, message)
        // isDuplicate returns false when a real message already holds that timestamp, which makes
        // handle return true and drop the message. In every other case handle returns false and
        // the message is added.
        return !ephemeralTimestampCalculator.isDuplicate(chat, message)
    }

    /**
     * Resolve conflicts with real message on timeline
     */
    fun resolveConflict(chat: PersistentChat, message: Message) {
        if (message.isEphemeral) {
            return
        }

        val chatId = chat.chatInternalId
        val realMessageTs = message.timestamp
        val realMessagePrevTs = message.prevTs
        val hasMessage = messagesDao.isTimestampOccupied(chatId, realMessageTs)
        // hasMessage is nullable, and null is treated the same as no occupying message.
        if (hasMessage == true) {
            val existedPrevTs = messagesDao.getOccupiedPrevTs(chatId, realMessageTs)
            // If the occupying row has no prevTs, nothing is done.
            if (existedPrevTs != null) {
                attemptToResolve(realMessageTs, realMessagePrevTs, existedPrevTs, chat, chatId)
            }
        }
    }

    private fun attemptToResolve(
        realMessageTs: Long,
        realMessagePrevTs: Long,
        existedPrevTs: Long,
        chat: PersistentChat,
        chatId: Long
    ) {
        // The conflict fails an assertion unless assertions are disabled, and it is handled either
        // way.
        if (!Assertions.isDisabled()) {
            Assertions.fail("Ephemeral timestamps conflict")
        }

        // Both counts and the markDeleted call below use the same chat and the bounds
        // existedPrevTs + 1 and existedPrevTs, so the analytics event describes the scope of that
        // call.
        val countMessages = getMessagesCursorPending(messagesViewDao, moshi, chatId, existedPrevTs).use { cursor -> cursor.count }
        val messagesToDelete = countMessages(messagesDao, chatId, existedPrevTs + 1, existedPrevTs)

        analytics.reportEvent("tech_ephemeral_timestamp_conflict", mapOf(
            "chatId" to chat.chatId,
            "messageTs" to realMessageTs,
            "realMessagePrevTs" to realMessagePrevTs,
            "existedMessagePrevTs" to existedPrevTs,
            "count messages with existedPrevTs" to countMessages,
            "deleted messages" to messagesToDelete
        ))

        changes.addTimelineListener(
            chatId,
            markDeleted(messagesViewDao, chatId, existedPrevTs + 1, existedPrevTs)
        )
    }

    private fun deleteExistingMessage(chat: PersistentChat, message: Message) {
        val chatId = chat.chatInternalId

        val payloadId = message.payloadId
        if (payloadId != null) {
            // The stored row is looked up before deleteByPayloadId removes it, because its
            // messageHistoryId is still needed for the view deletion.
            val messageToDelete = messagesDao.findIdsByPayloadId(chatId, payloadId)
            if (messageToDelete != null) {
                messagesDao.deleteByPayloadId(chatId, payloadId)

                changes.addTimelineListener(
                    chatId,
                    deleteMessage(messagesViewDao, chatId, messageToDelete.messageHistoryId)
                )
            } else {
                reportIgnoreMessage("try to delete not existed message", message, chat)
            }
        } else {
            reportIgnoreMessage("try to delete message with empty payloadId", message, chat)
        }
    }

    /**
     * Uses the same event name as the calculator's reports, so only the reason value tells the
     * cases apart.
     */
    private fun reportIgnoreMessage(reason: String, ephemeralMessage: Message, chat: PersistentChat) {
        analytics.reportEvent("tech_ephemeral_message_ignored", mapOf(
            "reason" to reason,
            "prevTs" to ephemeralMessage.prevTs,
            "chatId" to chat.chatId,
            "payloadId" to ephemeralMessage.payloadId
        ))
    }
}
