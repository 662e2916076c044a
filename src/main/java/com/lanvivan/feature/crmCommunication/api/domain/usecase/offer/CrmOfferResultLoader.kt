/*
 * Loads the offer outcome for a communication and target; the result may be null as well as
 * NotFound.
 */
package com.lanvivan.feature.crmCommunication.api.domain.usecase.offer

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication

public interface CrmOfferResultLoader {
    public suspend fun loadOfferResult(
        crmCommunication: Communication,
        target: String,
    ): CrmOfferResult?
}
