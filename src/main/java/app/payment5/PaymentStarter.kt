/*
 * Starts a purchase for a PurchaseOffer. The offer's vendor is validated first; then a replacement
 * flow is created on the internal component with all sync types, logged, and returned as the
 * PurchaseResult.
 */
package app.payment5

import app.payment.flow3.PurchaseOffer
import app.payment.flow3.PurchaseResult
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.log.PayLogTag
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.api.model.SyncType
import com.yandex.plus.pay.internal.di.BelveRenInternalComponent
import logging2.PayLogger
import payment.PaymentModule
import java.util.UUID

class PaymentStarter(
    private val sdkComponent: BelveRenInternalComponent,
    private val logger: PayLogger,
) : PaymentModule {

    /**
     * The vendor comes from the tariff offer, or else from the first option offer, and an offer
     * with neither throws IllegalStateException. A GooglePlayPurchase2 whose vendor is not
     * GOOGLE_PLAY fails the check, also with IllegalStateException.
     */
    private fun validateVendor(paymentRequest: PurchaseOffer) {
        val offers = paymentRequest.offer
        val vendor = offers.tariffOffer?.vendor ?: offers.optionOffers.firstOrNull()?.vendor
        ?: throw IllegalStateException("Offer must not be empty!")

        when (paymentRequest) {
            is PurchaseOffer.GooglePlayPurchase2 -> check(vendor == BelveRenCompositeOffers.Offer.Vendor.GOOGLE_PLAY) {
                "Invalid vendor for payment request! Must be ${BelveRenCompositeOffers.Offer.Vendor.GOOGLE_PLAY}"
            }
        }
    }

    override fun startPayment4(
        paymentRequest: PurchaseOffer,
        analyticsParams: BelveRenPaymentAnalyticsParams,
        purchaseSessionId: UUID,
        externalCallerPayload: Map<String, Any>
    ): PurchaseResult {
        // Runs before the flow is created, so a request with a wrong or missing vendor never
        // reaches the SDK.
        validateVendor(paymentRequest)

        // The when is used as a value with no else, so any new PurchaseOffer subtype needs its own
        // branch here.
        val flow = when (paymentRequest) {
            is PurchaseOffer.GooglePlayPurchase2 -> {
                sdkComponent.createReplacementFlow(
                    paymentRequest.offer,
                    paymentRequest.replacementParams,
                    analyticsParams,
                    purchaseSessionId,
                    SyncType.all(),
                    externalCallerPayload,
                )
            }
        }
        logger.logDebug(
            PayLogTag.PAYMENT.tag,
            "$this.startPayment($paymentRequest, ${analyticsParams.toDebugString()}," +
                    " $purchaseSessionId) = $flow"
        )
        return flow
    }
}
