/*
 * Turns checkout view callbacks into analytics events by implementing CheckoutView and forwarding
 * each call to PayUIEvgenAnalytics and, for some calls, to an OfferStateListener. Every handler
 * first reads the current purchase from the SelreliaContext, then builds an event from the
 * purchase session id, the formatted tariff offer id and the option offer ids, with
 * hasOfferNavigation always set to true. Most checkout events are sent only when
 * getPaymentOption() returns a value. The listener receives onActivated from showLoading,
 * onStatesChanged from selectPaymentMethodsGroup and onDeactivated from setMailingAdsAgreement.
 * Promo content is included only while the isYbPromoEnabled supplier returns true.
 */
package com.yandex.plus.pay.ui.core.selrelia.api.domain.checkout

import checkout.formatted
import checkout.getPaymentOption
import checkout.toAnalyticsSessionId
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails
import com.yandex.plus.pay.internal.model.BelveRenMailingAdsAgreement
import com.yandex.plus.pay.internal.model.BelveRenRichText
import com.yandex.plus.pay.ui.common.api.utils.toPlainText
import app.offers3.OfferStateListener
import app.melmenex.SelreliaContext
import unnamed.PayUIEvgenAnalytics

/**
 * The class has no mutable fields, so handlers can be called in any order. Each event reflects the
 * purchase state at the moment of the call.
 */
