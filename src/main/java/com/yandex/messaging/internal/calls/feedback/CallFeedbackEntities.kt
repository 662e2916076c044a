package com.yandex.messaging.internal.calls.feedback

/** A call rating as the survey endpoint takes it (FeedbackApi.sendSupportFeedback). */
data class CallFeedbackSupportEntity(
    val callGuid: String?,
    val score: Int,
    val reasons: List<String>,
    val text: String?,
)

/** A call rating as the tools host's call feedback endpoint takes it (FeedbackApi.sendToolsFeedback). */
data class CallFeedbackToolsEntity(
    val callGuid: String?,
    val meetingId: String?,
    val score: Int,
    val reasons: List<String>,
    val text: String?,
)
