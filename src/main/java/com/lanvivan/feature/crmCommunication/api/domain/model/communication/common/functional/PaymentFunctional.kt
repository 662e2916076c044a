/*
 * Adds optional payment information to the description contract, keeping the description nullable.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional

interface PaymentFunctional : DescriptionFunctional {
    override val description: String?
    val paymentInfo: PaymentInfo?
}
