/*
 * Converts a composite offer DTO into the public BelveRenCompositeOffers.Offer model. The public
 * mapOffer extension is the entry point, and it fans out to private helpers for the tariff,
 * options, legal info, invoices, plans, prices, assets, vendor and structure type. The session id,
 * target and batch id supplied by the caller go only into the offer's Meta. No state is shared
 * between calls. The one failure path is a LINK legal-info item without a link, and its exception
 * aborts the whole offer.
 */
package pay.mapping

import com.yandex.plus.pay.api.exception.BelveRenParseException
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.api.model.BelveRenLegalInfo
import com.yandex.plus.pay.api.model.BelveRenPrice
import com.yandex.plus.pay.data.mb.dto.CompositeOfferDto
import errors.PayErrorReason

/**
 * Offers built here are never automatic, because isAutomaticOffer is fixed to false. The name
 * comes from the first entry of forActiveOffers, so it is null both when that list is null and
 * when it is empty. tariffOffer is null when the DTO has none, while options and invoices map to
 * lists of the same size and order. Any BelveRenParseException from the legal info mapping
 * propagates out uncaught.
 */
fun CompositeOfferDto.mapOffer(
    sessionId: String,
    target: String,
    offersBatchId: String,
): BelveRenCompositeOffers.Offer = BelveRenCompositeOffers.Offer(
    positionId = positionId,
    structureType = mapStructureType(structureType),
    name = forActiveOffers?.firstOrNull()?.name,
    tariffOffer = tariffOffer?.let { mapTariff(it) },
    optionOffers = optionOffers.map { mapOption(it) },
    legalInfo = mapLegalInfo(legalInfo),
    invoices = invoices.map { mapInvoice(it) },
    isAutomaticOffer = false,
    assets = mapAssets(asset),
    silentInvoiceAvailable = silentInvoiceAvailable,
    meta = BelveRenCompositeOffers.Offer.Meta(
        sessionId = sessionId,
        productTarget = target,
        offersBatchId = offersBatchId
    )
)

/**
 * The DTO's name becomes the public id, and optionName.value becomes the public name; swapping
 * them would change which string callers treat as the identifier. Prices and plans go through the
 * shared mapPrice and mapPlan helpers.
 */
private fun mapOption(option: CompositeOfferDto.Option): BelveRenCompositeOffers.Offer.Option =
    BelveRenCompositeOffers.Offer.Option(
        id = option.name,
        name = option.optionName.value,
        title = option.title,
        description = option.description,
        text = option.text,
        additionText = option.additionText,
        commonPrice = mapPrice(option.commonPrice),
        commonPeriod = option.commonPeriod,
        plans = option.plans.map { mapPlan(it) },
        vendor = mapVendor(option.offerVendorType),
        rawPayload = option.payload
    )

/**
 * Mirrors mapOption field for field, but reads tariffName instead of optionName.
 */
private fun mapTariff(tariff: CompositeOfferDto.Tariff): BelveRenCompositeOffers.Offer.Tariff =
    BelveRenCompositeOffers.Offer.Tariff(
        id = tariff.name,
        name = tariff.tariffName.value,
        title = tariff.title,
        description = tariff.description,
        text = tariff.text,
        additionText = tariff.additionText,
        commonPrice = mapPrice(tariff.commonPrice),
        commonPeriod = tariff.commonPeriod,
        plans = tariff.plans.map { mapPlan(it) },
        vendor = mapVendor(tariff.offerVendorType),
        rawPayload = tariff.payload
    )

private fun mapLegalInfo(legalInfo: CompositeOfferDto.LegalInfo): BelveRenLegalInfo = BelveRenLegalInfo(
    text = legalInfo.text,
    items = legalInfo.items.map { mapLegalInfoItem(it) }
)

