/*
 * Describes a composite offer as a tree of immutable Kotlin data classes, grouping tariff, option,
 * legal, payment and success-screen details. No type here has behaviour of its own. Equality,
 * hashing and copy come from the data-class machinery, so two details objects are equal only when
 * every nested field is equal.
 */
package com.yandex.plus.pay.repository.api.model.offers

import com.yandex.plus.core.data.common.PlusColor
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.core.data.common.PlusThemedUrl
import com.yandex.plus.pay.repository.api.model.widget.WebZalneToTimeoutParams

/**
 * Nullable fields may be absent, while list fields are never null but may be empty; paymentMethods
 * may also hold null entries, which consumers have to skip.
 */
data class CompositeOfferDetails(
    val tariff: TariffDetails?,
    val option: List<OptionDetails>,
    val legalInfo: LegalInfo?,
    val promoLegalInfo: RichText?,
    val paymentText: PaymentText,
    val successScreen: SuccessScreenDetails,
    val invoices: List<Invoice>,
    val isSilentInvoiceAvailable: Boolean?,
    val paymentMethods: List<PaymentMethod?>,
    val mainPaymentMethod: String?,
    val posId: String?,
    val serviceToken: String?,
    val paymentMethodsGroups: List<PaymentMethodsGroup>,
    val additionalOffers: AdditionalOffers
) {

    /**
     * Has the same shape as OptionDetails, except that it has tariffName where OptionDetails has
     * optionName and it alone carries in-app replacement parameters.
     */
    data class TariffDetails(
        val title: String,
        val text: String?,
        val description: String?,
        val additionText: String?,
        val payload: Map<String, String>?,
        val images: Map<String, String>,
        val offerName: String,
        val tariffName: String,
        val backgroundTv: PlusColor?,
        val inAppReplacementParams: InAppReplacementParams?
    )

    data class OptionDetails(
        val title: String,
        val text: String?,
        val description: String?,
        val additionText: String?,
        val payload: Map<String, String>?,
        val images: Map<String, String>,
        val offerName: String,
        val optionName: String,
        val backgroundTv: PlusColor?
    )

    data class SuccessScreenDetails(
        val title: String,
        val message: String?
    )

    /**
     * The price is always present, but maxPoints may be null.
     */
    data class Invoice(
        val timestamp: Long,
        val price: Price,
        val maxPoints: Price?
    )

    data class PaymentText(
        val firstPaymentText: String,
        val nextPaymentText: String,
    )

    /**
     * Only bankName, buttonAsset, widgetUrls and timeoutParams are optional; the display fields
     * are required.
     */
    data class PaymentMethod(
        val id: String,
        val type: Type,
        val bankName: String?,
        val title: String,
        val iconUrl: PlusThemedImage,
        val textColor: PlusThemedColor,
        val backgroundColor: PlusThemedColor,
        val buttonAsset: ButtonAsset?,
        val widgetUrls: PlusThemedUrl?,
        val timeoutParams: WebZalneToTimeoutParams?,
    ) {

        data class ButtonAsset(
            val badgeText: RichText?,
            val subtitleText: RichText?,
        )

        /**
         * Entries follow declaration order, so reordering them changes each ordinal and any
         * comparison that relies on it.
         */
        enum class Type {
            NEW_CARD,
            NEW_YB_CARD,
            NEW_SBP,
            CARD,
            SBP,
        }
    }

    /**
     * Elements of both ids and paymentPromos may themselves be null.
     */
    data class PaymentMethodsGroup(
        val title: String,
        val ids: List<String?>,
        val paymentPromos: List<PaymentPromo?>,
    )

    /**
     * Only benefitTitle and backgroundColor are required; every other field may be null.
     */
    data class PaymentPromo(
        val benefitTitle: RichText,
        val additionalTitle: RichText?,
        val imageUrl: PlusThemedImage?,
        val backgroundColor: PlusThemedColor,
        val paymentMethodId: String?,
    )
}
