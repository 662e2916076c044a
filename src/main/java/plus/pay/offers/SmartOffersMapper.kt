/*
 * Converts payment-layer smart offers into the acquisition SDK's smart-offer models for analytics,
 * copying them field by field. buildAnalyticsItems is the entry point: it first hands the raw list
 * to the injected SmartOfferMapper, then maps every offer through private helpers for composite
 * offers, tariff and option products, prices, vendors, texts, legals and meta. The helpers only
 * copy and never filter, so the output list has the same size and order as the input.
 */
package plus.pay.offers

import analytics5.PayAnalyticsParamsFactory
import app.api.BelveRenComponent
import com.yandex.plus.acquisition.sdk.api.offers.PlusAcquisitionAssets
import com.yandex.plus.acquisition.sdk.api.offers.PlusAcquisitionOffer
import com.yandex.plus.acquisition.sdk.api.offers.PlusAcquisitionPrice
import com.yandex.plus.acquisition.sdk.api.offers.PlusAcquisitionProduct
import com.yandex.plus.acquisition.sdk.api.offers.PlusAcquisitionVendorType
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionPaymentAnalytics
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionSmartOffer
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.api.model.BelveRenPrice
import com.yandex.plus.pay.api.model.BelveRenSmartOffer

internal class SmartOffersMapper(
    private val belveRen: BelveRenComponent,
    private val payAnalyticsParamsFactory: PayAnalyticsParamsFactory,
    private val smartOffersCache: SmartOfferMapper
) : AnalyticsMapper {
    private fun toAcquisitionAssets(assets: BelveRenCompositeOffers.Offer.Assets): PlusAcquisitionAssets {
        return PlusAcquisitionAssets(
            buttonText = assets.buttonText,
            buttonTextWithDetails = assets.buttonTextWithDetails,
            subscriptionName = assets.subscriptionName
        )
    }

    /**
     * customParams comes from the caller's analytics params rather than from the offer, so every
     * offer in one call shares them; a missing tariff stays null and options keep their order.
     */
    private fun toAcquisitionOffer(
        offer: BelveRenCompositeOffers.Offer,
        params: PlusAcquisitionPaymentAnalytics.Params
    ): PlusAcquisitionOffer {
        return PlusAcquisitionOffer(
            positionId = offer.positionId,
            activeTariffId = offer.activeTariffId,
            tariff = offer.tariffOffer?.toTariffProduct(),
            options = offer.optionOffers.map { it.toAcquisitionProduct() },
            assets = toAcquisitionAssets(offer.assets),
            meta = PlusAcquisitionOffer.Meta(
                sessionId = offer.meta.sessionId,
                offersBatchId = offer.meta.offersBatchId
            ),
            customParams = params.customParams,
            canAttemptSilentPurchase = offer.canAttemptSilentPurchase
        )
    }

    /**
     * Copies each legal argument in order, keeping its key, value and uri unchanged.
     */
    private fun toAcquisitionLegals(legals: BelveRenSmartOffer.Legals): PlusAcquisitionSmartOffer.Legals {
        return PlusAcquisitionSmartOffer.Legals(
            oneClickDisclaimer = legals.oneClickDisclaimer,
            format = legals.format,
            arguments = legals.arguments.map { argument ->
                PlusAcquisitionSmartOffer.Legals.Argument(
                    key = argument.key,
                    value = argument.value,
                    uri = argument.uri
                )
            }
        )
    }

    /**
     * Carries the session, batch, position, ML request, config and place ids across unchanged;
     * SmartOffersCache keys its stored lists by this session id.
     */
    private fun toAcquisitionMeta(
        meta: BelveRenSmartOffer.Meta
    ): PlusAcquisitionSmartOffer.Meta {
        return PlusAcquisitionSmartOffer.Meta(
            sessionId = meta.sessionId,
            batchId = meta.batchId,
            positionId = meta.positionId,
            mlRequestId = meta.mlRequestId,
            configId = meta.configId,
            placeId = meta.placeId
        )
    }

    /**
     * Options become the general product type, with commonPeriod and commonPrice renamed to period
     * and price.
     */
    private fun BelveRenCompositeOffers.Offer.Option.toAcquisitionProduct(): PlusAcquisitionProduct {
        return PlusAcquisitionProduct(
            id = id,
            name = name,
            title = title,
            description = description,
            text = text,
            additionalText = additionalText,
            period = commonPeriod,
            price = commonPrice.toAcquisitionPrice(),
            vendor = vendor.toVendorType(),
            payload = payload
        )
    }

    /**
     * Amount and currency pass through without conversion or rounding.
     */
    private fun BelveRenPrice.toAcquisitionPrice(): PlusAcquisitionPrice {
        return PlusAcquisitionPrice(
            amount = amount,
            currency = currency
        )
    }

    /**
     * Mirrors the option mapping field for field, so tariffs and options share one product type.
     */
    private fun BelveRenCompositeOffers.Offer.Tariff.toTariffProduct(): PlusAcquisitionProduct {
        return PlusAcquisitionProduct(
            id = id,
            name = name,
            title = title,
            description = description,
            text = text,
            additionalText = additionalText,
            period = commonPeriod,
            price = commonPrice.toAcquisitionPrice(),
            vendor = vendor.toVendorType(),
            payload = payload
        )
    }

    /**
     * Copies every text field one to one, including customTexts, with no formatting applied.
     */
    private fun BelveRenSmartOffer.Texts.toAcquisitionTexts(
    ): PlusAcquisitionSmartOffer.Texts {
        return PlusAcquisitionSmartOffer.Texts(
            subscriptionName = subscriptionName,
            buttonText = buttonText,
            buttonTextWithDetails = buttonTextWithDetails,
            combinedIntroductoryText = combinedIntroductoryText,
            combinedPriceText = combinedPriceText,
            combinedFullOfferText = combinedFullOfferText,
            priceInMonth = priceInMonth,
            commonPrice = commonPrice,
            currencySymbol = currencySymbol,
            discountPercent = discountPercent,
            fullPriceText = fullPriceText,
            customTexts = customTexts
        )
    }

    /**
     * This is an exhaustive when over three vendors that maps GOOGLE_PLAY to Google, NATIVE to
     * Yandex and UNKNOWN to Other; a new vendor constant makes this stop compiling until it is
     * handled here.
     */
    private fun BelveRenCompositeOffers.Offer.Vendor.toVendorType(): PlusAcquisitionVendorType {
        return when (this) {
            BelveRenCompositeOffers.Offer.Vendor.GOOGLE_PLAY -> PlusAcquisitionVendorType.Google
            BelveRenCompositeOffers.Offer.Vendor.NATIVE -> PlusAcquisitionVendorType.Yandex
            BelveRenCompositeOffers.Offer.Vendor.UNKNOWN -> PlusAcquisitionVendorType.Other
        }
    }

    /**
     * Called by SmartOffersRepository after a successful fetch; analyticsParams supplies
     * customParams to every composite offer built below.
     */
    override fun buildAnalyticsItems(
        paySmartOffers: List<BelveRenSmartOffer>,
        analyticsParams: PlusAcquisitionPaymentAnalytics.Params
    ): List<PlusAcquisitionSmartOffer> {
        // Submitting before mapping lets later mapSmartOffer calls resolve these offers by
        // session; an empty list is submitted as well, and SmartOffersCache stores nothing for it.
        smartOffersCache.submitOffers(paySmartOffers)
        // Produces one output per input offer in the same order; for example, three pay offers
        // yield three acquisition offers that all share analyticsParams.customParams.
        return paySmartOffers.map { smartOffer ->
            PlusAcquisitionSmartOffer(
                priority = smartOffer.priority,
                page = smartOffer.page,
                place = smartOffer.place,
                targetAndFeatures = PlusAcquisitionSmartOffer.TargetAndFeatures(
                    target = smartOffer.targetAndFeatures.target,
                    features = smartOffer.targetAndFeatures.features
                ),
                offerToken = smartOffer.offerToken,
                isOneClickEnabled = smartOffer.isOneClickEnabled,
                texts = smartOffer.texts.toAcquisitionTexts(),
                legals = toAcquisitionLegals(smartOffer.legals),
                language = smartOffer.language,
                meta = toAcquisitionMeta(smartOffer.meta),
                compositeOffer = toAcquisitionOffer(
                    offer = smartOffer.compositeOffer,
                    params = analyticsParams
                ),
            )
        }
    }
}
