/*
 * Converts repository-level Offer models into the public BelveRenCompositeOffers types, either as
 * a whole batch through mapOffersBatch or as a single seldenix offer through mapSeldenixOffer.
 * Both entry points feed one private mapOffer, and they differ only in the meta ids and the
 * automatic flag they pass in. Price conversion is delegated to the injected PriceMapper, and
 * legal info to LegalInfoMapper. The remaining nested types are mapped by private extension
 * functions declared inside the class, which lets them reach priceMapper.
 */
package pay.mapping

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.api.model.BelveRenPrice
import com.yandex.plus.pay.repository.api.model.offers.Offer
import com.yandex.plus.pay.repository.api.model.offers.Price
import com.yandex.plus.pay.repository.api.model.seldenix.CompositeSeldenix
import offers.CompositeOffersBatch

class OfferMapper(
    private val priceMapper: PriceMapper,
    private val legalInfoMapper: LegalInfoMapper
) {

    /**
     * Seldenix offers are always flagged automatic. Session and batch ids come from the seldenix meta,
     * but the product target is taken from the composite offer it was shown against.
     */
    fun mapSeldenixOffer(
        seldenix: CompositeSeldenix,
        compositeOffer: BelveRenCompositeOffers.Offer
    ) = mapOffer(
        offer = seldenix.offer,
        sessionId = seldenix.meta.sessionId,
        target = compositeOffer.meta.productTarget,
        offersBatchId = seldenix.meta.offersBatchId,
        isAutomaticOffer = true
    )

    /**
     * Every offer in the batch receives the batch's own sessionId and batchId plus the caller's
     * target, and is marked non-automatic. The same target also becomes the batch's productTarget.
     * The list keeps the order of compositeOffers, and an empty batch yields an empty offers list.
     */
    fun mapOffersBatch(target: String, compositeOffersBatch: CompositeOffersBatch): BelveRenCompositeOffers {
        return BelveRenCompositeOffers(
            sessionId = compositeOffersBatch.sessionId,
            offersBatchId = compositeOffersBatch.batchId,
            offers = compositeOffersBatch.compositeOffers.map {
                mapOffer(
                    offer = it,
                    sessionId = compositeOffersBatch.sessionId,
                    offersBatchId = compositeOffersBatch.batchId,
                    target = target,
                    isAutomaticOffer = false
                )
            },
            productTarget = target
        )
    }

    /**
     * Unlike the DTO mapping, this takes the display name from offer.title. The meta block is
     * built from the explicit arguments rather than from the offer, which lets seldenix offers
     * carry a target taken from another offer.
     */
    private fun mapOffer(
        offer: Offer,
        sessionId: String,
        target: String,
        offersBatchId: String,
        isAutomaticOffer: Boolean
    ): BelveRenCompositeOffers.Offer = BelveRenCompositeOffers.Offer(
        positionId = offer.positionId,
        structureType = offer.structureType.map(),
        name = offer.title,
        tariffOffer = offer.tariffOffer?.map(),
        optionOffers = offer.optionOffers.map { it.map() },
        legalInfo = legalInfoMapper.mapLegalInfo(legalInfo = offer.legalInfo),
        invoices = offer.invoices.map(Offer.Invoice::map),
        isAutomaticOffer = isAutomaticOffer,
        assets = offer.assets.map(),
        silentInvoiceAvailable = offer.silentInvoiceAvailable,
        meta = BelveRenCompositeOffers.Offer.Meta(
            sessionId = sessionId,
            productTarget = target,
            offersBatchId = offersBatchId
        )
    )

    private fun Offer.Assets.map(): BelveRenCompositeOffers.Offer.Assets = BelveRenCompositeOffers.Offer.Assets(
        buttonText = buttonText,
        buttonTextWithDetails = buttonTextWithDetails,
        subscriptionName = subscriptionName
    )

    /**
     * The repository timestamp is exposed as until, the same field choice the DTO mapping makes.
     */
    private fun Offer.Invoice.map(): BelveRenCompositeOffers.Offer.Invoice =
        BelveRenCompositeOffers.Offer.Invoice(until = timestamp, totalPrice = totalPrice.map())

    /**
     * Every price in this class, including those inside plans, passes through this single
     * delegation to PriceMapper.
     */
    private fun Price.map(): BelveRenPrice = priceMapper.mapPrice(this)

    private fun Offer.StructureType.map(): BelveRenCompositeOffers.Offer.StructureType = when (this) {
        Offer.StructureType.TARIFF -> BelveRenCompositeOffers.Offer.StructureType.TARIFF
        Offer.StructureType.OPTION -> BelveRenCompositeOffers.Offer.StructureType.OPTION
        Offer.StructureType.COMPOSITE -> BelveRenCompositeOffers.Offer.StructureType.COMPOSITE
    }

    /**
     * The repository's additionalText feeds the public additionText. id and name are copied as
     * they are, whereas the DTO mapping has to unwrap a name value.
     */
    private fun Offer.Tariff.map(): BelveRenCompositeOffers.Offer.Tariff = BelveRenCompositeOffers.Offer.Tariff(
        id = id,
        name = name,
        title = title,
        description = description,
        text = text,
        additionText = additionalText,
        commonPrice = commonPrice.map(),
        commonPeriod = commonPeriod,
        plans = plans.map { it.map() },
        vendor = offerVendorType.map(),
        rawPayload = payload
    )

    private fun Offer.Option.map(): BelveRenCompositeOffers.Offer.Option = BelveRenCompositeOffers.Offer.Option(
        id = id,
        name = name,
        title = title,
        description = description,
        text = text,
        additionText = additionalText,
        commonPrice = commonPrice.map(),
        commonPeriod = commonPeriod,
        plans = plans.map { it.map() },
        vendor = offerVendorType.map(),
        rawPayload = payload
    )

    /**
     * APP_STORE and MICROSOFT_STORE have no public counterpart and are reported as UNKNOWN, so
     * callers cannot tell them apart from an unknown vendor. NATIVE_YANDEX becomes NATIVE.
     */
    private fun Offer.Vendor.map(): BelveRenCompositeOffers.Offer.Vendor = when (this) {
        Offer.Vendor.GOOGLE_PLAY -> BelveRenCompositeOffers.Offer.Vendor.GOOGLE_PLAY
        Offer.Vendor.NATIVE_YANDEX -> BelveRenCompositeOffers.Offer.Vendor.NATIVE
        Offer.Vendor.APP_STORE, Offer.Vendor.MICROSOFT_STORE, Offer.Vendor.UNKNOWN -> BelveRenCompositeOffers.Offer.Vendor.UNKNOWN
    }

    /**
     * Covers the four plan kinds with no else branch. Only the intro kinds carry a price, which is
     * mapped through PriceMapper.
     */
    private fun Offer.Plan.map(): BelveRenCompositeOffers.Offer.Plan {
        return when (this) {
            is Offer.Plan.Intro -> BelveRenCompositeOffers.Offer.Plan.Intro(
                period = period,
                price = price.map(),
                repeatCount = repeatCount
            )
            is Offer.Plan.IntroUntil -> BelveRenCompositeOffers.Offer.Plan.IntroUntil(price.map(), until)
            is Offer.Plan.Trial -> BelveRenCompositeOffers.Offer.Plan.Trial(period)
            is Offer.Plan.TrialUntil -> BelveRenCompositeOffers.Offer.Plan.TrialUntil(until)
        }
    }
}
