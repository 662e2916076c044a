/*
 * Carries feedback on a communication action and turns it into a GraphQL-side object.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model

import graphql.ProgressPropertiesConverter

data class CrmCommunicationActionFeedback(
    val communicationId: String,
    val feedbackPayload: String = "{}",
    val feedbackActionId: String,
) {
    /**
     * Copies the three fields one-to-one.
     */
    fun toGraphql() = ProgressPropertiesConverter(
        feedbackActionId = feedbackActionId,
        feedbackPayload = feedbackPayload,
        communicationId = communicationId,
    )
}
