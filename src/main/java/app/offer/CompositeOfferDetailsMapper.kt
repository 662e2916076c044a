/*
 * Converts a GraphQL products query result into the pay repository's CompositeOfferDetails model.
 * The public map reads the payload's offer details, product and additional offers, and hands each
 * section to a private helper: tariff and option offers, invoices and prices, payment methods with
 * their themed assets, promo info blocks with rich text, and seldenix additional offers. Legal
 * info, TV background colors, rich text colors and store purchase info go to the injected mappers.
 * Failures while building the result are rethrown as WrappedApiException. No state is kept between
 * calls beyond the four mappers.
 */
package app.offer

import android.graphics.Color
import app.graphql.ProductsQuery
import com.yandex.plus.core.data.common.PlusColor
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.core.data.common.PlusThemedUrl
import com.yandex.plus.pay.repository.api.model.offers.CompositeOfferDetails
import com.yandex.plus.pay.repository.api.model.offers.Price
import com.yandex.plus.pay.repository.api.model.offers.RichText
import com.yandex.plus.pay.repository.api.model.widget.WebZalneToTimeoutParams
import app.graphql.adapters2.CompositeOfferDetails2
import app.graphql.adapters2.OfferPrice
import app.graphql.adapters2.OptionOfferDetails
import app.graphql.adapters2.PaymentMethod2
import app.graphql.adapters2.PaymentPromoBadge
import app.graphql.adapters2.RichTextItem
import app.graphql.adapters2.StyledTextFragment2
import app.graphql.adapters2.TariffOfferDetails
import offers.AdditionalOffer
import offers.AdditionalOffers
import scaffold.errors.WrappedApiException

/**
 * Only map is public. Every other member is a helper reached from it, directly or through another
 * helper.
 */
