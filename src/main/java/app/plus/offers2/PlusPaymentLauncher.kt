/*
 * Runs one Plus purchase end to end: it builds the payment configuration and analytics params,
 * waits for the pay UI to get an OfferPurchaser, runs the purchase and maps the returned flow
 * event to an ActionResult. Payment start is reported before the purchase. Cancel and error are
 * reported as failures with a reason name, while success is reported only after waitForPlus2 has
 * tried to refresh access. waitForPlus2 logs and swallows errors other than cancellation, so a
 * successful purchase is still reported and returned as Success.
 */
package app.plus.offers2

import app.analytics11.AnalyticsEventReporter
import app.analytics11.ContentAnalyticsMapper
import app.book.model.Book
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.common.logger.Logger
import com.google.gson.Gson
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.api.feature.payment.PlusPaymentFlowErrorReason
import com.yandex.plus.pay.ui.selrelia.api.PlusSelreliaPaymentConfiguration
import app.visibility2.DeviceInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import plus.offers.OfferIdsFormatter
import payment.PaymentLauncher
import app.payment3.PaymentFlowEvent
import app.pay.ui.BelveRenUIProvider
import pay.OfferPurchaser
import result2.ActionResult
import app.subscription.access.AccessLevelsManager
import app.subscription.access.SubscriptionManager
import plus.ui.config.SelreliaScenarioUtils
import util.ignore
import javax.inject.Inject

/**
 * Launches Plus payments.
 *
 * Owns:
 * - building [PlusSelreliaPaymentConfiguration] (silent vs default mode),
 * - building analytics params and reporting payment start/end to [AnalyticsEventReporter],
 * - re-checking access via [AccessLevelsManager] after a successful payment.
 */
