/*
 * Converts the pay API's offer models into the adapter's interface types. Each public map*
 * extension forwards to a private create* function. Most create* functions build an *Impl wrapper
 * from the source object they are given. Legal-info items and plans pick their wrapper from the
 * runtime subtype, while structure type and vendor translate enum constants one to one. The
 * internal toCompositeOffer and toCompositeOffers functions wrap a single offer or the whole
 * offers container.
 */
package com.yandex.plus.pay.adapter.internal

import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.api.model.BelveRenLegalInfo
import com.yandex.plus.pay.api.model.BelveRenPrice

/**
 * Keeping each mapping in one private create* function means callers of the map* extensions get
 * the same result as internal code that calls create* directly.
 */
fun BelveRenCompositeOffers.Offer.Assets.mapAssets(): PlusPaySdkAdapter.CompositeOffer.Assets =
    createAssets(this)

fun BelveRenCompositeOffers.Offer.Invoice.mapInvoice(): PlusPaySdkAdapter.CompositeOffer.Invoice =
    createInvoice(this)

fun BelveRenLegalInfo.Item.mapLegalInfoItem(): PlusPaySdkAdapter.CompositeOffer.LegalInfo.Item =
    createLegalInfoItem(this)

fun BelveRenLegalInfo.mapLegalInfo(): PlusPaySdkAdapter.CompositeOffer.LegalInfo =
    createLegalInfo(this)

fun BelveRenCompositeOffers.Offer.Meta.mapMeta(): PlusPaySdkAdapter.CompositeOffer.Meta =
    createMeta(this)

fun BelveRenCompositeOffers.Offer.Option.mapOption(): PlusPaySdkAdapter.CompositeOffer.Option =
    createOption(this)

fun BelveRenCompositeOffers.Offer.Plan.mapPlan(): PlusPaySdkAdapter.CompositeOffer.Plan =
    createPlan(this)

fun BelveRenCompositeOffers.Offer.StructureType.mapStructureType(): PlusPaySdkAdapter.CompositeOffer.StructureType =
    createStructureType(this)

fun BelveRenCompositeOffers.Offer.Tariff.mapTariff(): PlusPaySdkAdapter.CompositeOffer.Tariff =
    createTariff(this)

fun BelveRenCompositeOffers.Offer.Vendor.mapVendor(): PlusPaySdkAdapter.CompositeOffer.Vendor =
    createVendor(this)

fun BelveRenPrice.mapPrice() : PlusPaySdkAdapter.Price =
    createPrice(this)

private fun createAssets(assets: BelveRenCompositeOffers.Offer.Assets): PlusPaySdkAdapter.CompositeOffer.Assets =
    AssetsImpl(
        actualAssets = assets
    )

private fun createInvoice(invoice: BelveRenCompositeOffers.Offer.Invoice): PlusPaySdkAdapter.CompositeOffer.Invoice =
    InvoiceImpl(
        actualInvoice = invoice
    )

/**
 * The subtype picks the wrapper: a Link item becomes LegalInfoItemLinkImpl and a Text item becomes
 * LegalInfoItemTextImpl. Because this when is an expression with no else branch, it must cover
 * every subtype, so adding an Item subtype stops compilation here until it gets a branch.
 */
private fun createLegalInfoItem(item: BelveRenLegalInfo.Item): PlusPaySdkAdapter.CompositeOffer.LegalInfo.Item =
    when (item) {
        is BelveRenLegalInfo.Item.Link -> LegalInfoItemLinkImpl(item)
        is BelveRenLegalInfo.Item.Text -> LegalInfoItemTextImpl(item)
    }

private fun createLegalInfo(info: BelveRenLegalInfo): PlusPaySdkAdapter.CompositeOffer.LegalInfo =
    LegalInfoImpl(
        actualLegalInfo = info
    )

private fun createMeta(meta: BelveRenCompositeOffers.Offer.Meta): PlusPaySdkAdapter.CompositeOffer.Meta =
    MetaImpl(
        actualMeta = meta
    )

private fun createOption(option: BelveRenCompositeOffers.Offer.Option): PlusPaySdkAdapter.CompositeOffer.Option =
    OptionImpl(
        actualOption = option
    )

/**
 * Each listed Plan subtype gets its own wrapper; for example, a TrialUntil plan becomes
 * TrialUntilPlanImpl. Since this exhaustive when has no else branch, a new subtype has to be added
 * here before the code compiles.
 */
private fun createPlan(plan: BelveRenCompositeOffers.Offer.Plan): PlusPaySdkAdapter.CompositeOffer.Plan =
    when (plan) {
        is BelveRenCompositeOffers.Offer.Plan.Intro -> IntroPlanImpl(plan)
        is BelveRenCompositeOffers.Offer.Plan.IntroUntil -> IntroUntilPlanImpl(plan)
        is BelveRenCompositeOffers.Offer.Plan.Trial -> TrialPlanImpl(plan)
        is BelveRenCompositeOffers.Offer.Plan.TrialUntil -> TrialUntilPlanImpl(plan)
    }

/**
 * Constants are matched by name, not by ordinal, so reordering either enum leaves the result
 * unchanged. A new source constant without a branch breaks compilation.
 */
private fun createStructureType(type: BelveRenCompositeOffers.Offer.StructureType): PlusPaySdkAdapter.CompositeOffer.StructureType =
    when (type) {
        BelveRenCompositeOffers.Offer.StructureType.TARIFF -> PlusPaySdkAdapter.CompositeOffer.StructureType.TARIFF
        BelveRenCompositeOffers.Offer.StructureType.OPTION -> PlusPaySdkAdapter.CompositeOffer.StructureType.OPTION
        BelveRenCompositeOffers.Offer.StructureType.COMPOSITE -> PlusPaySdkAdapter.CompositeOffer.StructureType.COMPOSITE
    }

private fun createTariff(tariff: BelveRenCompositeOffers.Offer.Tariff): PlusPaySdkAdapter.CompositeOffer.Tariff =
    TariffImpl(
        actualTariff = tariff
    )

/**
 * UNKNOWN is passed through as the adapter's own UNKNOWN rather than rejected, and matching by
 * name keeps the mapping independent of declaration order.
 */
private fun createVendor(vendor: BelveRenCompositeOffers.Offer.Vendor): PlusPaySdkAdapter.CompositeOffer.Vendor =
    when (vendor) {
        BelveRenCompositeOffers.Offer.Vendor.GOOGLE_PLAY -> PlusPaySdkAdapter.CompositeOffer.Vendor.GOOGLE_PLAY
        BelveRenCompositeOffers.Offer.Vendor.NATIVE -> PlusPaySdkAdapter.CompositeOffer.Vendor.NATIVE
        BelveRenCompositeOffers.Offer.Vendor.UNKNOWN -> PlusPaySdkAdapter.CompositeOffer.Vendor.UNKNOWN
    }

/**
 * CompositeOffersImpl calls this for every offer when its offers list is first read.
 */
internal fun BelveRenCompositeOffers.Offer.toCompositeOffer(): PlusPaySdkAdapter.CompositeOffer =
    CompositeOfferImpl(this)

/**
 * Only the container is wrapped here, so no offer is converted until the offers list is read.
 */
internal fun BelveRenCompositeOffers.toCompositeOffers(): PlusPaySdkAdapter.CompositeOffers =
    CompositeOffersImpl(this)

/**
 * Private, so from outside this file a price is reached only through mapPrice.
 */
private fun createPrice(price: BelveRenPrice): PlusPaySdkAdapter.Price =
    CompositeOfferPriceImpl(
        actualPriceDetails = price
    )