internal class CompositeOfferDetailsMapper(
    private val legalInfoMapper: LegalInfoMapper,
    private val backgroundTvColorMapper: PlusColorMapper,
    private val richTextColorMapper: RichTextColorMapper,
    private val storePurchaseInfoMapper: StorePurchaseInfoMapper
) {

    /**
     * Copies the tariff fields one to one. backgroundTvColor is set only when both backgroundTv
     * and its backgroundColor are present, and then both theme variants are passed on.
     * inAppReplacementParams stays null unless the nested storePurchaseInfo exists.
     */
    private fun mapTariffOffer(tariffOfferDetails: TariffOfferDetails): CompositeOfferDetails.TariffDetails {
        return CompositeOfferDetails.TariffDetails(
            offerName = tariffOfferDetails.offerName,
            title = tariffOfferDetails.title,
            text = tariffOfferDetails.text,
            description = tariffOfferDetails.description,
            additionText = tariffOfferDetails.additionText,
            image = tariffOfferDetails.image,
            payload = tariffOfferDetails.payload,
            tariffName = tariffOfferDetails.tariff.name,
            backgroundTvColor = tariffOfferDetails.backgroundTv?.backgroundColor?.let {
                backgroundTvColorMapper.toPlusColor(
                    lightColor = it.light,
                    darkColor = it.dark
                )
            },
            inAppReplacementParams = tariffOfferDetails.storePurchaseInfo?.storePurchaseInfo?.let { storePurchaseInfo ->
                storePurchaseInfoMapper.map(storePurchaseInfo)
            }
        )
    }

    /**
     * A null list gives an empty list. Null entries and entries without optionOfferDetails are
     * dropped, so the output can be shorter than the input. For example, [a, null, b without
     * details] becomes [mapped a].
     */
    private fun mapOptionOffers(optionsOffers: List<CompositeOfferDetails2.OptionOffer?>?): List<CompositeOfferDetails.OptionDetails> {
        return optionsOffers?.mapNotNull {
            it?.optionOfferDetails?.let { optionOfferDetails -> mapProductInfo(optionOfferDetails) }
        } ?: emptyList()
    }

    /**
     * Follows the same pattern as mapTariffOffer but has no store purchase info. optionName comes
     * from option.name.
     */
    private fun mapProductInfo(optionOfferDetails: OptionOfferDetails): CompositeOfferDetails.OptionDetails {
        return CompositeOfferDetails.OptionDetails(
            title = optionOfferDetails.title,
            text = optionOfferDetails.text,
            description = optionOfferDetails.description,
            additionText = optionOfferDetails.additionText,
            payload = optionOfferDetails.payload,
            image = optionOfferDetails.image,
            offerName = optionOfferDetails.offerName,
            optionName = optionOfferDetails.option.name,
            backgroundTvColor = optionOfferDetails.backgroundTv?.backgroundColor?.let {
                backgroundTvColorMapper.toPlusColor(
                    lightColor = it.light,
                    darkColor = it.dark
                )
            }
        )
    }

    /**
     * The total price is always mapped. maxPoints is filled only when the points entry carries an
     * offerPrice.
     */
    private fun mapOfferPrice(invoice: CompositeOfferDetails2.Invoice2): CompositeOfferDetails.Invoice2 {
        return CompositeOfferDetails.Invoice2(
            timestamp = invoice.timestamp,
            totalPrice = mapPrice(invoice.totalPrice.amount),
            maxPoints = invoice.maxPoints?.offerPrice?.let { mapPrice(it) }
        )
    }

    /**
     * The amount goes to BigDecimal through its string form, so a printed 199.99 becomes
     * BigDecimal 199.99. A string form that is not a number throws NumberFormatException, which
     * map wraps. The currency is taken as its raw value.
     */
    private fun mapPrice(price: OfferPrice): Price {
        return Price(
            price = price.amount.toString().toBigDecimal(),
            currency = price.currency.rawValue
        )
    }

    // The first payment option present wins, checked in this order.
    private fun mapPaymentMethod(payment: ProductsQuery.Payments): CompositeOfferDetails.PaymentMethod? {
        // Each branch applies only when its option has an asset. If no option qualifies the result
        // is null, and map drops that entry. Only the widget branch passes a URL and timeout
        // params, and only the card branch passes a card number.
        return payment.newCard?.asset?.buildPaymentMethod(type = CompositeOfferDetails.PaymentMethod.Type.NEW_CARD)
            ?: payment.productFragment?.asset?.buildPaymentMethod(type = CompositeOfferDetails.PaymentMethod.Type.NEW_SBP)
            ?: payment.widgetProduct?.asset?.buildPaymentMethod(
                type = CompositeOfferDetails.PaymentMethod.Type.NEW_YB_CARD,
                widgetUrl = payment.widgetProduct?.mapThemedUrl(),
                widgetTimeoutParams = payment.widgetProduct?.mapTimeoutParams()
            )
            ?: payment.card?.asset?.buildPaymentMethod(
                type = CompositeOfferDetails.PaymentMethod.Type.CARD,
                cardNumber = payment.card?.number
            )
            ?: payment.productLink?.asset?.buildPaymentMethod(type = CompositeOfferDetails.PaymentMethod.Type.SBP)
    }

    /**
     * Both themed URLs are taken from the widget's light and dark fields.
     */
    private fun ProductsQuery.WidgetProduct.mapThemedUrl(): PlusThemedUrl {
        return PlusThemedUrl(light = widget.light, dark = widget.dark)
    }

    /**
     * The params object is always created. When the widget has no timeoutParams, both timeouts are
     * null.
     */
    private fun ProductsQuery.WidgetProduct.mapTimeoutParams(): WebZalneToTimeoutParams {
        return WebZalneToTimeoutParams(
            startMessageTimeoutMillis = widget.timeoutParams?.startMessageTimeoutMillis,
            loadMessageTimeoutMillis = widget.timeoutParams?.loadMessageTimeoutMillis
        )
    }

    /**
     * The icon uses the light field of both lightTheme and darkTheme. The accent color comes from
     * the lightColor fields and the background from the darkColor fields. A malformed color string
     * throws WrappedApiException from parseColor. buttonAsset is null when asset or its
     * buttonAsset is missing, and each of its two texts is optional on its own.
     */
    private fun PaymentMethod2.buildPaymentMethod(
        type: CompositeOfferDetails.PaymentMethod.Type,
        cardNumber: String? = null,
        widgetUrl: PlusThemedUrl? = null,
        widgetTimeoutParams: WebZalneToTimeoutParams? = null
    ) = CompositeOfferDetails.PaymentMethod(
        id = id,
        type = type,
        cardNumber = cardNumber,
        title = title,
        icon = PlusThemedImage(light = lightTheme.light, dark = darkTheme.light),
        accentColor = parseThemedColor(lightTheme.lightColor, darkTheme.lightColor),
        backgroundColor = parseThemedColor(lightTheme.darkColor, darkTheme.darkColor),
        buttonAsset = asset?.buttonAsset?.let {
            CompositeOfferDetails.PaymentMethod.ButtonAsset(
                badgeText = it.badgeText?.richText?.let(::mapRichText),
                subTitle = it.subtitleText?.richText?.let(::mapRichText)
            )
        },
        widgetUrl = widgetUrl,
        widgetTimeoutParams = widgetTimeoutParams
    )

    /**
     * Null ids are removed. Every group receives the same promo list, not only the promos whose
     * paymentMethodId matches the group.
     */
    private fun ProductsQuery.OfferGroup.toPaymentMethodsGroup(
        paymentPromoList: List<CompositeOfferDetails.PaymentPromo>
    ) = CompositeOfferDetails.PaymentMethodsGroup(
        title = title,
        ids = ids.filterNotNull(),
        paymentPromoList = paymentPromoList
    )

    /**
     * The title text is required. Benefit and icon are optional, and the gradient is built by
     * richTextColorMapper from the block colors.
     */
    private fun ProductsQuery.InfoBlock.mapInfoBlock(): CompositeOfferDetails.PaymentPromo {
        return CompositeOfferDetails.PaymentPromo(
            text = mapRichText(details.title.richText),
            description = details.benefit?.richText?.let(::mapRichText),
            badge = details.icon?.let(::mapBadgeImage),
            gradient = richTextColorMapper.toGradient(details.colors),
            paymentMethodId = details.paymentMethodId
        )
    }

    /**
     * Items that match no known kind are left out, so the items list can be shorter than the
     * source.
     */
    private fun mapRichText(richText: StyledTextFragment2): RichText {
        return RichText(
            statusText = richText.text,
            items = richText.items.mapNotNull { mapRichItem(it.richItem) }
        )
    }

    /**
     * The first present kind wins, checked in order: link, strike-through, highlight, icon, color.
     * If none is present the result is null. Every kind copies altText and key from the outer
     * item, not from the inner fragment.
     */
    private fun mapRichItem(richItem: RichTextItem): RichText.Item? {
        return richItem.linkItem?.let {
            RichText.Item.Link(
                url = it.url,
                text = it.text,
                altText = richItem.altText,
                key = richItem.key
            )
        } ?: richItem.strikeItem?.let {
            RichText.Item.StrikeThrough(
                text = it.text,
                altText = richItem.altText,
                key = richItem.key
            )
        } ?: richItem.highlightItem?.let {
            RichText.Item.Highlight(
                text = it.text,
                altText = richItem.altText,
                key = richItem.key
            )
        } ?: richItem.iconItem?.let {
            RichText.Item.Icon(
                image = it.image.mapIconImage(),
                altText = richItem.altText,
                key = richItem.key
            )
        } ?: richItem.colorItem?.let {
            RichText.Item.TextColor(
                textColor = richTextColorMapper.toSolidColor(it.color),
                text = it.text,
                altText = richItem.altText,
                key = richItem.key
            )
        }
    }

    /**
     * Each theme variant contributes its light field as the image.
     */
    private fun mapBadgeImage(
        image: PaymentPromoBadge.IconImage
    ): PlusThemedImage {
        return PlusThemedImage(
            light = image.light.light,
            dark = image.dark.light
        )
    }

    /**
     * Picks images the same way as mapBadgeImage, but for rich text icon items.
     */
    private fun RichTextItem.ThemeImage.mapIconImage(): PlusThemedImage {
        return PlusThemedImage(
            light = this.light.light,
            dark = this.dark.light
        )
    }

    /**
     * Copies the first and following payment texts without change.
     */
    private fun mapPlusBadge(paymentText: CompositeOfferDetails2.PaymentText) = CompositeOfferDetails.PaymentText(
        firstPaymentText = paymentText.firstPaymentText,
        nextPaymentsText = paymentText.nextPaymentsText
    )

    /**
     * The source message becomes successText and its title becomes successTitle.
     */
    private fun mapOfferMeta(offerMeta: CompositeOfferDetails2.SuccessScreen) = CompositeOfferDetails.SuccessScreenDetails(
        successText = offerMeta.message,
        successTitle = offerMeta.title
    )

    private fun mapSeldenix(
        additionalOffers: ProductsQuery.AdditionalOffers
    ): AdditionalOffers {
        // A missing passedSeldenixSteps becomes an empty list. Offers are mapped one-to-one, and
        // only null benefit entries or null benefit texts are dropped.
        return AdditionalOffers(
            eventSessionId = additionalOffers.eventSessionId,
            title = additionalOffers.title,
            offers = additionalOffers.offers.map { offer ->
                val additionalOffer = offer.offer
                // Every field except benefits, seldenixStep and seldenixType is copied as is. The
                // step and type are converted by extension functions on the source values.
                AdditionalOffer(
                    offerName = additionalOffer.offerName,
                    offersBatchId = additionalOffer.offersBatchId,
                    positionId = additionalOffer.positionId,
                    title = additionalOffer.title,
                    text = additionalOffer.text,
                    additionalText = additionalOffer.additionalText,
                    benefits = additionalOffer.benefits.mapNotNull { it?.text },
                    disclaimer = additionalOffer.disclaimer,
                    iconImages = additionalOffer.iconImages,
                    isAvailable = additionalOffer.isAvailable,
                    isSelected = additionalOffer.isSelected,
                    offersToReplace = additionalOffer.offersToReplace,
                    seldenixStep = additionalOffer.seldenixStep.toSeldenixStep(),
                    seldenixType = additionalOffer.seldenixType.toSeldenixType()
                )
            },
            passedSteps = additionalOffers.passedSeldenixSteps?.map { it.toSeldenixStep() }.orEmpty()
        )
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unknown format. Here that becomes
     * WrappedApiException carrying the raw string. For example, "#FF0000" yields 0xFFFF0000, while
     * "red-ish" throws.
     */
    private fun parseColor(color: String): Int {
        return runCatching {
            Color.parseColor(color)
        }.getOrElse { error ->
            throw WrappedApiException("Couldn't parse color: $color", error)
        }
    }

    /**
     * The light value is parsed before the dark one, so a bad light value throws first.
     */
    private fun parseThemedColor(
        lightColor: String,
        darkColor: String
    ): PlusThemedColor<PlusColor.Color> {
        return PlusThemedColor(
            light = PlusColor.Color(parseColor(lightColor)),
            dark = PlusColor.Color(parseColor(darkColor))
        )
    }

    /**
     * Builds the whole model from one query result. Of the sections read here, only tariffDetails,
     * legalInfo and terms can end up absent when their source is missing, and legalInfo's outcome
     * depends on legalInfoMapper. The product fields posId, serviceToken and mainPaymentMethod
     * become null without a product. Lists fall back to empty.
     */
    fun map(data: ProductsQuery.Data): CompositeOfferDetails {
        // payload.offerDetails, paymentText, successScreen and additionalOffers are read without
        // null checks, so the query must always provide them.
        val offerDetails = data.payload.offerDetails
        val compositeDetails = offerDetails.tariffOffer?.tariffOfferDetails
        val legalInfo = offerDetails.legalInfo?.legalInfo
        val product = data.payload.product
        val paymentText = offerDetails.paymentText
        val successScreen = offerDetails.successScreen
        // Info blocks are mapped once, outside the wrapped section, and shared by every group.
        val paymentPromoList = product?.infoBlocks.orEmpty().mapNotNull { it?.mapInfoBlock() }
        // mapSeldenix is called with this value unconditionally. Its offers and benefits are read
        // as lists, with only passedSeldenixSteps allowed to be missing.
        val additionalOffers = data.payload.additionalOffers
        try {
            // Payment groups whose raw ids list is empty are skipped. A list holding only nulls
            // passes that check and ends up with empty ids. Null invoices are dropped, as are
            // payment entries where no option qualifies.
            return CompositeOfferDetails(
                tariffDetails = compositeDetails?.let { mapTariffOffer(it) },
                productInfos = mapOptionOffers(offerDetails.optionOffers),
                legalInfo = legalInfoMapper.map(legalInfo),
                terms = product?.legal?.terms?.richText?.let(::mapRichText),
                badge = mapPlusBadge(paymentText),
                offerMeta = mapOfferMeta(successScreen),
                offerPrices = offerDetails.invoices.mapNotNull { it?.let { mapOfferPrice(it) } },
                isSilentInvoiceAvailable = offerDetails.silentInvoiceAvailable,
                paymentMethods = product?.paymentMethods.orEmpty().mapNotNull(::mapPaymentMethod),
                posId = product?.posId,
                serviceToken = product?.serviceToken,
                mainPaymentMethod = product?.mainPaymentMethod,
                paymentMethodsGroups = product?.paymentMethodsGroups.orEmpty().filter { group ->
                    group.ids.isNotEmpty()
                }.map { group ->
                    group.toPaymentMethodsGroup(
                        paymentPromoList = paymentPromoList
                    )
                },
                seldenix = mapSeldenix(additionalOffers)
            )
        } catch (e: Throwable) {
            // The cause is kept with a null message. A WrappedApiException from parseColor is
            // therefore wrapped a second time.
            throw WrappedApiException(null, e)
        }
    }
}
