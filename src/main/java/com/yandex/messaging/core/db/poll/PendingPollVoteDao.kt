package com.yandex.messaging.core.db.poll

/**
 * Poll votes made while offline, kept in pending_poll_votes until they are sent.
 */
interface PendingPollVoteDao {
    /** Stores the vote, replacing one with the same key; returns the row id. */
    fun insert(entity: PendingPollVoteEntity): Long

    /** Removes the vote for this message; returns the number of rows removed. */
    fun deleteVote(chatId: String, messageTimestamp: Long): Int

    fun getAll(): List<PendingPollVoteEntity>
}
