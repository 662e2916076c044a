package app.messenger.env

import com.yandex.messaging.internal.entities.feedback.CallFeedbackReason

/**
 * A user's rating of a finished call or meeting, as the call feedback screen builds it
 * (CallFeedbackBrick) and ChatActions.enqueueFeedback queues it. Written from its callers:
 * CallEventReporter reads the fields, StoreAction compares two by their hash.
 */
data class Feedback(
    val callGuid: String?,
    val score: Int,
    val reasons: Set<CallFeedbackReason>,
    val additionalReasons: Set<CallFeedbackReason>,
    val text: String?,
    val meetingId: String?,
    val meetingEndReason: Int?,
    val isCallInitiator: Boolean?,
    val callStartTime: Long?,
) {
    /** Equal feedback gives an equal hash, so a second send of the same rating is dropped. */
    val hash: Int get() = hashCode()
}
