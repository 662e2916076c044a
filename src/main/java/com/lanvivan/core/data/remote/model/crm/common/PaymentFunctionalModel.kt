/*
 * Declares the payment settings a model must expose: whether a price is shown, optional primary
 * and secondary buttons, legal texts per offer, and a silent-payment opt-out.
 */
package com.lanvivan.core.data.remote.model.crm.common

interface PaymentFunctionalModel {
    val withPrice: Boolean

    val primaryButton: com.lanvivan.core.data.remote.model.crm.common.PaymentButtonModel?

    val secondaryButton: com.lanvivan.core.data.remote.model.crm.common.PaymentButtonModel?

    val legalsOptionFullPrice: String

    val legalsOptionTrial: String

    val legalsOptionTrialUntil: String

    val legalsOptionWinBack: String

    val doNotUseSilentPayment: Boolean

    val legalsTariff: String

    val legalsComposite: String
}
