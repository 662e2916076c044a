/*
 * Gives the showcase banner a CRM analytics tracker tied to a fixed payment place. A private
 * PaymentInfoSource supplies that place and an empty attribute map, and the injected factory turns
 * it into the tracker. Each overridden method passes its arguments through to that tracker
 * unchanged, and the two getters read their values back from the tracker rather than from the
 * source.
 */
package com.lanvivan.feature.showcase.content.domain.analytics

import analytics.crm.CombinedTracker
import analytics.crm.CrmAnalyticsFactory
import analytics.crm.PaymentInfoSource
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.Params
import com.lanvivan.feature.payment.api.domain.model.result.OfferResult
import javax.inject.Inject
import result2.ActionResult

class ShowcaseAnalytics @Inject constructor(
    factory: CrmAnalyticsFactory,
) : CombinedTracker {

    /**
     * Must stay above tracker: property initializers run in declaration order, so moving it below
     * would hand the factory a null source.
     */
    private val params = ShowcaseBannerParams()
    private val tracker = factory.create(params)

    /**
     * Read from the tracker, not from params, so callers see whatever the factory-built tracker
     * reports.
     */
    override fun getAttributes(): Map<String, String> = tracker.attributes

    override fun getPaymentPlace(): PaymentPlace = tracker.paymentPlace

    override fun reportError(
        crmCommunication: Communication,
        error: Throwable,
        debugMessage: String,
    ) {
        tracker.reportError(crmCommunication, error, debugMessage)
    }

    override fun trackOfferAccepted(
        crmCommunication: Communication,
        offerResult: OfferResult,
        shouldHideCommunication: Boolean,
        paymentFlowDebugMessage: String?,
        paymentResult: ActionResult.Error,
    ) {
        tracker.trackOfferAccepted(
            crmCommunication,
            offerResult,
            shouldHideCommunication,
            paymentFlowDebugMessage,
            paymentResult,
        )
    }

    override fun trackOfferDismissed(
        crmCommunication: Communication,
        offerResult: OfferResult,
        isSuccess: Boolean,
        errorMessage: String?,
    ) {
        tracker.trackOfferDismissed(
            crmCommunication,
            offerResult,
            isSuccess,
            errorMessage,
        )
    }

    override fun trackParams(
        crmCommunication: Communication,
        params: Params,
        paymentFlowDebugMessage: String?,
    ) {
        // Here params is the method argument, which shadows the params field, so the banner's
        // payment source is not what gets forwarded.
        tracker.trackParams(
            crmCommunication,
            params,
            paymentFlowDebugMessage,
        )
    }

    override fun trackOfferPurchased(
        crmCommunication: Communication,
        offerResult: OfferResult,
        isSuccess: Boolean,
        errorMessage: String?,
    ) {
        tracker.trackOfferPurchased(
            crmCommunication,
            offerResult,
            isSuccess,
            errorMessage,
        )
    }

    private class ShowcaseBannerParams : PaymentInfoSource {

        /**
         * The payment place the factory receives through params for this banner.
         */
        override fun getPaymentPlace(): PaymentPlace = PaymentPlace.CrmShowcaseBanner
        override fun getAttributes(): Map<String, String> = mapOf()
    }
}
