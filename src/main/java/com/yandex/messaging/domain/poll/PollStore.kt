package com.yandex.messaging.domain.poll

import com.yandex.messaging.core.db.AppDatabase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The polls' stored state: the votes of pending_poll_votes that wait to be sent. Nothing writes that
 * table yet (see PollPendingVotesRepository), so each observation reads it once.
 */
class PollStore @Inject constructor(
    private val database: AppDatabase,
) {

    /** Whether a vote in the poll of message [timestamp] of chat [chatId] waits to be sent. */
    fun observeVotePending(chatId: String, timestamp: Long): Flow<Boolean> = flow {
        emit(database.pendingPollVoteDao.getAll().any { it.chatId == chatId && it.messageTimestamp == timestamp })
    }
}