private fun mapLegalInfoItem(item: CompositeOfferDto.LegalInfo.Item): BelveRenLegalInfo.Item =
    when (item.type) {
        // TEXT items never fail, and for both item kinds the item's key is used as the title.
        CompositeOfferDto.LegalInfo.Item.Type.TEXT -> BelveRenLegalInfo.Item.Text(
            title = item.key,
            text = item.data.text
        )
        // A LINK item without a link field fails the whole offer mapping with
        // BelveRenParseException instead of yielding a link with no URL.
        CompositeOfferDto.LegalInfo.Item.Type.LINK -> BelveRenLegalInfo.Item.Link(
            title = item.key,
            text = item.data.text,
            url = item.data.link ?: throw BelveRenParseException(
                PayErrorReason.ParseErrorCause(Exception("There must be link field for LINK item of legal info"))
            )
        )
    }

private fun mapAssets(asset: CompositeOfferDto.Asset): BelveRenCompositeOffers.Offer.Assets =
    BelveRenCompositeOffers.Offer.Assets(
        buttonText = asset.buttonText,
        buttonTextWithDetails = asset.buttonTextWithDetails,
        subscriptionName = asset.subscriptionName
    )

/**
 * The invoice timestamp is exposed as until.
 */
private fun mapInvoice(invoice: CompositeOfferDto.Invoice): BelveRenCompositeOffers.Offer.Invoice =
    BelveRenCompositeOffers.Offer.Invoice(
        until = invoice.timestamp,
        totalPrice = mapPrice(invoice.totalPrice)
    )

/**
 * The when covers the four plan subtypes with no else branch, so a new DTO plan type stops
 * compilation until a case is added here. The trial variants carry no price; only the intro
 * variants map one through mapPrice.
 */
private fun mapPlan(plan: CompositeOfferDto.Plan): BelveRenCompositeOffers.Offer.Plan =
    when (plan) {
        is CompositeOfferDto.Plan.IntroPlan -> BelveRenCompositeOffers.Offer.Plan.Intro(
            period = plan.period,
            price = mapPrice(plan.price),
            repeatCount = plan.repeatCount
        )
        is CompositeOfferDto.Plan.IntroUntilPlan -> BelveRenCompositeOffers.Offer.Plan.IntroUntil(
            price = mapPrice(plan.price),
            until = plan.until
        )
        is CompositeOfferDto.Plan.TrialPlan -> BelveRenCompositeOffers.Offer.Plan.Trial(plan.period)
        is CompositeOfferDto.Plan.TrialUntilPlan -> BelveRenCompositeOffers.Offer.Plan.TrialUntil(plan.until)
    }

private fun mapPrice(price: CompositeOfferDto.Price): BelveRenPrice = BelveRenPrice(
    amount = price.amount,
    currency = price.currency
)

/**
 * NATIVE_YANDEX is renamed to NATIVE, and the other constants keep their names. Because there is
 * no else branch, a new DTO vendor constant must be mapped here explicitly.
 */
private fun mapVendor(vendor: CompositeOfferDto.Vendor): BelveRenCompositeOffers.Offer.Vendor = when (vendor) {
    CompositeOfferDto.Vendor.GOOGLE_PLAY -> BelveRenCompositeOffers.Offer.Vendor.GOOGLE_PLAY
    CompositeOfferDto.Vendor.NATIVE_YANDEX -> BelveRenCompositeOffers.Offer.Vendor.NATIVE
    CompositeOfferDto.Vendor.UNKNOWN -> BelveRenCompositeOffers.Offer.Vendor.UNKNOWN
}

/**
 * Maps one-to-one by name, and as in mapVendor there is no else branch.
 */
private fun mapStructureType(type: CompositeOfferDto.StructureType): BelveRenCompositeOffers.Offer.StructureType = when (type) {
    CompositeOfferDto.StructureType.TARIFF -> BelveRenCompositeOffers.Offer.StructureType.TARIFF
    CompositeOfferDto.StructureType.OPTION -> BelveRenCompositeOffers.Offer.StructureType.OPTION
    CompositeOfferDto.StructureType.COMPOSITE -> BelveRenCompositeOffers.Offer.StructureType.COMPOSITE
}
