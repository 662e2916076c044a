/*
 * Routes one communication's on-screen events to two analytics channels. Screen and button events
 * go to the CrmButtonTracker, and payment and offer events go to a payment tracker that the
 * factory builds. While the object is built, it works out the payment place and the attribute map
 * once, from the communication's type, the consumer and the target's conditions. Its own
 * PaymentInfoSource getters and the payment tracker both read those fixed values. The overridden
 * tracking methods forward their arguments unchanged. The internal UI callbacks use the
 * communication given to the constructor, except where one is passed in.
 */
package crm.reporting

import analytics.crm.CombinedTracker
import analytics.crm.CrmAnalyticsFactory
import analytics.crm.CrmButtonTracker
import analytics.crm.PaymentInfoSource
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.berizaryad.CrmPush
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionCloseButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.Params
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.WebViewCrmAction
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.fullScreen.PaymentFullScreenCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.BookshelfConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommonConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommunicationConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainTarget
import com.lanvivan.feature.payment.api.domain.model.result.OfferResult
import crm.push.CrmPushTextFormatter
import result2.ActionResult

class CrmPaymentPresenter(
    private val crmCommunication: Communication,
    private val crmMetricaReporter: CrmButtonTracker,
    target: DomainTarget?,
    consumer: CommunicationConsumer,
    factory: CrmAnalyticsFactory,
) : CombinedTracker {
    /**
     * The target and consumer are not stored as properties. They are read only while this object
     * is built, so place and attrs never change afterwards.
     */
    private val analyticsParams = object : PaymentInfoSource {
        // Branches are checked from top to bottom, so the communication's type wins over the
        // consumer. For example, a PaymentFullScreenCommunication shown for CommonConsumer.Title
        // still yields CrmFullScreenLibrary. Any consumer not listed falls to OtherScreen.
        private val place = when {
            crmCommunication is PaymentFullScreenCommunication -> PaymentPlace.CrmFullScreenLibrary
            consumer == CommonConsumer.Title -> PaymentPlace.CrmBottomSheetTitle
            consumer == CommonConsumer.SubShowcase -> PaymentPlace.CrmBottomSheetSubShowcase
            consumer == CommonConsumer.Showcase -> PaymentPlace.CrmBottomSheetLibrary
            consumer == CommonConsumer.MyBooks -> PaymentPlace.CrmBottomSheetMyBooks
            consumer == CommonConsumer.Profile -> PaymentPlace.CrmBottomSheetProfile
            consumer == BookshelfConsumer.Fullscreen -> PaymentPlace.CrmBottomSheetBookshelf
            else -> PaymentPlace.OtherScreen
        }

        // Each target condition is reported under its key with its first value.
        private val attrs: Map<String, String> = buildMap {
            // This is put first, but a target condition whose key is also communication_id would
            // replace it, because a later put overwrites an earlier one. The same holds when two
            // conditions share a key: the last one wins.
            put("communication_id", crmCommunication.uuid)
            // A null target, or a target without conditions, leaves only the communication id in
            // the map.
            target?.conditions?.forEach {
                // A condition with values [a, b] is reported as a. A condition with no values is
                // reported as an empty string.
                put(it.key.value, it.values.firstOrNull().orEmpty())
            }
        }

        override fun getPaymentPlace() = place

        override fun getAttributes() = attrs
    }

    /**
     * This must stay below analyticsParams. Kotlin initializes properties in declaration order, so
     * moving this line up would pass a not-yet-initialized value to factory.create.
     */
    private val paymentAnalytics = factory.create(analyticsParams)

    /**
     * Both getters return the values fixed at construction, which are the same ones handed to the
     * payment tracker.
     */
    override fun getPaymentPlace() = analyticsParams.paymentPlace

    override fun getAttributes() = analyticsParams.attributes

    /**
     * The communication parameter shadows the constructor property. These forwarding methods
     * report whatever communication the caller passes, not the stored one.
     */
    override fun reportError(crmCommunication: Communication, error: Throwable, debugMessage: String) {
        paymentAnalytics.reportError(crmCommunication, error, debugMessage)
    }

    override fun trackOfferAccepted(
        crmCommunication: Communication,
        offerResult: OfferResult,
        isCrmOffer: Boolean,
        source: String?,
        paymentResult: ActionResult.Error
    ) {
        paymentAnalytics.trackOfferAccepted(crmCommunication, offerResult, isCrmOffer, source, paymentResult)
    }

    override fun trackOfferDismissed(
        crmCommunication: Communication,
        offerResult: OfferResult,
        isCrmOffer: Boolean,
        source: String?
    ) {
        paymentAnalytics.trackOfferDismissed(crmCommunication, offerResult, isCrmOffer, source)
    }

    override fun trackParams(crmCommunication: Communication, params: Params, source: String?) {
        paymentAnalytics.trackParams(crmCommunication, params, source)
    }

    override fun trackOfferPurchased(
        crmCommunication: Communication,
        offerResult: OfferResult,
        isCrmOffer: Boolean,
        source: String?
    ) {
        paymentAnalytics.trackOfferPurchased(crmCommunication, offerResult, isCrmOffer, source)
    }

    /**
     * A null button is ignored and nothing is reported.
     */
    internal fun onCloseButtonClicked(button: CrmActionCloseButton?) {
        if (button != null) {
            crmMetricaReporter.trackCloseButtonClick(crmCommunication, button)
        }
    }

    /**
     * This uses the communication passed in, not the one this presenter was built with.
     */
    internal fun onCloseButtonShown(
        crmCommunication: Communication,
        crmActionCloseButton: CrmActionCloseButton
    ) {
        crmMetricaReporter.trackCloseButtonShown(crmCommunication, crmActionCloseButton)
    }

    internal fun onPushClicked(push: CrmPush) {
        // This sends the push id with the text from CrmPushTextFormatter and an empty style.
        crmMetricaReporter.trackButtonShown(crmCommunication, push.id, CrmPushTextFormatter.formatPushText(push), "")
    }

    /**
     * Without a button, nothing is reported at all. The offer-click event needs both an offer in
     * the result and a target in the button's params. If either is missing, only that event is
     * skipped; the button click below is still tracked.
     */
    internal fun onOfferButtonClicked(button: CrmActionButton?, result: OfferResult?) {
        button ?: return
        result?.offer?.let { offer ->
            if (button.params?.target != null) {
                paymentAnalytics.withSelreliaEventsAnalytics {
                    // The click is reported at position 0 with the presenter's own place and
                    // attributes. These are the same values the payment tracker was created with.
                    reportOfferClick(
                        offer,
                        0,
                        this@CrmPaymentPresenter.paymentPlace.plusSdkPlace,
                        this@CrmPaymentPresenter.paymentPlace.plusSdkPage,
                        null,
                        this@CrmPaymentPresenter.attributes
                    )
                }
            }
        }

        crmMetricaReporter.trackActionButtonClick(crmCommunication, button)
    }

    internal fun onActionButtonClicked(button: CrmActionButton) {
        crmMetricaReporter.trackActionButtonShown(crmCommunication, button)
    }

    internal fun onClosed() {
        crmMetricaReporter.trackCommunicationDismissed(crmCommunication)
    }

    /**
     * This records that the constructor's communication was opened, by way of reportShown.
     */
    fun onShown() {
        reportShown()
    }

    private fun reportShown() {
        crmMetricaReporter.trackCommunicationOpened(crmCommunication)
    }

    /**
     * This sends the action id with an empty title and style, using the communication passed in
     * rather than the stored one.
     */
    fun onWebViewActionClicked(crmCommunication: Communication, crmAction: WebViewCrmAction) {
        crmMetricaReporter.trackButtonShown(crmCommunication, crmAction.id, "", "")
    }
}
