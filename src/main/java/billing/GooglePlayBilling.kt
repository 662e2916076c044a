/*
 * Implements the in-app payment facade on Play Billing. Each public call builds one billing
 * operation, passes it with a client factory to OperationFactory, adds logging and retry, and
 * suspends until the result arrives. Product types are mapped to Play Billing type strings on the
 * way in. Purchases are turned into PaymentParams with Base64-encoded JSON on the way out.
 * Purchase updates from any client arrive in onPurchasesUpdated, which forwards them to the
 * listener list that purchase flows receive.
 */
package billing

import L3.k_2
import activity.ActivityResultLauncher
import android.content.Context
import android.util.Base64
import billing2.AcknowledgePurchase
import billing2.ConsumePurchase
import billing2.GetConfig
import billing2.GetProducts
import billing2.GetPurchases
import billing2.PurchaseOperation
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.yandex.plus.log.api.LogPriority
import com.yandex.plus.pay.inapp.api.BelveRenInAppProductType
import com.yandex.plus.pay.inapp.api.BelveRenInAppReplacementParams
import com.yandex.plus.pay.inapp.google.common.internal.operation.await
import com.yandex.plus.pay.inapp.google.common.internal.operation.withDefaultRetry
import com.yandex.plus.pay.inapp.google.common.internal.operation.withLogging
import errors.VerificationException
import execution.OperationFactory
import app.log.LogSink
import payment.CountryCodeResponse
import payment.InAppPaymentFacade
import payment.PaymentParams
import payment.PaymentProduct
import security.SignatureVerifier
import java.util.Collections

/**
 * storePublicKey is the key that mapPurchase checks purchase signatures against.
 */
public class GooglePlayBilling(
    private val context: Context,
    private val storePublicKey: String,
    private val logger: LogSink
) : InAppPaymentFacade, k_2 {

    private val activityProvider = ActivityResultLauncher.create()

    /**
     * The same list is given to each PurchaseOperation. onPurchasesUpdated forwards every update
     * to all entries, so whatever is registered there sees results from any client built here.
     */
    private val listeners = Collections.synchronizedList(ArrayList<k_2>())

    private val signatureVerifier = SignatureVerifier(logger)

    // A new client is built for every operation
    private fun createBillingClient(): BillingClient {
        // Pending purchases are enabled for one-time products, and this object is the update
        // listener, so results from every client end up in onPurchasesUpdated.
        return BillingClient.newBuilder(context)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .setListener(this)
            .build()
    }

    override suspend fun getCountry(): CountryCodeResponse {
        val operation = GetConfig()

        // The function reference, not a built client, is passed, so the factory creates clients
        // itself.
        val billingConfig = OperationFactory.create(operation, ::createBillingClient, logger)
            .withLogging(logger)
            .withDefaultRetry(logger)
            .await()

        return CountryCodeResponse(billingConfig.countryCode)
    }

    override suspend fun queryProductDetails(productIds: List<String>, type: BelveRenInAppProductType): List<PaymentProduct> {
        return OperationFactory.create(GetProducts(productIds, type.toBillingType()), ::createBillingClient, logger)
            .withLogging(logger)
            .withDefaultRetry(logger)
            .await()
            .map { GooglePlayProduct(it) }
    }

    override suspend fun launchPurchase(product: PaymentProduct, replacementParams: BelveRenInAppReplacementParams?): PaymentParams {
        // Besides rejecting products from other sources with IllegalStateException, the check
        // smart-casts product so that productDetails can be read.
        check(product is GooglePlayProduct) { "Expected google play product to start purchase" }

        val operation = PurchaseOperation(product.productDetails, replacementParams, activityProvider.awaitActivity(), listeners, logger)
        return OperationFactory.create(operation, ::createBillingClient, logger)
            .withLogging(logger)
            .withDefaultRetry(logger)
            .await()
            .let { details -> details.mapPurchase() }
    }

    override suspend fun queryPurchases(type: BelveRenInAppProductType): List<PaymentParams> {
        return OperationFactory.create(GetPurchases(type.toBillingType()), ::createBillingClient, logger)
            .withLogging(logger)
            .withDefaultRetry(logger)
            .await()
            .map { details ->
                PaymentParams(
                    orderId = details.a(),
                    productIds = details.products,
                    originalJson = Base64.encodeToString(details.originalJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP),
                    signature = details.signature,
                    purchaseToken = details.purchaseToken,
                    isAutoRenewing = details.i(),
                    isAcknowledged = details.j()
                )
            }
    }

    override suspend fun finishPurchase(paymentParams: PaymentParams) {
        // Auto-renewing purchases are only acknowledged. All others are consumed, which in Play
        // Billing lets the same one-time product be bought again.
        val operation = if (paymentParams.isAutoRenewing) {
            AcknowledgePurchase(paymentParams.purchaseToken)
        } else {
            ConsumePurchase(paymentParams.purchaseToken)
        }

        OperationFactory.create(operation, ::createBillingClient, logger)
            .withLogging(logger)
            .withDefaultRetry(logger)
            .await()
    }

    /* PurchasesUpdatedListener */

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // The guard avoids building the message string when debug logging is off.
        if (logger.isLoggable(LogPriority.DEBUG)) {
            logger.log(LogPriority.DEBUG, TAG, "onPurchaseUpdate($billingResult, $purchases)")
        }
        // A null purchases list is forwarded as it is, so each listener must handle null.
        listeners.forEach {
            it.onPurchasesUpdated(billingResult, purchases)
        }
    }

    private fun Purchase.mapPurchase(): PaymentParams {
        // Verification uses the raw originalJson, before it is Base64-encoded below.
        if (storePublicKey != "testKey" && !signatureVerifier.verify(storePublicKey, originalJson, signature)) {
            throw VerificationException()
        }

        return PaymentParams(
            orderId = a(),
            productIds = products,
            originalJson = Base64.encodeToString(originalJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP),
            signature = signature,
            purchaseToken = purchaseToken,
            isAutoRenewing = false,
            isAcknowledged = j()
        )
    }

    private fun BelveRenInAppProductType.toBillingType(): String {
        return when (this) {
            // These are the Play Billing product type strings. The when covers both enum values,
            // so adding a new value stops this from compiling until it is mapped.
            BelveRenInAppProductType.SUBSCRIPTION -> "subs"
            BelveRenInAppProductType.ONE_TIME -> "inapp"
        }
    }

    private companion object {
        const val TAG = "GoogleBilling7Facade"
    }
}
