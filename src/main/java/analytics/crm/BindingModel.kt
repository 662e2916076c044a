/*
 * Turns CRM communication offer outcomes into analytics events. Each tracking method gathers
 * device fields from DeviceInfo, the payment place from the injected PaymentInfoSource, offer ids
 * from the OfferResult and text fields from the Communication, then hands them to EvgenAnalytics.
 * Only trackOfferPurchased also reports through the OfferReporter callback, and whoever builds the
 * instance decides when that callback runs. Error and parameter tracking are not implemented here;
 * they are forwarded to the CommunicationErrorTracker passed in. The class keeps no mutable state
 * of its own, so its methods need no particular call order.
 */
package analytics.crm

import app.analytics11.ContentAnalyticsMapper
import app.offers3.OfferReporter
import app.visibility2.DeviceInfo
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.payment.api.domain.model.result.OfferResult
import communication.descriptionOrEmpty
import communication.presentationType
import communication.subtitleOrEmpty
import communication.titleOrEmpty
import plus.offers.OfferIdsFormatter
import result2.ActionResult

/**
 * The callback receives an action to run against an OfferReporter. BindingModel never holds a
 * reporter itself, so the callback supplied by the caller decides when the action runs and whether
 * it runs at all.
 */
class BindingModel(
    private val evgenAnalytics: EvgenAnalytics,
    private val properties: PaymentInfoSource,
    val withSelreliaEventsAnalytics: (OfferReporter.() -> Unit) -> Unit,
    crmCommunicationNonPaymentAnalyticsHelper: CommunicationErrorTracker,
) : CombinedTracker, CommunicationErrorTracker by crmCommunicationNonPaymentAnalyticsHelper {
    /**
     * Both getters read through to properties on every call, so a PaymentInfoSource whose values
     * change is seen by the next event instead of being fixed at construction.
     */
    override fun getAttributes(): Map<String, String> = properties.attributes

    override fun getPaymentPlace(): PaymentPlace = properties.paymentPlace

    /**
     * One call emits three records: an offer click through the reporter callback, then the opened
     * and showed evgen events with identical arguments. The evgen calls run synchronously here,
     * while the click runs whenever the callback executes it, so its order relative to the two
     * evgen events depends on that callback.
     */
    override fun trackOfferPurchased(
        crmCommunication: Communication,
        offerResult: OfferResult,
        debugEnabled: Boolean,
        keysSDKVersion: String?
    ) {
        withSelreliaEventsAnalytics {
            // Inside the block the receiver is the OfferReporter. The call gets the chosen offer,
            // the SDK place and page from the payment place, and the attributes map; its other two
            // arguments are fixed.
            reportOfferClick(
                offerResult.offer,
                0,
                paymentPlace.plusSdkPlace,
                paymentPlace.plusSdkPage,
                null,
                attributes
            )
        }
        // Content type and id are always computed from null, so these events carry no content
        // reference. offersBatchId comes from the offer list's sessionId, while the position and
        // product ids come from the single chosen offer.
        evgenAnalytics.inAppCommunicationPlusSdkOpened(
            clientSubSource = DeviceInfo.clientSubSource,
            clientPlace = paymentPlace.evgenClientPlace,
            paymentIntegration = DeviceInfo.paymentIntegration(debugEnabled),
            osFamily = DeviceInfo.osFamily,
            osVersion = DeviceInfo.osVersion,
            vendorName = DeviceInfo.vendorName,
            model = DeviceInfo.model,
            deviceId = DeviceInfo.deviceId,
            lanvivanContentType = ContentAnalyticsMapper.toContentType(null),
            lanvivanContentId = ContentAnalyticsMapper.uuidOf(null),
            offersBatchId = offerResult.offers.sessionId,
            offersPositionIds = offerResult.offer.positionId,
            billingProductIds = OfferIdsFormatter.joinOfferIds(offerResult.offer),
            consumer = crmCommunication.consumer,
            templateId = crmCommunication.templateId,
            communicationId = crmCommunication.uuid,
            title = crmCommunication.titleOrEmpty,
            subtitle = crmCommunication.subtitleOrEmpty,
            additionalText = crmCommunication.descriptionOrEmpty(keysSDKVersion),
            presentationType = crmCommunication.presentationType
        )

        // The four evgen calls in this class build the same device, offer and communication
        // fields, so adding or renaming one field means editing each call.
        evgenAnalytics.inAppCommunicationPlusSdkShowed(
            clientSubSource = DeviceInfo.clientSubSource,
            clientPlace = paymentPlace.evgenClientPlace,
            paymentIntegration = DeviceInfo.paymentIntegration(debugEnabled),
            osFamily = DeviceInfo.osFamily,
            osVersion = DeviceInfo.osVersion,
            vendorName = DeviceInfo.vendorName,
            model = DeviceInfo.model,
            deviceId = DeviceInfo.deviceId,
            lanvivanContentType = ContentAnalyticsMapper.toContentType(null),
            lanvivanContentId = ContentAnalyticsMapper.uuidOf(null),
            offersBatchId = offerResult.offers.sessionId,
            offersPositionIds = offerResult.offer.positionId,
            billingProductIds = OfferIdsFormatter.joinOfferIds(offerResult.offer),
            consumer = crmCommunication.consumer,
            templateId = crmCommunication.templateId,
            communicationId = crmCommunication.uuid,
            title = crmCommunication.titleOrEmpty,
            subtitle = crmCommunication.subtitleOrEmpty,
            additionalText = crmCommunication.descriptionOrEmpty(keysSDKVersion),
            presentationType = crmCommunication.presentationType
        )
    }

    /**
     * Sends the purchase-failure evgen event. paymentResult is used only for its error message,
     * which becomes an empty string when the throwable has no message.
     */
    override fun trackOfferAccepted(
        crmCommunication: Communication,
        offerResult: OfferResult,
        debugEnabled: Boolean,
        keysSDKVersion: String?,
        paymentResult: ActionResult.Error
    ) {
        // The purchase events name the first four parameters differently from the in-app events
        // (source, place, integration, family), but they take the same DeviceInfo values.
        evgenAnalytics.sendPlusSdkPurchaseFailure(
            source = DeviceInfo.clientSubSource,
            place = paymentPlace.evgenClientPlace,
            integration = DeviceInfo.paymentIntegration(debugEnabled),
            family = DeviceInfo.osFamily,
            osVersion = DeviceInfo.osVersion,
            vendorName = DeviceInfo.vendorName,
            model = DeviceInfo.model,
            deviceId = DeviceInfo.deviceId,
            lanvivanContentType = ContentAnalyticsMapper.toContentType(null),
            lanvivanContentId = ContentAnalyticsMapper.uuidOf(null),
            offersBatchId = offerResult.offers.sessionId,
            offersPositionIds = offerResult.offer.positionId,
            billingProductIds = OfferIdsFormatter.joinOfferIds(offerResult.offer),
            consumer = crmCommunication.consumer,
            templateId = crmCommunication.templateId,
            communicationId = crmCommunication.uuid,
            title = crmCommunication.titleOrEmpty,
            subtitle = crmCommunication.subtitleOrEmpty,
            additionalText = crmCommunication.descriptionOrEmpty(keysSDKVersion),
            presentationType = crmCommunication.presentationType,
            internalMessage = paymentResult.error.message.orEmpty()
        )
    }

    /**
     * Sends the purchase-success evgen event with the same fields as the failure event, minus
     * internalMessage; nothing goes to the OfferReporter here.
     */
    override fun trackOfferDismissed(
        crmCommunication: Communication,
        offerResult: OfferResult,
        debugEnabled: Boolean,
        keysSDKVersion: String?
    ) {
        // debugEnabled affects only the paymentIntegration value, and keysSDKVersion affects only
        // additionalText; both are passed through unchanged.
        evgenAnalytics.sendPlusSdkPurchaseSuccess(
            source = DeviceInfo.clientSubSource,
            place = paymentPlace.evgenClientPlace,
            integration = DeviceInfo.paymentIntegration(debugEnabled),
            family = DeviceInfo.osFamily,
            osVersion = DeviceInfo.osVersion,
            vendorName = DeviceInfo.vendorName,
            model = DeviceInfo.model,
            deviceId = DeviceInfo.deviceId,
            lanvivanContentType = ContentAnalyticsMapper.toContentType(null),
            lanvivanContentId = ContentAnalyticsMapper.uuidOf(null),
            offersBatchId = offerResult.offers.sessionId,
            offersPositionIds = offerResult.offer.positionId,
            billingProductIds = OfferIdsFormatter.joinOfferIds(offerResult.offer),
            consumer = crmCommunication.consumer,
            templateId = crmCommunication.templateId,
            communicationId = crmCommunication.uuid,
            title = crmCommunication.titleOrEmpty,
            subtitle = crmCommunication.subtitleOrEmpty,
            additionalText = crmCommunication.descriptionOrEmpty(keysSDKVersion),
            presentationType = crmCommunication.presentationType
        )
    }
}