class PlusPaymentLauncher @Inject constructor(
    private val belveRenUIProvider: BelveRenUIProvider,
    private val accessLevelsManager: AccessLevelsManager,
    private val subscriptionManager: SubscriptionManager,
    private val metrics: AnalyticsEventReporter,
) : PaymentLauncher {

    override suspend fun startPayment3(
        offer: BelveRenCompositeOffers.Offer,
        place: PaymentPlace,
        isSilent: Boolean,
        book: Book?,
        meta: Map<String, String>?,
    ): ActionResult {
        val configuration = PlusSelreliaPaymentConfiguration.a {
            configurePreferredMode(isSilent, this)
        }

        val analyticsParams = buildAnalyticsParams(offer, place, book, meta, isSilent)
        Logger.d(TAG) { "startPayment(): analyticsParams ${Gson().toJson(analyticsParams)}" }

        metrics.reportPaymentStarted()

        // Suspends until the pay UI provider yields a UI instance, then wraps that instance in a
        // purchaser.
        val offerPurchaser: OfferPurchaser =
            SelreliaScenarioUtils.offerPurchaser(belveRenUIProvider.awaitPayUi())

        val flowEvent = offerPurchaser.purchase(offer, analyticsParams, configuration)

        // The else branch only catches PaymentSuccess, since the result mapping below is
        // exhaustive over these three events; success is reported later, after access is
        // refreshed.
        when (flowEvent) {
            PaymentFlowEvent.PaymentCancel -> metrics.reportPaymentFailed("cancelled")
            is PaymentFlowEvent.PaymentError -> metrics.reportPaymentFailed(flowEvent.getErrorReasonName())
            else -> ignore()
        }

        val result = when (flowEvent) {
            PaymentFlowEvent.PaymentCancel -> ActionResult.Cancel
            is PaymentFlowEvent.PaymentError -> ActionResult.Error(flowEvent.getErrorReasonName())
            is PaymentFlowEvent.PaymentSuccess -> ActionResult.Success
        }

        // Access is awaited before success is reported, so the success event follows the access
        // refresh attempt.
        if (result is ActionResult.Success) {
            waitForPlus2()
            metrics.reportPaymentSucceeded()
        }
        logPaymentResult("startPayment(isSilent = $isSilent)", result)
        return result
    }

    private fun buildAnalyticsParams(
        offer: BelveRenCompositeOffers.Offer,
        place: PaymentPlace,
        book: Book?,
        meta: Map<String, String>?,
        isSilent: Boolean,
    ): BelveRenPaymentAnalyticsParams = BelveRenPaymentAnalyticsParams.a {
        fillAnalyticsParams(place, isSilent, offer, book, meta, this)
    }

    private fun fillAnalyticsParams(
        place: PaymentPlace,
        isSilent: Boolean,
        offer: BelveRenCompositeOffers.Offer,
        book: Book?,
        meta: Map<String, String>?,
        builder: BelveRenPaymentAnalyticsParams.a_2,
    ) {
        // Place and page come from the PaymentPlace; the remaining fields go in as string
        // key-value pairs.
        builder.d(place.plusSdkPlace)
        builder.c(place.plusSdkPage)
        builder.e("paymentIntegration", DeviceInfo.paymentIntegration(isSilent))
        builder.e("osFamily", DeviceInfo.osFamily())
        builder.e("osVersion", DeviceInfo.osVersion)
        builder.e("vendorName", DeviceInfo.vendorName)
        builder.e("model", DeviceInfo.model)
        builder.e("device_id", DeviceInfo.deviceId)
        builder.e("billingProductIds", OfferIdsFormatter.joinOfferIds(offer))
        // Content type and uuid are added only when the payment is tied to a book.
        book?.let {
            builder.e("content_type", ContentAnalyticsMapper.toContentType(it).eventValue)
            builder.e("uuid", ContentAnalyticsMapper.uuidOf(it))
        }
        // Caller meta entries are passed after the fixed keys, in the map's iteration order.
        meta?.forEach { (key, value) ->
            builder.e(key, value)
        }
    }

    private fun logPaymentResult(scenario: String, result: ActionResult) {
        when (result) {
            ActionResult.Cancel -> Logger.d(TAG) { "$scenario: Cancel" }
            is ActionResult.Error -> Logger.e(TAG, result.error) { "$scenario: Error" }
            ActionResult.Success -> Logger.d(TAG) { "$scenario: Success" }
        }
    }

    /**
     * Maps each error reason to the name used both for the failure metric and for
     * ActionResult.Error; the when is exhaustive, so any new reason type has to be added here.
     */
    private fun PaymentFlowEvent.PaymentError.getErrorReasonName() = reason.let { reason ->
        when (reason) {
            is PlusPaymentFlowErrorReason.Backend -> "backend"
            PlusPaymentFlowErrorReason.Connection -> "connection"
            is PlusPaymentFlowErrorReason.PaymentMethodSelection -> "paymentMethodSelection"
            is PlusPaymentFlowErrorReason.GooglePlay -> "googlePlay"
            PlusPaymentFlowErrorReason.Unauthorized -> "unauthorized"
            PlusPaymentFlowErrorReason.Unexpected -> "unexpected"
        }
    }

    /**
     * Silent mode is requested only when the caller asks for it. Otherwise the selrelia uses
     * its default mode.
     */
    private fun configurePreferredMode(
        isSilent: Boolean,
        builder: PlusSelreliaPaymentConfiguration.a_2,
    ) {
        builder.c(
            if (isSilent) {
                PlusSelreliaPaymentConfiguration.PreferredMode.SILENT
            } else {
                PlusSelreliaPaymentConfiguration.PreferredMode.DEFAULT
            }
        )
    }

    // Refreshes access levels after a successful payment and retries up to two more times,
    // 500 ms apart, until [SubscriptionManager.isPending] returns true; failures are only logged.
    private suspend fun waitForPlus2() {
        try {
            accessLevelsManager.awaitAccess()
            var attempt = 0
            // attempt++ runs only when the subscription is not pending, so the loop continues with
            // attempt at 0 and 1 and stops at 2, giving at most three awaitAccess calls.
            while (!subscriptionManager.isPending() && attempt++ < 2) {
                delay(500)
                accessLevelsManager.awaitAccess()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Logger.e(TAG, t) { "waitForPlus():" }
        }
    }

    /**
     * TAG labels every log line written by this class.
     */
    private companion object {
        const val TAG = "PlusPaymentLauncher"
    }
}
