/*
 * Fills in bank details for SBP token entries in a payment-method list before handing the list on.
 * If no item holds an SbpToken, the list goes straight back unchanged and no binding starts.
 * Otherwise, startBinding fetches the bank apps and each SbpToken item is rebuilt with the
 * matching bank's icon, while all other items pass through as they are. Binding errors go directly
 * to the completion.
 */
package com.yandex.payment.sdk.ui.common

import payment.flow.BankAppInfo.BankAppWithIcon
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.AppConfig
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.ui.view.payment.SelectPaymentAdapter.SelectPaymentItem
import com.yandex.payment.sdk.ui.view.payment.SelectPaymentAdapter.SelectPaymentMethodItem
import com.yandex.payment.sdk.ui.view.payment.extractPaymentMethod
import app.payment.sdk.PaymentFlow
import kotlin.text.contains

internal fun PaymentFlow.enrichSbpMethods(
    data: List<SelectPaymentItem>,
    completion: PaymentCallback<List<SelectPaymentItem>, PaymentKitError>,
) {
    val sbpMethod = data.firstOrNull { it.extractPaymentMethod() is PaymentMethod.SbpToken }
    if (sbpMethod == null) {
        completion.onSuccess(data)

        return
    }

    startBinding(object : PaymentCallback<List<BankAppWithIcon>, PaymentKitError> {
        override fun onSuccess(value: List<BankAppWithIcon>) {
            enrich(value)
        }

        override fun onError(error: PaymentKitError) {
            fail(error)
        }

        fun enrich(banks: List<BankAppWithIcon>) {
            // Every item must be a SelectPaymentMethodItem, because each one is cast before its
            // payment method is read.
            val enriched = data.map { item ->
                item as SelectPaymentMethodItem

                when (val paymentMethod = item.paymentMethod) {
                    is PaymentMethod.SbpToken -> {
                        // This is a substring test on the scheme, and the first bank in list order
                        // wins. When no bank matches, bank is null and the item gets neither an
                        // icon nor a name.
                        val bank = banks.firstOrNull { it.scheme.contains(paymentMethod.memberId) }
                        // The bank name is only used when enrichment is enabled and the token has no name of its own
                        val bankName = if (
                            AppConfig.isSbpTokenEnrichmentEnabled() &&
                            paymentMethod.memberNameRus.isNullOrEmpty()
                        ) {
                            bank?.name
                        } else {
                            null
                        }

                        // Title and subtitle are copied over, but imageUrl is always replaced,
                        // even with null when no bank matched.
                        SelectPaymentMethodItem(
                            paymentMethod = paymentMethod,
                            title = item.title,
                            subtitle = item.subtitle,
                            imageUrl = bank?.iconUri,
                            enrichedBankName = bankName,
                        )
                    }
                    else -> item
                }
            }
            completion.onSuccess(enriched)
        }

        fun fail(error: PaymentKitError) {
            completion.onError(error)
        }
    })
}
