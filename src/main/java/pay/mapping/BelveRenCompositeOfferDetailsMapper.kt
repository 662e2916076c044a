/*
 * Converts repository-level composite offer details into the internal BelveRen model. The public
 * map call hands each nested part to a private helper and assembles the results into one object.
 * Prices go through the injected PriceMapper, legal info through the injected LegalInfoMapper,
 * rich text through RichTextMapper and in-app replacement params through InAppReplacementMapper.
 * Payment method groups are built by joining each group's ids against the flat method list and
 * sharing out the promos. Enum values are converted by exhaustive when expressions, so a new
 * source constant fails compilation until a branch is added.
 */
package pay.mapping

import offers.AdditionalOffer
import offers.AdditionalOffers
import com.yandex.plus.pay.api.model.BelveRenPrice
import com.yandex.plus.pay.internal.model.BelveRenAdditionalOffer
import com.yandex.plus.pay.internal.model.BelveRenAdditionalOffers
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails
import com.yandex.plus.pay.internal.model.BelveRenSeldenixStep
import com.yandex.plus.pay.internal.model.BelveRenSeldenixType
import com.yandex.plus.pay.internal.model.BelveRenWebZalneToTimeoutParams
import com.yandex.plus.pay.repository.api.model.offers.CompositeOfferDetails
import com.yandex.plus.pay.repository.api.model.offers.Price
import com.yandex.plus.pay.repository.api.model.offers.SeldenixStep
import com.yandex.plus.pay.repository.api.model.offers.SeldenixType

/**
 * Keeps no state beyond the two injected mappers, so one instance can map any number of offers.
 */
