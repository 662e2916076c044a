package com.yandex.messaging.core.db.participants

/**
 * Row of participants_count: how many participants a chat has.
 */
data class ParticipantsCountEntity(
    val chatInternalId: Long,
    val count: Long
)
