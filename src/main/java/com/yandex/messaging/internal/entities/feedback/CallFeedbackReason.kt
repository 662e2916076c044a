package com.yandex.messaging.internal.entities.feedback

/**
 * One reason a user may give for a poor call, as the feedback server lists it: its code and its
 * description in the language the request asked for.
 */
data class CallFeedbackReason(
    val name: String,
    val description: String,
)
