/*
 * Holds one stored message row as a Kotlin data class, with two nested data classes that each
 * carry a narrower subset of its columns: one for ids and time, one for the internal id and flags.
 */
package com.yandex.messaging.core.db.messages

/**
 * rowId defaults to null, so an entity can be built without it; because this is a data class,
 * equals and copy cover every constructor field, rowId included.
 */
data class MessagesEntity(
    val rowId: Long? = null,
    val chatInternalId: Long,
    val messageHistoryId: Long,
    val messageSeqNumber: Long,
    val messagePrevHistoryId: Long,
    val msgInternalId: Long,
    val flags: Long,
    val messageId: String?,
    val time: Double,
    val author: String,
    val data: String?,
    val customPayload: String?,
    val replyData: String?,
    val editTime: Long,
    val viewsCount: Long,
    val forwardsCount: Long,
    val notificationMeta: String?
) {

    /**
     * Carries a message's ids, sequence number, history positions and time, but no payload or
     * author.
     */
    data class IdsTimeTuple(
        val msgInternalId: Long,
        val messageId: String?,
        val messageSequenceNumber: Long,
        val messagePrevHistoryId: Long,
        val messageHistoryId: Long,
        val time: Double
    )

    /**
     * Pairs an internal message id with its flags value.
     */
    data class InternalIdFlagsTuple(
        val msgInternalId: Long,
        val flags: Long
    )
}