internal class BelveRenCompositeOfferDetailsMapper(
    private val priceMapper: PriceMapper,
    private val legalInfoMapper: LegalInfoMapper,
) {
    /**
     * A missing tariff stays null and a missing promoLegalInfo stays null, while every other part
     * is always mapped; the trial field is filled from the source legalInfo.
     */
    fun map(data: CompositeOfferDetails): BelveRenCompositeOfferDetails {
        return BelveRenCompositeOfferDetails(
            tariff = data.tariff?.let(::mapTariffOfferDetails),
            option = mapOptionOffers(data.option),
            trial = legalInfoMapper.map(data.legalInfo),
            promoLegalInfo = data.promoLegalInfo?.let(RichTextMapper::fromRichText),
            paymentText = mapPaymentText(data.paymentText),
            successScreen = mapSuccessScreenDetails(data.successScreen),
            paymentHistory = mapInvoices(data.invoices),
            hasSilentPayment = data.silentInvoiceAvailable,
            preferredPaymentMethodId = data.mainPaymentMethod,
            posId = data.posId,
            serviceToken = data.serviceToken,
            paymentMethodsGroups = mapPaymentMethodsGroups(data),
            additionalOffers = mapAdditionalOffers(data.additionalOffers),
        )
    }

    /**
     * Copies fields one to one; inAppReplacementParams is converted only when present and is
     * otherwise null.
     */
    private fun mapTariffOfferDetails(details: CompositeOfferDetails.TariffDetails): BelveRenCompositeOfferDetails.TariffOfferDetails {
        return BelveRenCompositeOfferDetails.TariffOfferDetails(
            title = details.title,
            text = details.text,
            description = details.description,
            additionText = details.additionText,
            payload = details.payload,
            images = details.images,
            offerName = details.offerName,
            tariffName = details.tariffName,
            backgroundTv = details.backgroundTv,
            inAppReplacementParams = details.inAppReplacementParams?.let { InAppReplacementMapper.mapReplacementParams(it) },
        )
    }

    /**
     * Keeps the source order, and an empty option list gives an empty result.
     */
    private fun mapOptionOffers(options: List<CompositeOfferDetails.OptionDetails>): List<BelveRenCompositeOfferDetails.OptionOfferDetails> {
        return options.map { option ->
            BelveRenCompositeOfferDetails.OptionOfferDetails(
                title = option.title,
                text = option.text,
                description = option.description,
                additionText = option.additionText,
                payload = option.payload,
                images = option.images,
                offerName = option.offerName,
                optionName = option.optionName,
                backgroundTv = option.backgroundTv,
            )
        }
    }

    private fun mapPaymentText(paymentText: CompositeOfferDetails.PaymentText): BelveRenCompositeOfferDetails.PaymentText {
        return BelveRenCompositeOfferDetails.PaymentText(
            firstPaymentText = paymentText.firstPaymentText,
            nextPaymentText = paymentText.nextPaymentText,
        )
    }

    private fun mapSuccessScreenDetails(details: CompositeOfferDetails.SuccessScreenDetails): BelveRenCompositeOfferDetails.SuccessScreenDetails {
        return BelveRenCompositeOfferDetails.SuccessScreenDetails(
            title = details.title,
            message = details.message,
        )
    }

    /**
     * The source timestamp becomes datetime; maxPoints is priced only when present and otherwise
     * stays null.
     */
    private fun mapInvoices(invoices: List<CompositeOfferDetails.Invoice2>): List<BelveRenCompositeOfferDetails.Invoice> {
        return invoices.map { invoice ->
            BelveRenCompositeOfferDetails.Invoice(
                datetime = invoice.timestamp,
                price = mapPrice(invoice.price),
                maxPoints = invoice.maxPoints?.let(::mapPrice),
            )
        }
    }

    /**
     * Wraps the injected PriceMapper so that it can be passed as a function reference, as the
     * maxPoints mapping does.
     */
    private fun mapPrice(price: Price): BelveRenPrice {
        return priceMapper.map(price)
    }

    /**
     * Each group lists method ids; methods are looked up by id in the offer's flat list, and ids
     * with no match are dropped. For example, with a group whose ids are [a, b] and whose promos
     * are p1 for a, p2 for c and p3 with no method, the group gets [p1] if it is not the last
     * group and [p1, p3] if it is; p2 never appears because c is not in the group. Unbound promos
     * on groups other than the last one do not appear in the output.
     */
    private fun mapPaymentMethodsGroups(data: CompositeOfferDetails): List<BelveRenCompositeOfferDetails.PaymentMethodsGroup> {
        // associateBy keeps the last entry for a repeated id, so duplicate method ids resolve to
        // the later method.
        val paymentMethodsMap = data.paymentMethods.associateBy { it.id }
        val groups = data.paymentMethodsGroups
        return groups.mapIndexed { idx, group ->
            val groupIds = group.ids.toSet()
            // Promos not bound to a payment method are attached to the last group only
            val commonPromos = group.paymentPromos.filter { it.paymentMethodId == null }
            // Holds only the promos bound to a method id in this group, keyed by that id; if two
            // promos share an id, only the later one is kept.
            val commonPromosMap = group.paymentPromos
                .filter { it.paymentMethodId?.let(groupIds::contains) == true }
                .associateBy { it.paymentMethodId }
            // Bound promos come first, in the order of group.ids, and the unbound ones follow; a
            // repeated id in group.ids repeats its promo.
            val paymentPromos = (group.ids.mapNotNull(commonPromosMap::get) + if (idx == groups.lastIndex) commonPromos else emptyList())
                .map(::mapPaymentPromo)

            BelveRenCompositeOfferDetails.PaymentMethodsGroup(
                title = group.title,
                methods = group.ids.mapNotNull(paymentMethodsMap::get).map(::mapPaymentMethod),
                promos = paymentPromos
            )
        }
    }

    /**
     * The benefit title is always converted, while the additional title is converted only when
     * present.
     */
    private fun mapPaymentPromo(promo: CompositeOfferDetails.PaymentPromo): BelveRenCompositeOfferDetails.PaymentPromo {
        return BelveRenCompositeOfferDetails.PaymentPromo(
            title = RichTextMapper.fromRichText(promo.benefitTitle),
            subtitle = promo.additionalTitle?.let(RichTextMapper::fromRichText),
            image = promo.imageUrl,
            backgroundColor = promo.backgroundColor,
            paymentMethodId = promo.paymentMethodId
        )
    }

    private fun mapPaymentMethod(method: CompositeOfferDetails.PaymentMethod): BelveRenCompositeOfferDetails.PaymentMethod {
        return BelveRenCompositeOfferDetails.PaymentMethod(
            id = method.id,
            type = mapPaymentMethodType(method.type),
            bankName = method.bankName,
            title = method.title,
            iconUrl = method.iconUrl,
            textColor = method.textColor,
            backgroundColor = method.backgroundColor,
            buttonAsset = method.buttonAsset?.let(::mapButtonAsset),
            widgetUrls = method.widgetUrls,
            timeoutParams = method.timeoutParams.let {
                // A timeout params object is always created; when the source has no timeout
                // params, both millisecond fields are null.
                BelveRenWebZalneToTimeoutParams(
                    loadTimeoutMillis = it?.loadMessageTimeoutMillis,
                    startTimeoutMillis = it?.startMessageTimeoutMillis,
                )
            }
        )
    }

    /**
     * A one-to-one mapping with no else branch, so each source type must have a matching target
     * type.
     */
    private fun mapPaymentMethodType(type: CompositeOfferDetails.PaymentMethod.Type): BelveRenCompositeOfferDetails.PaymentMethod.Type {
        return when (type) {
            CompositeOfferDetails.PaymentMethod.Type.NEW_CARD -> BelveRenCompositeOfferDetails.PaymentMethod.Type.NEW_CARD
            CompositeOfferDetails.PaymentMethod.Type.NEW_YB_CARD -> BelveRenCompositeOfferDetails.PaymentMethod.Type.NEW_YB_CARD
            CompositeOfferDetails.PaymentMethod.Type.NEW_SBP -> BelveRenCompositeOfferDetails.PaymentMethod.Type.NEW_SBP
            CompositeOfferDetails.PaymentMethod.Type.CARD -> BelveRenCompositeOfferDetails.PaymentMethod.Type.CARD
            CompositeOfferDetails.PaymentMethod.Type.SBP -> BelveRenCompositeOfferDetails.PaymentMethod.Type.SBP
        }
    }

    private fun mapButtonAsset(buttonAsset: CompositeOfferDetails.PaymentMethod.ButtonAsset): BelveRenCompositeOfferDetails.PaymentMethod.ButtonAsset {
        return BelveRenCompositeOfferDetails.PaymentMethod.ButtonAsset(
            badgeText = buttonAsset.badgeText?.let(RichTextMapper::fromRichText),
            subtitleText = buttonAsset.subtitleText?.let(RichTextMapper::fromRichText),
        )
    }

    /**
     * passedSeldenixSteps reuses the same step mapping as each offer's seldenixStep.
     */
    private fun mapAdditionalOffers(offers: AdditionalOffers): BelveRenAdditionalOffers {
        // Offers and passed steps keep their source order; the event session id and title are
        // copied unchanged.
        return BelveRenAdditionalOffers(
            eventSessionId = offers.eventSessionId,
            title = offers.title,
            offers = offers.offers.map(::mapAdditionalOffer),
            passedSeldenixSteps = offers.passedSeldenixSteps.map(::mapSeldenixStep),
        )
    }

    /**
     * Several fields are renamed: offersBatchId becomes batchId, text becomes subtitle,
     * additionalText becomes promoText, iconImages becomes icons and isSelected becomes
     * isInitiallySelected.
     */
    private fun mapAdditionalOffer(offer: AdditionalOffer): BelveRenAdditionalOffer {
        return BelveRenAdditionalOffer(
            offer = BelveRenAdditionalOffer.Offer(
                name = offer.offerName,
                batchId = offer.offersBatchId,
                positionId = offer.positionId,
            ),
            assets = BelveRenAdditionalOffer.Assets(
                title = offer.title,
                subtitle = offer.text,
                promoText = offer.additionalText,
                benefits = offer.benefits,
                disclaimer = offer.disclaimer,
                icons = offer.iconImages,
            ),
            isAvailable = offer.isAvailable,
            isInitiallySelected = offer.isSelected,
            offersToReplace = offer.offersToReplace,
            seldenixStep = mapSeldenixStep(offer.seldenixStep),
            seldenixType = mapSeldenixType(offer.seldenixType),
        )
    }

    /**
     * A one-to-one mapping, also used for passedSeldenixSteps, so a new source step must be added
     * here.
     */
    private fun mapSeldenixStep(step: SeldenixStep): BelveRenSeldenixStep {
        return when (step) {
            SeldenixStep.CHECKOUT -> BelveRenSeldenixStep.CHECKOUT
            SeldenixStep.SELDENIX -> BelveRenSeldenixStep.SELDENIX
            SeldenixStep.PRESALE -> BelveRenSeldenixStep.PRESALE
        }
    }

    private fun mapSeldenixType(type: SeldenixType): BelveRenSeldenixType {
        // New seldenix types must be added here, because there is no fallback branch.
        return when (type) {
            SeldenixType.ADDITION -> BelveRenSeldenixType.ADDITION
            SeldenixType.REPLACE -> BelveRenSeldenixType.REPLACE
        }
    }
}
