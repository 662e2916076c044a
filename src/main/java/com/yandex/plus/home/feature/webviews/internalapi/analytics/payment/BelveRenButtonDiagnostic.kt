/*
 * Declares events for a payment button's life cycle (shown, clicked, purchased), each tagged with
 * a button type and a payment type.
 */
package com.yandex.plus.home.feature.webviews.internalapi.analytics.payment

public interface BelveRenButtonDiagnostic {

    public fun showButton(buttonType: ButtonType, paymentType: PaymentType)

    public fun clickButton(buttonType: ButtonType, paymentType: PaymentType, message: String)

    /**
     * Only the purchase event also takes an offer type.
     */
    public fun purchase(
        buttonType: ButtonType,
        paymentType: PaymentType,
        offerType: OfferType,
        message: String,
    )

    public enum class ButtonType {
        NATIVE_SDK, WEB, NATIVE_HOST
    }

    public enum class PaymentType {
        SELRELIA, OLD_PAYMENT, HOST
    }

    public enum class OfferType {
        NATIVE, IN_APP, UNKNOWN
    }
}
