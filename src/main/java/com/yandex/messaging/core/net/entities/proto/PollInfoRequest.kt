package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.protojson.ProtoField

/**
 * The "poll_info" call of the socket protocol: the results of the poll in the message [timestamp]
 * of chat [chatId] (or of its original, for a forwarded poll), and, with [answerFilter], one page
 * of the votes for one answer. Written from its callers (PollInfoRequestBuilder, PollInfoFetcher,
 * PollVotesPager); wire names are the property names capitalised, as in the entities next to this
 * file.
 */
data class PollInfoRequest(
    @field:Json(name = "ChatId")
    @field:ProtoField(tag = 1)
    @JvmField
    val chatId: String? = null,
    @field:Json(name = "Timestamp")
    @field:ProtoField(tag = 2)
    @JvmField
    val timestamp: Long = 0L,
    @field:Json(name = "OriginalChatId")
    @field:ProtoField(tag = 3)
    @JvmField
    val originalChatId: String? = null,
    @field:Json(name = "OriginalTimestamp")
    @field:ProtoField(tag = 4)
    @JvmField
    val originalTimestamp: Long? = null,
    @field:Json(name = "AnswerFilter")
    @field:ProtoField(tag = 5)
    @JvmField
    val answerFilter: AnswerFilter? = null,
    @field:Json(name = "Limit")
    @field:ProtoField(tag = 6)
    @JvmField
    val limit: Int? = null,
    @field:Json(name = "Descending")
    @field:ProtoField(tag = 7)
    @JvmField
    val descending: Boolean? = null,
    @field:Json(name = "Offset")
    @field:ProtoField(tag = 8)
    @JvmField
    val offset: Int? = null,
    @field:Json(name = "Count")
    @field:ProtoField(tag = 9)
    @JvmField
    val count: Int? = null,
    @field:Json(name = "CommonFields")
    @field:ProtoField(tag = 10)
    @JvmField
    val commonFields: CommonRequestFields? = null,
) {
    constructor(builder: PollInfoRequestBuilder) : this(
        builder.chatId,
        builder.timestamp,
        builder.originalChatId,
        builder.originalTimestamp,
        builder.answerFilter(),
        builder.limit,
        builder.descending,
        builder.offset,
        builder.count,
        builder.commonFields,
    )

    /**
     * The votes of answer [answerId] up to [maxTimestamp] (the paging key); the adapter next to
     * this file reads and writes it.
     */
    @JsonClass(generateAdapter = true)
    data class AnswerFilter(
        @field:Json(name = "AnswerId")
        val answerId: Int,
        @field:Json(name = "MaxTimestamp")
        val maxTimestamp: Long,
    )
}
