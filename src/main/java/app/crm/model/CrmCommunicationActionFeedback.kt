/*
 * Holds a user's feedback on a CRM communication action and turns it into a
 * CrmCommunicationActionFeedbackMutation.
 */
package app.crm.model

import app.queries.CrmCommunicationActionFeedbackMutation

data class CrmCommunicationActionFeedback(
    val communicationId: String,
    val feedbackPayload: String = "{}",
    val feedbackActionId: String,
    val feedbackToken: String,
) {
    /**
     * The communicationId is sent as the mutation's notificationPayloadId, and feedbackPayload
     * defaults to an empty JSON object.
     */
    fun toMutation() =
        CrmCommunicationActionFeedbackMutation(
            feedbackActionId = feedbackActionId,
            feedbackPayload = feedbackPayload,
            feedbackToken = feedbackToken,
            notificationPayloadId = communicationId
        )
}
