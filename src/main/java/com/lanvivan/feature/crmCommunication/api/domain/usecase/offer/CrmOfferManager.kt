package com.lanvivan.feature.crmCommunication.api.domain.usecase.offer

import offer.OfferErrors
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication

public interface CrmOfferManager {
    /**
     * May throw OfferErrors.OfferException, and returns null instead of a NotFound result.
     */
    @Throws(OfferErrors.OfferException::class)
    public suspend fun getCrmOfferResult(
        crmCommunication: Communication,
        target: String,
    ): CrmOfferResult.Success?
}
