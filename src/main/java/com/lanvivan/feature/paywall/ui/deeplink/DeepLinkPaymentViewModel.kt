/*
 * Runs one deep-link purchase. It reads the target and page passed to the screen, asks the offer
 * manager for a composite offer for that target, reports analytics, launches payment and then
 * closes the screen through the router. startDeepLinkPayment drives the whole path in
 * viewModelScope, while startPayment, trackPaymentSuccess and trackPaymentFailure only build the
 * same analytics fields from the place and offer and send them. Every path, including a missing
 * offer and any thrown error, ends in router.exit().
 */
package com.lanvivan.feature.paywall.ui.deeplink

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pay.ui.BelveRenUIProvider
import coroutines.launchSafeWith
import app.util6.consume
import app.visibility2.DeviceInfo
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.payment.api.domain.model.result.OfferResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import plus.offers.OfferIdsFormatter
import payment.PaymentLauncher
import plus.OfferManager
import result2.ActionResult
import routing.Router

@HiltViewModel
class DeepLinkPaymentViewModel @Inject constructor(
    private val plusPaymentLauncher: PaymentLauncher,
    private val plusOfferManager: OfferManager,
    private val router: Router,
    private val analytics: EvgenAnalytics,
    private val belveRenUIProvider: BelveRenUIProvider,
    handle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read from the saved state under the same keys that the activity's createIntent uses for its
     * extras; each is null when the extra was not given.
     */
    private val target: String? = handle[TARGET]
    private val page: String? = handle[PAGE]

    /**
     * Called from onCreate only with a new view model, so a configuration change does not start it
     * again.
     */
    fun startDeepLinkPayment() {
        // The first block runs the flow and the second receives any thrown failure, so a failing
        // offer request, report or payment call still logs and exits.
        viewModelScope.launchSafeWith({
            val offer = plusOfferManager.getCompositeOffer(target)
            // With no offer for the target, it leaves at once, sending no analytics and starting
            // no payment.
            if (offer == null) {
                router.exit()
            } else {
                // Only the exact page "profile_screen" maps to DeepLinkProfilePlace; for example,
                // "main" or a null page gives DeepLinkOtherPlace.
                val place = if (page == "profile_screen") {
                    PaymentPlace.DeepLinkProfilePlace
                } else {
                    PaymentPlace.DeepLinkOtherPlace
                }
                // The opened, showed, click and show reports are all sent before the payment UI
                // starts, and this call must return first.
                startPayment(place, offer)
                val result = plusPaymentLauncher.startPayment3(offer.offer, place, false)
                // A cancel sends no purchase event, while an error or a success sends the matching
                // event with the same place and offer.
                when (result) {
                    ActionResult.Cancel -> consume()
                    is ActionResult.Error -> trackPaymentFailure(result.error, place, offer)
                    ActionResult.Success -> trackPaymentSuccess(place, offer)
                }
                // Leaves after any result, so the loader screen does not stay open once payment
                // returns.
                router.exit()
            }
        }) { e ->
            val priority = Logger.Priority.ERROR
            // The log call is skipped when ERROR is below the logger's minimum priority, but exit
            // still runs.
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "DeepLinkPaymentViewModel", "startPayment(): target $target, page $page", e)
            }
            router.exit()
        }
    }

    /**
     * Sends only analytics and offer reports and starts no payment: two evgen events with
     * identical fields, then a click and a show through the offer reporter.
     */
    private suspend fun startPayment(
        place: PaymentPlace,
        offerResult: OfferResult,
    ) {
        // A place without its own evgen page id is reported as OtherScreen.
        val pageId = place.evgenPageId ?: EvgenAnalytics.page_id.OtherScreen
        val clientSubSource = DeviceInfo.clientSubSource
        val clientPlace = place.evgenClientPlace
        val paymentIntegration = DeviceInfo.paymentIntegration(false)
        val osFamily = DeviceInfo.osFamily
        val osVersion = DeviceInfo.osVersion
        val vendorName = DeviceInfo.vendorName
        val model = DeviceInfo.model
        val appVersion = DeviceInfo.appVersion
        val contentType = EvgenAnalytics.lanvivan_content_type.NotContent
        val contentId = ""
        val sessionToken = offerResult.offers.sessionId
        val productId = offerResult.offer.positionId
        val productIds = OfferIdsFormatter.joinOfferIds(offerResult.offer)
        analytics.reportPlusSdkDeeplinkOpened(
            pageId,
            clientSubSource,
            clientPlace,
            paymentIntegration,
            osFamily,
            osVersion,
            vendorName,
            model,
            appVersion,
            contentType,
            contentId,
            sessionToken,
            productId,
            productIds
        )
        // Takes the same arguments as the opened event, so the two differ only in event name.
        analytics.reportPlusSdkDeeplinkShowed(
            pageId,
            clientSubSource,
            clientPlace,
            paymentIntegration,
            osFamily,
            osVersion,
            vendorName,
            model,
            appVersion,
            contentType,
            contentId,
            sessionToken,
            productId,
            productIds
        )
        // The offer reporter is reached through the awaited UI provider, so these reports wait
        // until await returns.
        val belveRenUI = belveRenUIProvider.await()
        val offerReporter = belveRenUI.belveRen.offerReporter
        // The click and show reports carry the same offer, position 0 and place values.
        offerReporter.reportOfferClick(
            offerResult.offer,
            0,
            place.plusSdkPlace,
            place.plusSdkPage,
            null,
            emptyMap(),
        )
        offerReporter.reportOfferShow(
            offerResult.offer,
            0,
            place.plusSdkPlace,
            place.plusSdkPage,
            null,
            emptyMap(),
        )
    }

    /**
     * Builds the same fields as startPayment and sends them as one purchase-success event.
     */
    private fun trackPaymentSuccess(
        place: PaymentPlace,
        offerResult: OfferResult,
    ) {
        val pageId = place.evgenPageId ?: EvgenAnalytics.page_id.OtherScreen
        val clientSubSource = DeviceInfo.clientSubSource
        val clientPlace = place.evgenClientPlace
        val paymentIntegration = DeviceInfo.paymentIntegration(false)
        val osFamily = DeviceInfo.osFamily
        val osVersion = DeviceInfo.osVersion
        val vendorName = DeviceInfo.vendorName
        val model = DeviceInfo.model
        val appVersion = DeviceInfo.appVersion
        val contentType = EvgenAnalytics.lanvivan_content_type.NotContent
        val contentId = ""
        val sessionToken = offerResult.offers.sessionId
        val productId = offerResult.offer.positionId
        val productIds = OfferIdsFormatter.joinOfferIds(offerResult.offer)
        analytics.trackPlusSdkPurchaseSuccess(
            pageId,
            clientSubSource,
            clientPlace,
            paymentIntegration,
            osFamily,
            osVersion,
            vendorName,
            model,
            appVersion,
            contentType,
            contentId,
            sessionToken,
            productId,
            productIds
        )
    }

    /**
     * Sends the same fields as the success event, plus the error's toString() text as the last
     * argument.
     */
    private fun trackPaymentFailure(
        error: Throwable,
        place: PaymentPlace,
        offerResult: OfferResult,
    ) {
        val pageId = place.evgenPageId ?: EvgenAnalytics.page_id.OtherScreen
        val clientSubSource = DeviceInfo.clientSubSource
        val clientPlace = place.evgenClientPlace
        val paymentIntegration = DeviceInfo.paymentIntegration(false)
        val osFamily = DeviceInfo.osFamily
        val osVersion = DeviceInfo.osVersion
        val vendorName = DeviceInfo.vendorName
        val model = DeviceInfo.model
        val appVersion = DeviceInfo.appVersion
        val contentType = EvgenAnalytics.lanvivan_content_type.NotContent
        val contentId = ""
        val sessionToken = offerResult.offers.sessionId
        val productId = offerResult.offer.positionId
        val productIds = OfferIdsFormatter.joinOfferIds(offerResult.offer)
        val errorMessage = error.toString()
        analytics.trackPlusSdkPurchaseFailed(
            pageId,
            clientSubSource,
            clientPlace,
            paymentIntegration,
            osFamily,
            osVersion,
            vendorName,
            model,
            appVersion,
            contentType,
            contentId,
            sessionToken,
            productId,
            productIds,
            errorMessage
        )
    }

    /**
     * These keys repeat the activity's private extras keys; if the two sets differ, target and
     * page read as null.
     */
    private companion object {
        private const val PAGE = "page"
        private const val TARGET = "target"
    }
}
