/*
 * Converts GraphQL offer responses into the pay repository's Offer model. Both public entry points
 * go through mapOffer, which skips offers with an unrecognised structure type and builds the
 * tariff, options, invoices, assets and legal info with the smaller mappers. Tariffs and options
 * share the same price, plan and vendor mapping. Dates in the until-style plans are parsed by the
 * injected DateParser, and legal info is handed to LegalInfoMapper.
 */
package app.offer

import com.yandex.plus.core.graphql.type.COMPOSITE_OFFER_STRUCTURE_TYPE
import com.yandex.plus.core.graphql.type.OFFER_VENDOR_TYPE
import com.yandex.plus.pay.repository.api.model.offers.Offer
import com.yandex.plus.pay.repository.api.model.offers.Price
import scaffold.errors.WrappedApiException
import app.graphql.adapters2.CompositeOffer
import app.graphql.adapters2.FamilyInvitationDetails
import app.graphql.adapters2.OfferIntroUntilPlan
import app.graphql.adapters2.OfferPrice
import app.graphql.adapters2.OptionOffer
import app.graphql.adapters2.PeriodData
import app.graphql.adapters2.RecurringPrice
import app.graphql.adapters2.TariffOffer
import fragments.TimelineCallbacks
import offers.CompositeOffersBatch
import plus.graphql.DateParser
import queries.ExternalOffersQuery

