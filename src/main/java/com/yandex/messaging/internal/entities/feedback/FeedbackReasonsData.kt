package com.yandex.messaging.internal.entities.feedback

/**
 * The reasons the feedback server offers after a call, audio and video apart; [EMPTY] stands for
 * any answer that could not be read.
 */
data class FeedbackReasonsData(
    val audioReasons: List<CallFeedbackReason> = emptyList(),
    val videoReasons: List<CallFeedbackReason> = emptyList(),
) {
    companion object {
        @JvmField
        val EMPTY = FeedbackReasonsData()
    }
}
