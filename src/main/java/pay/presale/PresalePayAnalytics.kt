/*
 * Turns presale lifecycle callbacks into analytics events. Each PresaleListener callback sends one
 * PayUIEvgenAnalytics event built from the same fields: the session id, the current purchase's
 * tariff and option ids, and the suggested offer's product target, loading time, tariff and option
 * ids. onStart and onError also report the suggested offer to OfferReporter. The class keeps no
 * mutable state, so the callbacks may arrive in any order and each one reads only its arguments
 * and the constructor parameters.
 */
package pay.presale

import checkout.offer.AnalyticsFormatter
import checkout.offer.CheckoutOffer
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.internal.model.BelveRenPresale
import com.yandex.plus.pay.internal.model.BelveRenRichText
import com.yandex.plus.pay.ui.common.api.utils.toPlainText
import app.offers3.OfferReporter
import app.melmenex.SelreliaContext
import unnamed.PayUIEvgenAnalytics

/**
 * analyticsParams supplies only clientPage, which is sent as paymentType on offer events;
 * offersEventsAnalytics receives the offer-level click and show events.
 */
internal class PresalePayAnalytics(
    private val analyticsParams: BelveRenPaymentAnalyticsParams,
    private val evgenAnalytics: PayUIEvgenAnalytics,
    private val offersEventsAnalytics: OfferReporter,
) : PresaleListener {

    /**
     * Sends the presale-offer-shown event and then an offer click for the suggested offer. Option
     * id lists are empty when there are no option offers. A missing tariff offer passes null into
     * formatOptionalText rather than being dropped from the event.
     */
    override fun onStart(context: SelreliaContext, presale: BelveRenPresale) {
        evgenAnalytics.onPresaleOfferShown(
            sessionId = AnalyticsFormatter.formatSessionId(context.purchaseSessionId),
            offerId = AnalyticsFormatter.formatOptionalText(context.currentPurchase.offer.tariffOffer?.id),
            optionIds = context.currentPurchase.offer.optionOffers.map(BelveRenCompositeOffers.Offer.Option::id),
            productTarget = presale.suggestedOffer.meta.productTarget,
            presaleLoadingTime = presale.loadingDelayMillis,
            presaleOfferId = AnalyticsFormatter.formatOptionalText(presale.suggestedOffer.tariffOffer?.id),
            presaleOptionsIds = presale.suggestedOffer.optionOffers.map(BelveRenCompositeOffers.Offer.Option::id),
        )
        // The single suggested offer is reported at position 0, with paymentMethodId and retpath
        // taken from presaleSource's id and page.
        offersEventsAnalytics.reportOfferClick(
            offer = presale.suggestedOffer,
            position = 0,
            paymentMethodId = presaleSource.id,
            retpath = presaleSource.page,
            paymentType = analyticsParams.clientPage,
        )
    }

    /**
     * Sends only the screen-closed event; no OfferReporter call is made here.
     */
    override fun onSuccess(context: SelreliaContext, presale: BelveRenPresale) {
        evgenAnalytics.onPresaleScreenClosed(
            sessionId = AnalyticsFormatter.formatSessionId(context.purchaseSessionId),
            offerId = AnalyticsFormatter.formatOptionalText(context.currentPurchase.offer.tariffOffer?.id),
            optionIds = context.currentPurchase.offer.optionOffers.map(BelveRenCompositeOffers.Offer.Option::id),
            productTarget = presale.suggestedOffer.meta.productTarget,
            presaleLoadingTime = presale.loadingDelayMillis,
            presaleOfferId = AnalyticsFormatter.formatOptionalText(presale.suggestedOffer.tariffOffer?.id),
            presaleOptionsIds = presale.suggestedOffer.optionOffers.map(BelveRenCompositeOffers.Offer.Option::id),
        )
    }

    /**
     * Sends the presale-offer-clicked event, followed by an offer show for the suggested offer
     * with the same position, source and paymentType as in onStart.
     */
    override fun onError(context: SelreliaContext, presale: BelveRenPresale) {
        evgenAnalytics.onPresaleOfferClicked(
            sessionId = AnalyticsFormatter.formatSessionId(context.purchaseSessionId),
            offerId = AnalyticsFormatter.formatOptionalText(context.currentPurchase.offer.tariffOffer?.id),
            optionIds = context.currentPurchase.offer.optionOffers.map(BelveRenCompositeOffers.Offer.Option::id),
            productTarget = presale.suggestedOffer.meta.productTarget,
            presaleLoadingTime = presale.loadingDelayMillis,
            presaleOfferId = AnalyticsFormatter.formatOptionalText(presale.suggestedOffer.tariffOffer?.id),
            presaleOptionsIds = presale.suggestedOffer.optionOffers.map(BelveRenCompositeOffers.Offer.Option::id),
        )
        offersEventsAnalytics.reportOfferShow(
            offer = presale.suggestedOffer,
            position = 0,
            paymentMethodId = presaleSource.id,
            retpath = presaleSource.page,
            paymentType = analyticsParams.clientPage,
        )
    }

    /**
     * Sends the legal-text-shown event. When the suggested offer has no legalInfo, the chain
     * yields null for formatOptionalText; otherwise legalInfo is wrapped as BelveRenRichText and
     * flattened to plain text.
     */
    override fun onCancel(context: SelreliaContext, presale: BelveRenPresale) {
        evgenAnalytics.onPresaleLegalTextShown(
            sessionId = AnalyticsFormatter.formatSessionId(context.purchaseSessionId),
            offerId = AnalyticsFormatter.formatOptionalText(context.currentPurchase.offer.tariffOffer?.id),
            optionIds = context.currentPurchase.offer.optionOffers.map(BelveRenCompositeOffers.Offer.Option::id),
            productTarget = presale.suggestedOffer.meta.productTarget,
            presaleLoadingTime = presale.loadingDelayMillis,
            presaleOfferId = AnalyticsFormatter.formatOptionalText(presale.suggestedOffer.tariffOffer?.id),
            presaleOptionsIds = presale.suggestedOffer.optionOffers.map(BelveRenCompositeOffers.Offer.Option::id),
            legalInfo = AnalyticsFormatter.formatOptionalText(
                presale.suggestedOffer.legalInfo
                    ?.let { BelveRenRichText.fromLegalInfo(it) }
                    ?.toPlainText()
            ),
        )
    }

    /**
     * Sends the screen-shown event, with the same legalInfo handling as onCancel.
     */
    override fun onRestore(context: SelreliaContext, presale: BelveRenPresale) {
        evgenAnalytics.onPresaleScreenShown(
            sessionId = AnalyticsFormatter.formatSessionId(context.purchaseSessionId),
            offerId = AnalyticsFormatter.formatOptionalText(context.currentPurchase.offer.tariffOffer?.id),
            optionIds = context.currentPurchase.offer.optionOffers.map(BelveRenCompositeOffers.Offer.Option::id),
            productTarget = presale.suggestedOffer.meta.productTarget,
            presaleLoadingTime = presale.loadingDelayMillis,
            presaleOfferId = AnalyticsFormatter.formatOptionalText(presale.suggestedOffer.tariffOffer?.id),
            presaleOptionsIds = presale.suggestedOffer.optionOffers.map(BelveRenCompositeOffers.Offer.Option::id),
            legalInfo = AnalyticsFormatter.formatOptionalText(
                presale.suggestedOffer.legalInfo
                    ?.let { BelveRenRichText.fromLegalInfo(it) }
                    ?.toPlainText()
            ),
        )
    }

    /**
     * Sends the reject-clicked event, adding the original offer button's text from the presale
     * assets, passed as is without formatOptionalText.
     */
    override fun onStateChange(context: SelreliaContext, presale: BelveRenPresale) {
        evgenAnalytics.onPresaleRejectClicked(
            sessionId = AnalyticsFormatter.formatSessionId(context.purchaseSessionId),
            offerId = AnalyticsFormatter.formatOptionalText(context.currentPurchase.offer.tariffOffer?.id),
            optionIds = context.currentPurchase.offer.optionOffers.map(BelveRenCompositeOffers.Offer.Option::id),
            productTarget = presale.suggestedOffer.meta.productTarget,
            presaleLoadingTime = presale.loadingDelayMillis,
            presaleOfferId = AnalyticsFormatter.formatOptionalText(presale.suggestedOffer.tariffOffer?.id),
            presaleOptionsIds = presale.suggestedOffer.optionOffers.map(BelveRenCompositeOffers.Offer.Option::id),
            rejectOfferText = presale.assets.originalOfferButtonText.text,
        )
    }

    // Source attached to offer events reported from the presale screen
    private val presaleSource get() = CheckoutOffer.PresaleOffer
}