class OfferMapper(
    private val legalInfoMapper: LegalInfoMapper,
    private val dateParser: DateParser
) {
    private fun mapAssets(asset: CompositeOffer.Asset) = Offer.Assets(
        buttonText = asset.buttonText,
        buttonTextWithDetails = asset.buttonTextWithDetails,
        subscriptionName = asset.subscriptionName
    )

    private fun mapInvoice(invoice: CompositeOffer.Invoice2) = Offer.Invoice(
        timestamp = invoice.timestamp,
        totalPrice = mapPrice(invoice.totalPrice.offerPrice)
    )

    /**
     * The id comes from the offer's own name and the code from the name of its option value; plans
     * that map to null are left out of the list.
     */
    private fun mapOption(offer: OptionOffer) = Offer.Option(
        id = offer.name,
        code = offer.option.name,
        title = offer.title,
        description = offer.description,
        text = offer.text,
        additionText = offer.additionText,
        commonPrice = mapPrice(offer.commonPrice.offerPrice),
        commonTerm = offer.commonPeriod.toString(),
        plans = offer.plans.mapNotNull { mapPlan(it.offerPlan) },
        vendorType = mapVendor(offer.offerVendorType),
        payload = offer.payload
    )

    private fun mapIntro(intro: RecurringPrice) =
        Offer.Plan.Intro(intro.period.toString(), mapPrice(intro.price.offerPrice), intro.repetitionCount)

    /**
     * The until value is turned into text, parsed by DateParser, and its time value is stored;
     * inside parseResult a parse failure is wrapped like any other error.
     */
    private fun mapIntroUntil(until: OfferIntroUntilPlan) =
        Offer.Plan.IntroUntil(mapPrice(until.price.offerPrice), dateParser.parseDate(until.until.toString()).time)

    private fun mapTrial(trial: PeriodData) = Offer.Plan.Trial(trial.period.toString())

    private fun mapTrialUntil(trialUntil: TimelineCallbacks) =
        Offer.Plan.TrialUntil(dateParser.parseDate(trialUntil.until.toString()).time)

    /**
     * The variants are checked in a fixed order and the first one present decides the result. If
     * that variant's inner plan is null, the result is null and later variants are not tried. A
     * plan that matches no variant also gives null.
     */
    private fun mapPlan(details: FamilyInvitationDetails): Offer.Plan? {
        details.onIntroPlan?.let {
            return it.introPlan?.let(::mapIntro)
        }

        details.onIntroUntilPlan?.let {
            return it.introUntilPlan?.let(::mapIntroUntil)
        }

        details.onTrialPlan?.let {
            return it.trialPlan?.let(::mapTrial)
        }

        details.onTrialUntilPlan?.let {
            return it.trialUntilPlan?.let(::mapTrialUntil)
        }

        return null
    }

    /**
     * UNKNOWN__ maps to null, and mapOffer then drops the whole offer.
     */
    private fun mapStructureType(type: COMPOSITE_OFFER_STRUCTURE_TYPE) = when (type) {
        COMPOSITE_OFFER_STRUCTURE_TYPE.COMPOSITE -> Offer.StructureType.COMPOSITE
        COMPOSITE_OFFER_STRUCTURE_TYPE.OPTION -> Offer.StructureType.OPTION
        COMPOSITE_OFFER_STRUCTURE_TYPE.TARIFF -> Offer.StructureType.TARIFF
        COMPOSITE_OFFER_STRUCTURE_TYPE.UNKNOWN__ -> null
    }

    /**
     * Built the same way as mapOption: the id comes from the tariff offer's name and the code from
     * its tariff value's name.
     */
    private fun mapTariff(tariff: TariffOffer) = Offer.Tariff(
        id = tariff.name,
        code = tariff.tariff.name,
        title = tariff.title,
        description = tariff.description,
        text = tariff.text,
        additionText = tariff.additionText,
        commonPrice = mapPrice(tariff.commonPrice.offerPrice),
        commonTerm = tariff.commonPeriod.toString(),
        plans = tariff.plans.mapNotNull { mapPlan(it.offerPlan) },
        vendorType = mapVendor(tariff.offerVendorType),
        payload = tariff.payload
    )

    /**
     * PARTNER, both unknown values and a missing type all become Offer.Vendor.UNKNOWN, so the
     * result is never null.
     */
    private fun mapVendor(type: OFFER_VENDOR_TYPE?) = when (type) {
        OFFER_VENDOR_TYPE.NATIVE_YANDEX -> Offer.Vendor.NATIVE_YANDEX
        OFFER_VENDOR_TYPE.GOOGLE_PLAY -> Offer.Vendor.GOOGLE_PLAY
        OFFER_VENDOR_TYPE.APP_STORE -> Offer.Vendor.APP_STORE
        OFFER_VENDOR_TYPE.MICROSOFT_STORE -> Offer.Vendor.MICROSOFT_STORE
        OFFER_VENDOR_TYPE.PARTNER,
        OFFER_VENDOR_TYPE.UNKNOWN,
        OFFER_VENDOR_TYPE.UNKNOWN__,
        null -> Offer.Vendor.UNKNOWN
    }

    /**
     * Returns null only for an unrecognised structure type. A missing tariff stays null, and
     * missing legal info is still passed on to LegalInfoMapper as null.
     */
    private fun mapOffer(offer: CompositeOffer): Offer? {
        val structureType = mapStructureType(offer.structureType) ?: return null
        return Offer(
            id = offer.positionId,
            type = structureType,
            forActiveTariffId = offer.forActiveTariff?.name,
            tariff = offer.tariffOffer?.tariffOffer?.let(::mapTariff),
            options = offer.optionOffers.map { mapOption(it.optionOffer) },
            legalInfo = legalInfoMapper.mapLegalInfo(offer.legalInfo?.legalInfo),
            invoices = offer.invoices.map(::mapInvoice),
            asset = mapAssets(offer.asset),
            silentInvoiceAvailable = offer.silentInvoiceAvailable
        )
    }

    /**
     * The amount is converted through its string form, so the BigDecimal keeps the digits as
     * printed; for example, a printed 299.5 becomes 299.5. The currency is taken as the enum's raw
     * value.
     */
    private fun mapPrice(offerPrice: OfferPrice) =
        Price(offerPrice.amount.toString().toBigDecimal(), offerPrice.currency.rawValue)

    fun parseOffer(data: CompositeOffer): Offer? = mapOffer(data)

    // Any failure while mapping the batch is rethrown wrapped
    fun parseResult(data: ExternalOffersQuery.Data): CompositeOffersBatch = runCatching {
        // Offers rejected by mapOffer are dropped, so the batch can hold fewer offers than the
        // response.
        CompositeOffersBatch(
            sessionId = data.batch.sessionId,
            batchId = data.batch.batchId,
            offers = data.batch.offers.mapNotNull {
                mapOffer(it.compositeOffer)
            }
        )
    }.getOrElse {
        // The caught failure becomes the cause of the wrapper, and the first argument is null.
        throw WrappedApiException(null, it)
    }
}
