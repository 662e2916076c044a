package com.yandex.messaging.core.db.participants

/**
 * Participant counts per chat (participants_count).
 */
abstract class ParticipantsCountDao {
    protected abstract fun insert(participantsCountEntity: ParticipantsCountEntity): Long
    abstract fun getCount(chatInternalId: Long): Long?

    /** Stores the chat's count, replacing the one stored before. */
    fun setCount(chatInternalId: Long, count: Long) {
        insert(ParticipantsCountEntity(chatInternalId, count))
    }
}