internal class CheckoutAnalyticsReporter(
    private val evgenAnalytics: PayUIEvgenAnalytics,
    private val offersCheckoutAnalytics: OfferStateListener,
    private val isYbPromoEnabled: () -> Boolean,
) : CheckoutView {

    /**
     * The supplier is invoked on every read rather than once at construction. If the flag changes,
     * the next event picks up the new value.
     */
    private val isPromoEnabled: Boolean
        get() = isYbPromoEnabled.invoke()

    /**
     * Sends the payment-methods-clicked event. hasNewMethodsAvailable counts ids not starting with
     * "new": ["new_card", "card-1"] gives a count of 1, so true, while ["new_card"] alone or an
     * empty list gives false.
     */
    override fun showContent(
        scenarioContext: SelreliaContext,
        paymentMethodsIds: List<String>,
        clickedPaymentMethodId: String,
        paymentMethodId: String?,
    ) {
        val purchase = scenarioContext.requireCurrentPurchase()

        evgenAnalytics.onPaymentMethodsClicked(
            sessionId = scenarioContext.purchaseSessionId.toAnalyticsSessionId(),
            tariffId = purchase.TEMP_HACK_CompositeOfferDetails.tariffOffer?.id.formatted(),
            optionIds = purchase.TEMP_HACK_CompositeOfferDetails.optionOffers.map { it.id },
            hasOfferNavigation = true,
            hasNewMethodsAvailable = paymentMethodsIds.count { !it.startsWith("new") } > 0,
            selectedMethodId = clickedPaymentMethodId,
            currentMethodId = paymentMethodId.formatted(),
        )
    }

    override fun setMailingAdsAgreement(
        scenarioContext: SelreliaContext,
        agreement: BelveRenMailingAdsAgreement?,
    ) {
        val purchase = scenarioContext.requireCurrentPurchase()
        val option = purchase.TEMP_HACK_CompositeOfferDetails.getPaymentOption()
        val paymentMethodId = purchase.getCurrentMethodId()

        // Builds up to two legal texts in a fixed order. legalInfo is converted through
        // BelveRenRichText.fromLegalInfo, while promoLegalInfo is added only when promos are
        // enabled. A null details value yields an empty list.
        val promoTextList = buildList {
            val details = purchase.details
            details?.legalInfo
                ?.let { BelveRenRichText.fromLegalInfo(it) }
                ?.toPlainText()
                ?.let { add(it) }
            details?.promoLegalInfo
                ?.takeIf { isPromoEnabled }
                ?.toPlainText()
                ?.let { add(it) }
        }

        // Without a payment option the checkout-shown event is dropped, but the listener call
        // below still runs.
        if (option != null) {
            evgenAnalytics.onCheckoutShown(
                sessionId = scenarioContext.purchaseSessionId.toAnalyticsSessionId(),
                tariffId = purchase.TEMP_HACK_CompositeOfferDetails.tariffOffer?.id.formatted(),
                optionIds = purchase.TEMP_HACK_CompositeOfferDetails.optionOffers.map { it.id },
                hasOfferNavigation = true,
                paymentOption = option,
                currentMethodId = paymentMethodId.formatted(),
                mailingAdsAgreementStatus = agreement?.defaultAgreementStatus.toAnalyticsAgreementStatus(),
                mailingAdsAgreementTextLogic = agreement?.textLogic.toAnalyticsTextLogic(),
                shownLegalTexts = promoTextList,
            )
        }
        // Runs unconditionally, even when no analytics event was sent above.
        offersCheckoutAnalytics.onDeactivated(purchase.TEMP_HACK_CompositeOfferDetails)
    }

    override fun updateMailingAdsAgreement(
        scenarioContext: SelreliaContext,
        buttonText: String,
        agreement: BelveRenMailingAdsAgreement?,
    ) {
        val purchase = scenarioContext.requireCurrentPurchase()
        val option = purchase.TEMP_HACK_CompositeOfferDetails.getPaymentOption()
        val paymentMethodId = purchase.getCurrentMethodId()

        // With inverted text logic an unchecked box means consent.
        val status = agreement?.let {
            if (it.isAgreementsChecked && it.textLogic == BelveRenMailingAdsAgreement.TextLogic.DIRECT) {
                BelveRenMailingAdsAgreement.Status.ALLOW
            } else if (!it.isAgreementsChecked && it.textLogic == BelveRenMailingAdsAgreement.TextLogic.INVERTED) {
                BelveRenMailingAdsAgreement.Status.ALLOW
            } else {
                BelveRenMailingAdsAgreement.Status.REFUSE
            }
        }

        // buttonText is passed through unchanged, and the status is recomputed from the checkbox
        // state at click time rather than taken from defaultAgreementStatus.
        if (option != null) {
            evgenAnalytics.onCheckoutButtonClicked(
                sessionId = scenarioContext.purchaseSessionId.toAnalyticsSessionId(),
                tariffId = purchase.TEMP_HACK_CompositeOfferDetails.tariffOffer?.id.formatted(),
                optionIds = purchase.TEMP_HACK_CompositeOfferDetails.optionOffers.map { it.id },
                hasOfferNavigation = true,
                paymentOption = option,
                currentMethodId = paymentMethodId.formatted(),
                buttonText = buttonText,
                mailingAdsAgreementStatus = status.toAnalyticsAgreementStatus(),
                mailingAdsAgreementTextLogic = agreement?.textLogic.toAnalyticsTextLogic(),
            )
        }
    }

    override fun selectPaymentMethodsGroup(
        scenarioContext: SelreliaContext,
        group: BelveRenCompositeOfferDetails.PaymentMethodsGroup,
    ) {
        val purchase = scenarioContext.requireCurrentPurchase()
        // The ids are computed once and reused for the aggregate event and for onStatesChanged, so
        // both see the same list in the same order.
        val methodIds = group.paymentMethods.map { it.id }
        val option = purchase.TEMP_HACK_CompositeOfferDetails.getPaymentOption()

        // The aggregate shown event is sent before the per-method events, and it is sent whether
        // or not a payment option exists.
        evgenAnalytics.onPaymentMethodsShown(
            sessionId = scenarioContext.purchaseSessionId.toAnalyticsSessionId(),
            tariffId = purchase.TEMP_HACK_CompositeOfferDetails.tariffOffer?.id.formatted(),
            optionIds = purchase.TEMP_HACK_CompositeOfferDetails.optionOffers.map { it.id },
            hasOfferNavigation = true,
            hasNewMethodsAvailable = methodIds.count { !it.startsWith("new") } > 0,
            methodIds = methodIds,
        )

        // Sends one event per method, in list order. Each method's flag is true unless its id
        // starts with "new": "card-1" gives true and "new_card" gives false. A missing asset,
        // badge or subtitle is passed through formatted() as null.
        group.paymentMethods.forEach { method ->
            val methodAsset = method.buttonAsset

            evgenAnalytics.onPaymentMethodShown(
                sessionId = scenarioContext.purchaseSessionId.toAnalyticsSessionId(),
                tariffId = purchase.TEMP_HACK_CompositeOfferDetails.tariffOffer?.id.formatted(),
                optionIds = purchase.TEMP_HACK_CompositeOfferDetails.optionOffers.map { it.id },
                hasOfferNavigation = true,
                isNewMethodAvailable = !method.id.startsWith("new"),
                methodId = method.id,
                methodBadge = methodAsset?.badgeText?.toPlainText().formatted(),
                methodSubTitle = methodAsset?.subtitleText?.toPlainText().formatted(),
            )
        }

        // When promos are disabled this is null, so the loop below does nothing.
        val promos = group.paymentPromos.takeIf { isPromoEnabled }

        // The option check is inside the loop. With no payment option, every promo iteration sends
        // nothing.
        promos?.forEach { promo ->
            if (option != null) {
                evgenAnalytics.onCheckoutPromoCardShown(
                    sessionId = scenarioContext.purchaseSessionId.toAnalyticsSessionId(),
                    tariffId = purchase.TEMP_HACK_CompositeOfferDetails.tariffOffer?.id.formatted(),
                    optionIds = purchase.TEMP_HACK_CompositeOfferDetails.optionOffers.map { it.id },
                    hasOfferNavigation = true,
                    paymentOption = option,
                    paymentMethodId = promo.paymentMethodId.formatted(),
                    promoTitle = promo.benefitTitle.toPlainText(),
                    startsAtText = promo.additionalTitle?.toPlainText().formatted(),
                )
            }
        }

        // Runs even when promos were skipped or the method list is empty.
        offersCheckoutAnalytics.onStatesChanged(purchase.TEMP_HACK_CompositeOfferDetails, methodIds)
    }

    /**
     * Sends the legal-text-shown event with the same two-entry legal text list that
     * setMailingAdsAgreement builds, again only when a payment option exists.
     */
    override fun showError(scenarioContext: SelreliaContext) {
        val purchase = scenarioContext.requireCurrentPurchase()

        val option = purchase.TEMP_HACK_CompositeOfferDetails.getPaymentOption()
        val paymentMethodId = purchase.getCurrentMethodId()

        val promoTextList = buildList {
            val details = purchase.details
            details?.legalInfo
                ?.let { BelveRenRichText.fromLegalInfo(it) }
                ?.toPlainText()
                ?.let { add(it) }
            details?.promoLegalInfo
                ?.takeIf { isPromoEnabled }
                ?.toPlainText()
                ?.let { add(it) }
        }

        if (option != null) {
            evgenAnalytics.onCheckoutLegalTextShown(
                sessionId = scenarioContext.purchaseSessionId.toAnalyticsSessionId(),
                tariffId = purchase.TEMP_HACK_CompositeOfferDetails.tariffOffer?.id.formatted(),
                optionIds = purchase.TEMP_HACK_CompositeOfferDetails.optionOffers.map { it.id },
                hasOfferNavigation = true,
                paymentOption = option,
                currentMethodId = paymentMethodId.formatted(),
                shownLegalTexts = promoTextList,
            )
        }
    }

    /**
     * Sends no PayUIEvgenAnalytics event and only activates the offer state listener for the
     * current composite offer.
     */
    override fun showLoading(scenarioContext: SelreliaContext) {
        offersCheckoutAnalytics.onActivated(scenarioContext.requireCurrentPurchase().TEMP_HACK_CompositeOfferDetails)
    }

    /**
     * Reports onCheckoutCloseClicked with the current method id. No event is sent when there is no
     * payment option.
     */
    override fun onCheckoutClick(scenarioContext: SelreliaContext) {
        val purchase = scenarioContext.requireCurrentPurchase()

        val option = purchase.TEMP_HACK_CompositeOfferDetails.getPaymentOption()
        val paymentMethodId = purchase.getCurrentMethodId()

        if (option != null) {
            evgenAnalytics.onCheckoutCloseClicked(
                sessionId = scenarioContext.purchaseSessionId.toAnalyticsSessionId(),
                tariffId = purchase.TEMP_HACK_CompositeOfferDetails.tariffOffer?.id.formatted(),
                optionIds = purchase.TEMP_HACK_CompositeOfferDetails.optionOffers.map { it.id },
                hasOfferNavigation = true,
                paymentOption = option,
                currentMethodId = paymentMethodId.formatted(),
            )
        }
    }

    /**
     * ALLOW and REFUSE map directly. Every other value, including null, becomes NotShown.
     */
    private fun BelveRenMailingAdsAgreement.Status?.toAnalyticsAgreementStatus(): PayUIEvgenAnalytics.MailingAdsAgreementStatus {
        return when (this) {
            BelveRenMailingAdsAgreement.Status.ALLOW -> PayUIEvgenAnalytics.MailingAdsAgreementStatus.Allow
            BelveRenMailingAdsAgreement.Status.REFUSE -> PayUIEvgenAnalytics.MailingAdsAgreementStatus.Refuse
            else -> PayUIEvgenAnalytics.MailingAdsAgreementStatus.NotShown
        }
    }

    /**
     * DIRECT and INVERTED map directly, and null or any other value becomes Unknown.
     */
    private fun BelveRenMailingAdsAgreement.TextLogic?.toAnalyticsTextLogic(): PayUIEvgenAnalytics.MailingAdsAgreementTextLogic {
        return when (this) {
            BelveRenMailingAdsAgreement.TextLogic.DIRECT -> PayUIEvgenAnalytics.MailingAdsAgreementTextLogic.Direct
            BelveRenMailingAdsAgreement.TextLogic.INVERTED -> PayUIEvgenAnalytics.MailingAdsAgreementTextLogic.Inverted
            else -> PayUIEvgenAnalytics.MailingAdsAgreementTextLogic.Unknown
        }
    }

    private companion object
}
