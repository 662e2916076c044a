/*
 * Builds the display label for a payment-method list item. A non-null custom title wins; otherwise
 * a when over the payment method gives a formatted card number, a localized bank name, a resource
 * string or fixed text. Strings are read through ResourceProvider, so no Context is needed here.
 * The nonNew flag changes only the card and SBP labels.
 */
package payment.labels

import com.yandex.payment.sdk.core.data.CardPaymentSystem
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.AppConfig
import com.yandex.payment.sdk.core.utils.toPaymentSystemValue
import com.yandex.payment.sdk.ui.R
import com.yandex.payment.sdk.ui.view.payment.SelectPaymentAdapter.SelectPaymentMethodItem

fun getPaymentMethodLabel(
    sdkData: SelectPaymentMethodItem,
    resourceProvider: ResourceProvider,
    nonNew: Boolean,
): String {
    // The Elvis return exits with the per-method label only when customTitle is null. The when is
    // used as an expression and has no else branch, so it must cover every PaymentMethod case.
    val customTitle = sdkData.customTitle ?: return when (val paymentMethod = sdkData.paymentMethod) {
        is PaymentMethod.Card -> {
            val card = paymentMethod
            // Non-new items do not show the MIR payment system
            val fallbackPaymentSystem = card.takeIf { card.paymentSystem != CardPaymentSystem.MIR }?.paymentSystem
            // With nonNew false, the card's own system is used, MIR included. With nonNew true and
            // a MIR card, the value is null and an empty string is passed to the format.
            val paymentSystem = card.paymentSystem.takeIf { !nonNew } ?: fallbackPaymentSystem
            val humanReadablePaymentSystem = paymentSystem?.toPaymentSystemValue().orEmpty()
            val cardNumberFormat = R.string.paymentsdk_prebuilt_card_list_item_number_format
            val formattedCardNumber = resourceProvider.getStringFormatted(
                cardNumberFormat,
                humanReadablePaymentSystem,
                card.account.takeLast(4)
            )
            formattedCardNumber
        }
        is PaymentMethod.SbpToken -> {
            // The Russian locale selects memberNameRus; any other locale selects memberName.
            if (AppConfig.isRussianLocale()) {
                AppConfig.localizedName(paymentMethod.memberNameRus)
            } else {
                AppConfig.localizedName(paymentMethod.memberName)
            }
        }
        is PaymentMethod.YandexBank -> {
            val paymentText = resourceProvider.getString(paymentMethod.yandexBankTitleRes())
            paymentText
        }
        PaymentMethod.Cash -> {
            val yetAnotherPaymentText = resourceProvider.getString(R.string.paymentsdk_prebuilt_cash_title)
            yetAnotherPaymentText
        }
        PaymentMethod.GooglePay -> {
            resourceProvider.getString(R.string.paymentsdk_prebuilt_gpay_title)
        }
        PaymentMethod.NewCard -> {
            resourceProvider.getString(R.string.paymentsdk_new_card)
        }
        PaymentMethod.Sbp -> {
            // Non-new Sbp and NewSbpToken share one title; only their new titles differ.
            val sbpTitle = if (nonNew) {
                R.string.paymentsdk_non_new_sbp_title
            } else {
                R.string.paymentsdk_new_sbp_title
            }
            resourceProvider.getString(sbpTitle)
        }
        PaymentMethod.NewSbpToken -> {
            val sbpTitle = if (nonNew) {
                R.string.paymentsdk_non_new_sbp_title
            } else {
                R.string.paymentsdk_prebuilt_sbp_title
            }
            resourceProvider.getString(sbpTitle)
        }
        // These labels are fixed English text, not resources.
        PaymentMethod.TinkoffCredit -> "Tinkoff credit"
        PaymentMethod.Split -> "Split"
        PaymentMethod.ChallengePollingMethod -> "ChallengePollingMethod"
    }

    return customTitle
}

private fun PaymentMethod.YandexBank.yandexBankTitleRes(): Int = when {
    // isProCard is checked first, so a card that is both pro and split gets the pro title.
    isProCard -> R.string.paymentsdk_prebuilt_yabank_pro_title
    isSplitCard -> R.string.paymentsdk_prebuilt_yabank_split_title
    else -> R.string.paymentsdk_prebuilt_yabank_title
}
