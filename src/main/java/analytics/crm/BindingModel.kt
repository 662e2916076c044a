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
 * Combines offer and payment tracking for one payment place; non-payment error and params tracking
 * is delegated unchanged to the injected CommunicationErrorTracker.
 */
class BindingModel(
    private val evgenAnalytics: EvgenAnalytics,
    private val properties: PaymentInfoSource,
    val withSelreliaEventsAnalytics: (OfferReporter.() -> Unit) -> Unit,
    crmCommunicationNonPaymentAnalyticsHelper: CommunicationErrorTracker,
) : CombinedTracker, CommunicationErrorTracker by crmCommunicationNonPaymentAnalyticsHelper {
    /**
     * Read through on every access rather than cached, so each event carries whatever the source
     * holds at that moment.
     */
    override val attributes: Map<String, Any?>
        get() = properties.attributes

    override val paymentPlace: PaymentPlace
        get() = properties.paymentPlace

    override fun trackOfferPurchased(
        crmCommunication: Communication,
        offerResult: OfferResult,
        debugEnabled: Boolean,
        keysSDKVersion: String?
    ) {
        // The click report goes through the injected runner, which the factory launches in a
        // coroutine; it may therefore complete after the Evgen events below, and nothing orders it
        // against them.
        withSelreliaEventsAnalytics {
            // The offset is fixed at 0 and the visible ratio left null because this path has no
            // card scroll position to measure.
            reportOfferClick(
                offer = offerResult.offer,
                bigOffsetPixels = 0,
                plusSdkPlace = paymentPlace.plusSdkPlace,
                plusSdkPage = paymentPlace.plusSdkPage,
                cardVisibleRatio = null,
                attributes = attributes
            )
        }
        // The opened and showed events are sent back to back with identical payloads, so one
        // purchase call always yields both.
        evgenAnalytics.trackInAppPlusSdkOpened(
            sourceEvgen = DeviceInfo.clientSubSource,
            clientPlace = paymentPlace.evgenClientPlace,
            paymentIntegrationEvgen = DeviceInfo.paymentIntegration(debugEnabled),
            osFamilyEvgen = DeviceInfo.osFamily,
            osVersionEvgen = DeviceInfo.osVersion,
            vendorEvgen = DeviceInfo.vendorName,
            modelEvgen = DeviceInfo.model,
            deviceEvgen = DeviceInfo.deviceName(),
            contentTypeEvgen = ContentAnalyticsMapper.toContentType(
                company = null
            ),
            contentUuidEvgen = ContentAnalyticsMapper.uuidOf(null),
            sessionIdEvgen = offerResult.offers.sessionId,
            positionIdEvgen = offerResult.offer.positionId,
            offerEvgen = OfferIdsFormatter.joinOfferIds(offerResult.offer),
            consumerEvgen = crmCommunication.consumer,
            templateIdEvgen = crmCommunication.templateId,
            communicationUuidEvgen = crmCommunication.uuid,
            communicationTitleEvgen = crmCommunication.titleOrEmpty(),
            communicationSubtitleEvgen = crmCommunication.subtitleOrEmpty(),
            communicationDescriptionEvgen = crmCommunication.descriptionOrEmpty(keysSDKVersion),
            communicationPresentationTypeEvgen = crmCommunication.presentationType()
        )

        // Content type and uuid are mapped from null here as in the opened event, so both events
        // report the same empty content fields.
        evgenAnalytics.trackInAppPlusSdkShowed(
            sourceEvgen = DeviceInfo.clientSubSource,
            clientPlace = paymentPlace.evgenClientPlace,
            paymentIntegrationEvgen = DeviceInfo.paymentIntegration(debugEnabled),
            osFamilyEvgen = DeviceInfo.osFamily,
            osVersionEvgen = DeviceInfo.osVersion,
            vendorEvgen = DeviceInfo.vendorName,
            modelEvgen = DeviceInfo.model,
            deviceEvgen = DeviceInfo.deviceName(),
            contentTypeEvgen = ContentAnalyticsMapper.toContentType(null),
            contentUuidEvgen = ContentAnalyticsMapper.uuidOf(null),
            sessionIdEvgen = offerResult.offers.sessionId,
            positionIdEvgen = offerResult.offer.positionId,
            offerEvgen = OfferIdsFormatter.joinOfferIds(offerResult.offer),
            consumerEvgen = crmCommunication.consumer,
            templateIdEvgen = crmCommunication.templateId,
            communicationUuidEvgen = crmCommunication.uuid,
            communicationTitleEvgen = crmCommunication.titleOrEmpty(),
            communicationSubtitleEvgen = crmCommunication.subtitleOrEmpty(),
            communicationDescriptionEvgen = crmCommunication.descriptionOrEmpty(keysSDKVersion),
            communicationPresentationTypeEvgen = crmCommunication.presentationType()
        )
    }

    /**
     * Despite the name, this sends the purchase failure event; callers must pass the payment
     * error, whose null message is sent as an empty string.
     */
    override fun trackOfferAccepted(
        crmCommunication: Communication,
        offerResult: OfferResult,
        debugEnabled: Boolean,
        keysSDKVersion: String?,
        paymentResult: ActionResult.Error
    ) {
        evgenAnalytics.sendPlusSdkPurchaseFailure(
            sourceEvgen = DeviceInfo.clientSubSource,
            clientPlace = paymentPlace.evgenClientPlace,
            paymentIntegrationEvgen = DeviceInfo.paymentIntegration(debugEnabled),
            osFamilyEvgen = DeviceInfo.osFamily,
            osVersionEvgen = DeviceInfo.osVersion,
            vendorEvgen = DeviceInfo.vendorName,
            modelEvgen = DeviceInfo.model,
            deviceEvgen = DeviceInfo.deviceName(),
            contentTypeEvgen = ContentAnalyticsMapper.toContentType(
                company = null
            ),
            contentUuidEvgen = ContentAnalyticsMapper.uuidOf(null),
            sessionIdEvgen = offerResult.offers.sessionId,
            positionIdEvgen = offerResult.offer.positionId,
            offerEvgen = OfferIdsFormatter.joinOfferIds(offerResult.offer),
            consumerEvgen = crmCommunication.consumer,
            templateIdEvgen = crmCommunication.templateId,
            communicationUuidEvgen = crmCommunication.uuid,
            communicationTitleEvgen = crmCommunication.titleOrEmpty(),
            communicationSubtitleEvgen = crmCommunication.subtitleOrEmpty(),
            communicationDescriptionEvgen = crmCommunication.descriptionOrEmpty(keysSDKVersion),
            communicationPresentationTypeEvgen = crmCommunication.presentationType(),
            errorMessageEvgen = paymentResult.error.message.orEmpty()
        )
    }

    /**
     * Despite the name, this sends the purchase success event; keep callers aligned with that
     * event, not with the method name.
     */
    override fun trackOfferDismissed(
        crmCommunication: Communication,
        offerResult: OfferResult,
        debugEnabled: Boolean,
        keysSDKVersion: String?
    ) {
        // Payload matches the failure event except for the missing error message field.
        evgenAnalytics.sendPlusSdkPurchaseSuccess(
            sourceEvgen = DeviceInfo.clientSubSource,
            clientPlace = paymentPlace.evgenClientPlace,
            paymentIntegrationEvgen = DeviceInfo.paymentIntegration(debugEnabled),
            osFamilyEvgen = DeviceInfo.osFamily,
            osVersionEvgen = DeviceInfo.osVersion,
            vendorEvgen = DeviceInfo.vendorName,
            modelEvgen = DeviceInfo.model,
            deviceEvgen = DeviceInfo.deviceName(),
            contentTypeEvgen = ContentAnalyticsMapper.toContentType(
                company = null
            ),
            contentUuidEvgen = ContentAnalyticsMapper.uuidOf(null),
            sessionIdEvgen = offerResult.offers.sessionId,
            positionIdEvgen = offerResult.offer.positionId,
            offerEvgen = OfferIdsFormatter.joinOfferIds(offerResult.offer),
            consumerEvgen = crmCommunication.consumer,
            templateIdEvgen = crmCommunication.templateId,
            communicationUuidEvgen = crmCommunication.uuid,
            communicationTitleEvgen = crmCommunication.titleOrEmpty(),
            communicationSubtitleEvgen = crmCommunication.subtitleOrEmpty(),
            communicationDescriptionEvgen = crmCommunication.descriptionOrEmpty(keysSDKVersion),
            communicationPresentationTypeEvgen = crmCommunication.presentationType()
        )
    }
}
