/*
 * Builds the checkout screen model from composite offer details. mapOfferDetails is the only
 * public entry point and calls the private mappers for products, payment method groups, promos,
 * legal hints, the mailing agreement and onsale offers. Rich text goes through the injected
 * renderer with the caller's UnmapScope, so those steps suspend. The isYbPromoEnabled lambda is
 * called again on each check, so badges, subtitles, payment promos and promo legal text follow its
 * value at the moment of mapping.
 */
package app.plus.component

import checkout.CheckoutContent
import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.pay.internal.model.BelveRenAdditionalOffer
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails
import com.yandex.plus.pay.internal.model.BelveRenMailingAdsAgreement
import com.yandex.plus.pay.internal.model.BelveRenRichText
import com.yandex.plus.pay.ui.api.R
import com.yandex.plus.pay.ui.core.selrelia.api.domain.checkout.RichTextRenderer
import com.yandex.plus.resources.core.yandex.R as ResourcesR
import locale.extensions.LocaleProvider
import app.data.StringResolver
import app.onsale.OnsaleContent
import paymentmethod.PaymentMethodContent
import paymentmethods2.firstPaymentMethod
import promo.PaymentPromoContent
import java.util.Locale

class CheckoutStateMapper(
    private val localeProvider: LocaleProvider,
    private val richTextMapper: RichTextRenderer,
    private val strings: StringResolver,
    private val isYbPromoEnabled: () -> Boolean,
) {

    /**
     * Uses the offer name as the onsale item id and keeps the offer's own selection flag. The
     * light and dark URLs become one themed image.
     */
    private fun mapAdditionalOffer(
        offer: BelveRenAdditionalOffer
    ) = OnsaleContent(
        id = offer.offer.offerName,
        title = offer.assets.title,
        icon = PlusThemedImage(
            light = offer.assets.lightImageUrl,
            dark = offer.assets.darkImageUrl
        ),
        description = offer.assets.text,
        additionText = offer.assets.additionalText,
        details = offer.assets.benefits,
        isSelected = offer.isSelected,
    )

    /**
     * Only a method whose id equals selectedId is marked selected, so a null selectedId selects
     * none. Unbound methods set the new-card form flag, and type NEW_YB_CARD sets isSpasibo. Badge
     * and subtitle are null unless the button asset has them and the promo check passes.
     */
    private suspend fun mapPaymentMethod(
        method: BelveRenCompositeOfferDetails.PaymentMethod,
        selectedId: String?,
        unmapScope: UnmapScope,
    ): PaymentMethodContent =
        PaymentMethodContent(
            id = method.id,
            isSelected = method.id == selectedId,
            flags = PaymentMethodContent.Flags(
                isNewCardForm = !method.isBound,
                isSpasibo = method.type == BelveRenCompositeOfferDetails.PaymentMethod.Type.NEW_YB_CARD,
            ),
            title = method.title,
            icon = method.icon,
            textColor = method.textColor,
            backgroundColor = method.backgroundColor,
            badgeText = method.buttonAsset?.badgeText?.takeIf { checkYbPromoEnabled() }
                ?.let { richTextMapper.renderRichText(it, unmapScope) },
            subtitle = method.buttonAsset?.subtitleText?.takeIf { checkYbPromoEnabled() }
                ?.let { richTextMapper.renderRichText(it, unmapScope) }
        )

    /**
     * Payment methods are always mapped with the same selectedId. Payment promos become an empty
     * list rather than null when the promo check fails.
     */
    private suspend fun mapPaymentMethodsGroup(
        group: BelveRenCompositeOfferDetails.PaymentMethodsGroup,
        selectedId: String?,
        unmapScope: UnmapScope,
    ): CheckoutContent.PaymentMethodsGroup =
        CheckoutContent.PaymentMethodsGroup(
            title = group.title,
            paymentMethods = group.paymentMethods.map { mapPaymentMethod(it, selectedId, unmapScope) },
            paymentPromos = group.paymentPromos.takeIf { checkYbPromoEnabled() }
                ?.map { mapPaymentPromo(it, unmapScope) }
                .orEmpty(),
        )

    private suspend fun mapPaymentPromo(
        promo: BelveRenCompositeOfferDetails.PaymentPromo,
        unmapScope: UnmapScope,
    ): PaymentPromoContent =
        PaymentPromoContent(
            paymentMethodId = promo.paymentMethodId,
            primaryPromoText = richTextMapper.renderRichText(promo.benefitTitle, unmapScope),
            secondaryPromoText = promo.additionalTitle?.let {
                // The primary promo text is always rendered. The secondary text stays null when
                // additionalTitle is null.
                richTextMapper.renderRichText(it, unmapScope)
            },
            promoIcon = promo.imageUrl,
            backgroundColor = promo.backGroundColor,
        )

    /**
     * Picks the ru logo only for a Russian-language, Russian-country locale, and the en logo for
     * every other locale.
     */
    private fun getPayLogoResource(): Int =
        if (isRussianLocale(localeProvider.locale)) {
            R.drawable.pay_sdk_pay_logo_ru
        } else {
            R.drawable.pay_sdk_pay_logo_en
        }

    // Promo texts and badges are shown only while the YB promo is enabled.
    private fun checkYbPromoEnabled(): Boolean = isYbPromoEnabled()

    /**
     * Both parts must match, ignoring case. Example: ru_RU gives true, while ru_BY or en_RU give
     * false.
     */
    private fun isRussianLocale(locale: Locale): Boolean =
        locale.language.equals("RU", ignoreCase = true) &&
                locale.country.equals("RU", ignoreCase = true)

    /**
     * The agreement text is turned into rich text the same way as legal info. isAllowed mirrors
     * whether the agreement is already checked.
     */
    private suspend fun mapMailingAdsAgreement(
        agreement: BelveRenMailingAdsAgreement,
        unmapScope: UnmapScope,
    ): CheckoutContent.Agreement =
        CheckoutContent.Agreement(
            text = richTextMapper.renderRichText(
                BelveRenRichText.fromLegalInfo(agreement.agreementText),
                unmapScope,
            ),
            isAllowed = agreement.isAgreementsChecked,
        )

    /**
     * Option and tariff details map to the same Product shape. They are separate functions only
     * because their input types differ.
     */
    private fun mapOptionOffer(details: BelveRenCompositeOfferDetails.OptionOfferDetails): CheckoutContent.Product =
        CheckoutContent.Product(
            image = PlusThemedImage(
                light = details.lightImageUrl,
                dark = details.darkImageUrl,
            ),
            title = details.title,
            description = details.text,
            additionalText = details.additionText,
        )

    private fun mapTariffOffer(details: BelveRenCompositeOfferDetails.TariffOfferDetails): CheckoutContent.Product =
        CheckoutContent.Product(
            image = PlusThemedImage(
                light = details.lightImageUrl,
                dark = details.darkImageUrl,
            ),
            title = details.title,
            description = details.text,
            additionalText = details.additionText,
        )

    suspend fun mapOfferDetails(
        offerDetails: BelveRenCompositeOfferDetails,
        isYandexPayAvailable: Boolean,
        mailingAdsAgreement: BelveRenMailingAdsAgreement?,
        selectedPaymentMethodId: String?,
        unmapScope: UnmapScope,
    ): CheckoutContent {
        // The tariff comes first if present, then the options in their given order. The list is
        // empty when neither exists.
        val products = mutableListOf<CheckoutContent.Product>()
        offerDetails.tariffDetails?.let { products.add(mapTariffOffer(it)) }
        offerDetails.optionOffersDetails.forEach { products.add(mapOptionOffer(it)) }

        // Without Pay availability the payment-via line is null, and neither the logo nor the
        // string is resolved.
        val paymentVia = if (isYandexPayAvailable) {
            CheckoutContent.PaymentVia(
                resource = getPayLogoResource(),
                text = strings.get(ResourcesR.string.BelveRen_Checkout_YPay_PaymentVia)
            )
        } else {
            null
        }

        // Counts methods across all groups combined. Example: two groups of one method each give
        // 2, so groups are mapped. A single method overall gives an empty group list.
        val allPaymentMethods = offerDetails.paymentMethodsGroups.flatMap { it.paymentMethods }
        val paymentMethodsGroups = if (allPaymentMethods.size > 1) {
            // With no caller selection, falls back to the offer's first payment method so that one
            // is preselected. It stays null when none is found.
            val selectedPaymentMethodId =
                selectedPaymentMethodId ?: offerDetails.firstPaymentMethod()?.id
            offerDetails.paymentMethodsGroups.map {
                mapPaymentMethodsGroup(it, selectedPaymentMethodId, unmapScope)
            }
        } else {
            emptyList()
        }

        // Holds at most two hints, legal info first and then promo legal info. Each is added only
        // when rendering gives non-null, non-blank text, so a whitespace-only result is dropped.
        // The promo hint also needs the promo check to pass.
        val paymentHints = buildList {
            offerDetails.legalInfo?.let {
                BelveRenRichText.fromLegalInfo(it)?.let {
                    richTextMapper.renderRichText(it, unmapScope)
                        ?.takeIf { !it.isBlank() }
                }
            }?.let { add(it) }
            offerDetails.promoLegalInfo?.takeIf { checkYbPromoEnabled() }?.let {
                richTextMapper.renderRichText(it, unmapScope)
                    ?.takeIf { !it.isBlank() }
            }?.let { add(it) }
        }

        // Title and button texts are resolved through StringResolver on every call.
        return CheckoutContent(
            title = strings.get(ResourcesR.string.BelveRen_Checkout_Title),
            products = products,
            methodsGroups = paymentMethodsGroups,
            mailingAdsAgreement = mailingAdsAgreement?.let {
                mapMailingAdsAgreement(it, unmapScope)
            },
            paymentHints = paymentHints,
            nextPaymentText = offerDetails.paymentText.nextPaymentText,
            firstPaymentText = offerDetails.paymentText.firstPaymentText,
            paymentVia = paymentVia,
            purchaseButtonText = strings.get(ResourcesR.string.BelveRen_Checkout_PurchaseButton_Title),
            onsale = offerDetails.additionalOffers.offers.map(::mapAdditionalOffer)
        )
    }

    private companion object
}
