/*
 * Holds each PollInfoRequest field in a mutable internal property, and PollInfoRequest's secondary
 * constructor reads them back, so a field added to one must be added to both. Each setter returns
 * the same builder, so calls chain. The answer id and its max timestamp are kept apart and only
 * joined into an AnswerFilter when the request is built.
 */
package com.yandex.messaging.core.net.entities.proto

import com.yandex.messaging.internal.entities.transport.CommonRequestFields

/**
 * Builds a [PollInfoRequest], empty or from another request. Written from its callers:
 * PollInfoRequestFactory sets the poll's message; PollVotesPager sets the answer filter
 * (setAnswerId, setTimestamp) and the page.
 */
class PollInfoRequestBuilder() {
    internal var chatId: String? = null
    internal var timestamp: Long = 0L
    internal var originalChatId: String? = null
    internal var originalTimestamp: Long? = null
    internal var answerId: Int? = null
    internal var maxTimestamp: Long? = null
    internal var limit: Int? = null
    internal var descending: Boolean? = null
    internal var offset: Int? = null
    internal var count: Int? = null
    internal var commonFields: CommonRequestFields? = null

    /**
     * Copies every field of an existing request and splits its answer filter back into answerId
     * and maxTimestamp, so one request can be changed and rebuilt.
     */
    constructor(request: PollInfoRequest) : this() {
        chatId = request.chatId
        timestamp = request.timestamp
        originalChatId = request.originalChatId
        originalTimestamp = request.originalTimestamp
        answerId = request.answerFilter?.answerId
        maxTimestamp = request.answerFilter?.maxTimestamp
        limit = request.limit
        descending = request.descending
        offset = request.offset
        count = request.count
        commonFields = request.commonFields
    }

    fun chatId(value: String?) = apply { chatId = value }

    fun timestamp(value: Long) = apply { timestamp = value }

    fun originalChatId(value: String?) = apply { originalChatId = value }

    fun originalTimestamp(value: Long?) = apply { originalTimestamp = value }

    fun setAnswerId(value: Int) = apply { answerId = value }

    /** The newest vote timestamp of the page (the answer filter's MaxTimestamp). */
    fun setTimestamp(value: Long) = apply { maxTimestamp = value }

    fun setLimit(value: Int) = apply { limit = value }

    fun setDescending(value: Boolean) = apply { descending = value }

    fun setOffset(value: Int) = apply { offset = value }

    fun setCount(value: Int) = apply { count = value }

    /**
     * With no answer id there is no filter, even if setTimestamp was called.
     */
    internal fun answerFilter(): PollInfoRequest.AnswerFilter? {
        val id = answerId ?: return null
        // An id without a max timestamp gets the largest bound: setAnswerId(3) alone yields
        // AnswerFilter(3, Long.MAX_VALUE).
        return PollInfoRequest.AnswerFilter(id, maxTimestamp ?: Long.MAX_VALUE)
    }
}
