/*
 * Maps a payment error to string resource IDs for the UI: a message, which falls back to the
 * caller's default, and an optional hint. The secondary kind is checked first, and when it is set
 * it alone decides the message. Otherwise the primary kind picks the message from a fixed table.
 */
package ui.support

import androidx.annotation.StringRes
import com.yandex.payment.sdk.PaymentSdkResources
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentKitError.Kind.*
import com.yandex.payment.sdk.model.SdkComponentHolder

/**
 * Only the SBP token-binding duplicate secondary kind has a hint. Null means show no hint,
 * including when secondaryKind is null.
 */
internal fun PaymentKitError.getErrorHintRes(): Int? {
    return when (secondaryKind) {
        PaymentKitError.Kind6_6_0.sbpTokenBindingDuplicate -> {
            PaymentSdkResources.string.paymentsdk_error_sbp_token_binding_duplicate_hint
        }
        else -> null
    }
}

internal fun PaymentKitError.getErrorMessageRes(
    @StringRes defaultRes: Int,
): Int {
    // Any non-null secondary kind returns here. For example, an error with kind notEnoughFunds and
    // some other secondary kind gets defaultRes, not the not-enough-funds text.
    secondaryKind?.let { secondaryKind ->
        return when (secondaryKind) {
            PaymentKitError.Kind6_6_0.sbpTokenBindingDuplicate -> {
                PaymentSdkResources.string.paymentsdk_error_sbp_token_binding_duplicate
            }
            else -> defaultRes
        }
    }
    // Kinds not listed here fall back to defaultRes.
    return when(kind) {
        tooManyCards -> PaymentSdkResources.string.paymentsdk_error_too_many_cards
        fail3DS -> PaymentSdkResources.string.paymentsdk_error_fail_3ds
        expiredCard -> PaymentSdkResources.string.paymentsdk_error_expired_card
        invalidProcessingRequest -> PaymentSdkResources.string.paymentsdk_error_invalid_processing_request
        limitExceeded -> PaymentSdkResources.string.paymentsdk_error_limit_exceeded
        notEnoughFunds -> PaymentSdkResources.string.paymentsdk_error_not_enough_funds
        paymentAuthorizationReject -> PaymentSdkResources.string.paymentsdk_error_payment_authorization_reject
        paymentCancelled -> PaymentSdkResources.string.paymentsdk_error_payment_cancelled
        paymentGatewayTechnicalError -> PaymentSdkResources.string.paymentsdk_error_technical_error
        paymentTimeout -> PaymentSdkResources.string.paymentsdk_error_payment_timeout
        promocodeAlreadyUsed -> PaymentSdkResources.string.paymentsdk_error_promocode_already_used
        restrictedCard -> PaymentSdkResources.string.paymentsdk_error_restricted_card
        transactionNotPermitted -> PaymentSdkResources.string.paymentsdk_error_transaction_not_permitted
        userCancelled -> PaymentSdkResources.string.paymentsdk_error_user_cancelled
        // Unlike the other entries, this ID is read from the shared SDK component at call time, so
        // that component must be set up before this runs.
        creditRejected -> SdkComponentHolder.INSTANCE.component.creditRejectedRes
        sbpBanksNotFound -> PaymentSdkResources.string.paymentsdk_sbp_banks_not_found
        paymentMethodNotFound -> PaymentSdkResources.string.paymentsdk_method_not_available
        startBankError -> PaymentSdkResources.string.paymentsdk_sbp_bank_app_failed_open
        sbpBankListLoadFailed -> PaymentSdkResources.string.paymentsdk_sbp_failed_load_bank_list

        else -> defaultRes
    }
}
