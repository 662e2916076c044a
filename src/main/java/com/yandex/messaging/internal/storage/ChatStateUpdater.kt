/*
 * Recomputes the stored summary of one thread chat from the database: updateChatState reads the
 * chat's full info and its parent chat view, collects the parent's history ids for the thread, and
 * either clears the summary and thread-message rows or rewrites them with a fresh
 * ThreadViewEntity. Every exit that decides the chat should not be shown goes through
 * clearChatState, so no stale summary is left behind. The private helpers derive the unseen count,
 * last seen index and notifiable type from the same FullChatInfo and DAOs.
 */
package com.yandex.messaging.internal.storage

import messages.getIndexBefore
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.TimeUtils
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.chats.ChatInfoDao
import com.yandex.messaging.core.db.chats.ThreadMessagesViewEntity
import com.yandex.messaging.core.db.chats.ThreadViewEntity
import javax.inject.Inject

class ChatStateUpdater @Inject constructor(
    private val appDatabase: AppDatabase,
    private val analytics: AppMetricaReporter
) {
    fun clearAll() {
        appDatabase.getChatsSummaryDao().deleteAll()
        // Runs after deleteAll so the recompute works on the already emptied summary data.
        appDatabase.getChatsSummaryDao().recomputeUnseen()
    }

    /**
     * Removes both the summary row and the thread-message rows of the chat, so the two tables stay
     * in step.
     */
    fun clearChatState(chatInternalId: Long) {
        appDatabase.getChatsSummaryDao().deleteForChat(chatInternalId)
        appDatabase.getChatsSummaryDao().deleteThreadsForChat(chatInternalId)
    }

    fun updateChatState(chatInternalId: Long) {
        val state = appDatabase.getChatsStateDao().getFullChatInfo(chatInternalId)

        if (state == null) {
            clearChatState(chatInternalId)
            return
        }

        val parentId = state.parentInternalId
        // A chat with no parent internal id is not treated as a thread; its summary is cleared
        // rather than built.
        if (parentId == null) {
            clearChatState(chatInternalId)
            return
        }

        // Once a parent id exists, a missing parent message timestamp or parent chat view throws
        // IllegalStateException through error instead of clearing.
        val parentTimestamp = state.parentMessageTimestamp
            ?: error("Not a thread ${state.chatId}")
        val parent = appDatabase.getChatStatesDao().getChatView(parentId)
            ?: error("Parent for ${state.chatId} does not exists")

        var ids = appDatabase.getMessagesDao().getHistoryIdsForThread(parentId, parentTimestamp)

        // Drop the thread when a message is missing or has one of the excluded data types
        if (ids.isNotEmpty()) {
            // The loop walks the list captured when it started, so reassigning ids does not stop
            // it, and one bad id is enough. Example: ids [5, 6] where 6 has dataType 8 leaves ids
            // empty and the chat is cleared.
            for (historyId in ids) {
                val reducedInfo = appDatabase.getMessagesDao().getReducedInfo(parentId, historyId)
                if (reducedInfo != null) {
                    val dataType = reducedInfo.dataType
                    if (dataType != 8 && dataType != -3 && dataType != -1) continue
                }
                ids = emptyList()
            }
        }

        if (ids.isEmpty()) {
            clearChatState(chatInternalId)
            return
        }

        val lastMessageTime = state.lastMessageTimeValue
        val unseenCount = computeUnseen(state)

        val lastSeenMessage = getLastMessage(state)

        val unseenMessagesCount = getUnseenCount(chatInternalId)

        // Only an unseen count of 1 or 2 from the chats DAO passes; null or any other value clears
        // the summary.
        val canShowUnseen = isNotifiableType(parent.flags, unseenMessagesCount)
        if (!canShowUnseen) {
            clearChatState(chatInternalId)
            return
        }

        // The entity stores the negation, so a hidden parent or a lastSeqNo of 0 or less marks the
        // thread hidden.
        val isVisible = !parent.isHidden && ids.isNotEmpty() && state.lastSeqNo > 0

        val summary = appDatabase.getChatsSummaryDao().getSummary(chatInternalId)
        // Example: with no summary row yet and lastMessageTimeValue of -1, createTime in seconds
        // is converted to micros; with an existing summary, -1 is stored as is.
        val summaryTimestamp = if (summary == null && lastMessageTime == -1L) {
            TimeUtils.secondsToMicros(state.createTime)
        } else {
            lastMessageTime
        }

        val oldIds = appDatabase.getChatsSummaryDao().getThreadsForChat(chatInternalId)
        // Comparing as sets ignores order and duplicates; on a change the old rows are deleted
        // before the new ones are inserted.
        if (oldIds.toSet() != ids.toSet()) {
            if (oldIds.isNotEmpty()) {
                appDatabase.getChatsSummaryDao().deleteThreadsForChat(chatInternalId)
            }
            appDatabase.getChatsSummaryDao().insertThreadMessages(ids.map {
                ThreadMessagesViewEntity(historyId = it, chatInternalId = chatInternalId)
            })
        }

        appDatabase.getChatsSummaryDao().insertThread(
            ThreadViewEntity(
                chatInternalId,
                state.chatId,
                unseenCount,
                lastSeenMessage,
                !isVisible,
                canShowUnseen,
                summaryTimestamp,
                parentId,
                parentTimestamp
            )
        )
    }

    /**
     * A negative seen marker gives 0 and a zero marker counts every message as unseen. Otherwise
     * the difference is used: last 10, seen 7 gives 3; last 5, seen 7 reports -2 to analytics and
     * returns 0.
     */
    private fun computeUnseen(state: ChatInfoDao.FullChatInfo): Int {
        val lastSeqNo = state.lastMessageSeqNo
        val seenSeqNo = state.ownerLastSeenSequenceNumber
        val seenMarker = state.seenMarker
        if (seenMarker < 0L) return 0
        if (seenMarker == 0L) {
            return lastSeqNo
        }
        val unseen = lastSeqNo - seenSeqNo
        if (unseen < 0) {
            analytics.reportEvent("negative unseen", HashMap<String, Any>(4).apply {
                put("unseen", unseen)
                put("seq_no", lastSeqNo)
                put("last_seen_seq_no", seenSeqNo)
                put("chat_id", state.chatId)
            })
        }
        return unseen.coerceAtLeast(0)
    }

    /**
     * Returns null when the seen marker is empty or no history id is found for it; otherwise the
     * index before that history id.
     */
    private fun getLastMessage(state: ChatInfoDao.FullChatInfo): Int? {
        if (state.isSeenMarkerEmpty) return null

        val seenMarker = state.seenMarker

        val messageId = appDatabase.getMessagesStore().getLastMessageHistoryId(state.chatInternalId, seenMarker)

        return messageId?.let { appDatabase.getMessagesDao().getIndexBefore(state.chatInternalId, it) }
    }

    private fun getUnseenCount(chatInternalId: Long): Int? {
        return appDatabase.getChatsDao().getUnseenCount(chatInternalId)
    }

    /**
     * Returns true only for types 1 and 2, so a null type yields false.
     */
    private fun isNotifiableType(flags: Long, type: Int?): Boolean {
        return when (type) {
            1, 2 -> true
            else -> false
        }
    }
}
