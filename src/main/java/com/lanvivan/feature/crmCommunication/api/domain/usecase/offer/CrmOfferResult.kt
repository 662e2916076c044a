/*
 * Models an offer lookup as either a found OfferResult or NotFound; both cases carry the
 * communication id and target, so callers can read them without matching on the case.
 */
package com.lanvivan.feature.crmCommunication.api.domain.usecase.offer

import com.lanvivan.feature.payment.api.domain.model.result.OfferResult

public sealed class CrmOfferResult {

    public abstract val communicationId: String
    public abstract val target: String

    public data class Success(
        override val communicationId: String,
        override val target: String,
        val offerResult: OfferResult
    ) : CrmOfferResult()

    public data class NotFound(
        override val communicationId: String,
        override val target: String
    ) : CrmOfferResult()
}
