/*
 * Immutable record of one payment statistics entry, holding source, purchase and button types, an
 * optional product or tariff id, option ids and card selection.
 */
package paymentevents

import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.PlusPaymentStat

data class PlusPaymentStatData(
    val source: PlusPaymentStat.Source,
    val purchaseType: PlusPaymentStat.PurchaseType,
    val buttonType: PlusPaymentStat.ButtonType,
    val productIdOrTariffId: String?,
    val optionIds: List<String>,
    val hasSelectedCard: Boolean
)
