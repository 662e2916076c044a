package com.lanvivan.feature.crmCommunication.api.domain.usecase.offer

import app.crm3.CrmOfferRepositoryImpl
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication

public interface CrmOfferManager {
    /**
     * May throw CrmOfferRepositoryImpl.NoOfferException, and returns null instead of a NotFound result.
     */
    @Throws(CrmOfferRepositoryImpl.NoOfferException::class)
    public suspend fun getCrmOfferResult(
        crmCommunication: Communication,
        target: String,
    ): CrmOfferResult.Success?
}
