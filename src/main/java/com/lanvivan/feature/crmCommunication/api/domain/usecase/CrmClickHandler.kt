/*
 * Contract for taps in CRM UI: description links, action items that may start a payment, and
 * feedback for a chosen action.
 */
package com.lanvivan.feature.crmCommunication.api.domain.usecase

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CrmAction

public interface CrmClickHandler {

    public fun handleDescriptionItemClick(url: String)

    /**
     * Progress and outcome come back only through the callbacks; description defaults to null and
     * closeScreenAction to a no-op.
     */
    public suspend fun handleCrmActionItemClick(
        crmCommunication: Communication,
        crmAction: CrmAction,
        description: String? = null,
        paymentIsSilent: Boolean,
        closeScreenAction: () -> Unit = {},
        onSuccessPaymentAction: () -> Unit,
        onErrorPaymentAction: (Throwable) -> Unit,
        onLoadingStateChangedAction: (Boolean) -> Unit
    )

    public fun sendCrmFeedback(crmCommunication: Communication, crmAction: CrmAction)
}
