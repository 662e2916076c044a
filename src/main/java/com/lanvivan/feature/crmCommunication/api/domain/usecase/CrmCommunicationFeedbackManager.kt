/*
 * Records feedback on communications: that one was shown, by payload id, and which action was
 * chosen.
 */
package com.lanvivan.feature.crmCommunication.api.domain.usecase

import app.crm.model.CrmCommunicationActionFeedback

public interface CrmCommunicationFeedbackManager {
    public fun setCommunicationIsShown(communicationPayloadId: String)

    public fun setSelectedCommunicationAction(crmCommunicationActionFeedback: CrmCommunicationActionFeedback)
}
