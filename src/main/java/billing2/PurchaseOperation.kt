/*
 * Runs one Google Play purchase for a single product as a suspendable operation. execute builds
 * BillingFlowParams, with an optional subscription replacement, and launches the billing flow on
 * the given activity. It then suspends until a purchase update arrives or one minute passes.
 * Updates arrive through the shared purchasesUpdateListeners list: awaitNewPurchase adds a
 * PurchaseListener to it and removes it after the first result is taken. PurchaseListener turns
 * each update into zero or one BillingOperationResult, sent into a callbackFlow.
 */
package billing2

import timeout.AbortException
import timeout.withTimeout
import billing.operation.BillingOperationResult
import billing.operation.Operation2
import billing.toBelveRenGoogleResponse
import purchases.PurchasesUpdatedListener
import android.app.Activity
import app.log.LogSink
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.yandex.plus.log.api.LogPriority
import com.yandex.plus.pay.inapp.api.BelveRenInAppReplacementParams
import com.yandex.plus.pay.inapp.google.common.internal.operation.BelveRenGoogleBillingResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

/**
 * purchasesUpdateListeners is shared, not owned: this operation only adds its own listener for the
 * duration of the wait and then removes it, so whatever invokes those listeners decides when a
 * result can arrive.
 */
class PurchaseOperation(
    private val productDetails: ProductDetails,
    private val replacementParams: BelveRenInAppReplacementParams?,
    private val activity: Activity,
    private val purchasesUpdateListeners: MutableList<PurchasesUpdatedListener>,
    private val logger: LogSink
) : Operation2<BillingClient> {
    private companion object {
        private const val LOG_TAG = "PurchaseOperation"
        /**
         * One minute, which is 60,000 ms, used both as the wait limit and in the timeout log
         * message.
         */
        private val timeoutMillis = TimeUnit.MINUTES.toMillis(1)
    }

    override val name: String = "purchase(${productDetails.productId})"

    override suspend fun execute(client: BillingClient): BillingOperationResult {
        // Picks the subscription offer with the most pricing phases
        val selectedOfferToken = productDetails.subscriptionOfferDetails
            ?.maxByOrNull { it.pricingPhases.pricingPhaseList.size }
        // For example, offers with 1 and 3 pricing phases give the 3-phase offer's token. A
        // product with no subscription offers leaves selectedOfferToken null, so no offer token is
        // set.
        val params = BillingFlowParams
            .newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams
                        .newBuilder()
                        .setProductDetails(productDetails)
                        .apply { selectedOfferToken?.offerToken?.let { setOfferToken(it) } }
                        .build()
                )
            ).apply {
                // SubscriptionUpdateParams are attached only when replacementParams is non-null;
                // otherwise the flow is a plain purchase.
                replacementParams?.let { setSubscriptionUpdateParams(buildReplacementParams(it)) }
            }
            .build()

        val launchResult = client.launchBillingFlow(activity, params)
        // If the launch reports a nonzero code, the operation returns at once with no purchase and
        // the launch result converted, and no listener is ever registered.
        if (launchResult.responseCode != 0) {
            return BillingOperationResult(null, launchResult.toBelveRenGoogleResponse())
        }
        if (logger.isEnabled(LogPriority.DEBUG)) {
            logger.log(LogPriority.DEBUG, LOG_TAG, "Started waiting for new purchase")
        }
        // An AbortException from withTimeout is mapped to a PAYMENT_TIMEOUT result rather than
        // propagated, so callers always get a BillingOperationResult.
        val operationResult = try {
            withTimeout(timeoutMillis) { awaitNewPurchase() }
        } catch (e: AbortException) {
            if (logger.isEnabled(LogPriority.ERROR)) {
                logger.log(
                    LogPriority.ERROR,
                    LOG_TAG,
                    "Purchase was not completed within $timeoutMillis ms"
                )
            }
            BillingOperationResult(
                null,
                BelveRenGoogleBillingResponse(
                    BelveRenGoogleBillingResponse.Code.PAYMENT_TIMEOUT,
                    "Timeout of waiting for new purchase"
                )
            )
        }
        return operationResult
    }

    private suspend fun awaitNewPurchase(): BillingOperationResult {
        // callbackFlow runs this block when first() collects, and first() cancels the flow after
        // the first emitted value, which closes the channel and triggers awaitClose.
        return callbackFlow {
            val listener = PurchaseListener(productDetails.productId, logger, this)
            purchasesUpdateListeners.add(listener)

            // Removing the listener here keeps the shared list from holding stale listeners after
            // success, timeout or cancellation.
            awaitClose {
                purchasesUpdateListeners.remove(listener)
            }
        }.first()
    }

    private fun buildReplacementParams(params: BelveRenInAppReplacementParams): BillingFlowParams.SubscriptionUpdateParams {
        return BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(params.oldPurchaseToken)
            .setSubscriptionReplacementMode(params.strategy.mapStrategy())
            .build()
    }

    /**
     * The when covers both strategies, so each maps to exactly one Int handed to
     * setSubscriptionReplacementMode.
     */
    private fun BelveRenInAppReplacementParams.Strategy.mapStrategy(): Int {
        return when (this) {
            BelveRenInAppReplacementParams.Strategy.CHARGE_FULL_PRICE ->
                5
            BelveRenInAppReplacementParams.Strategy.DEFERRED ->
                6
        }
    }

    private class PurchaseListener(
        private val productId: String,
        private val logger: LogSink,
        private val producerScope: ProducerScope<BillingOperationResult>
    ) : PurchasesUpdatedListener {
        /**
         * Only a zero response code leads to inspecting purchases; any other code is forwarded
         * unchanged as a result with no purchase.
         */
        override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
            if (result.responseCode == 0) {
                // Picks the first purchase whose product list contains productId, e.g. with
                // products ["a"] and ["b","c"] and productId "c", the second purchase.
                val purchase = purchases?.firstOrNull {
                    it.products.contains(productId)
                }
                if (purchase != null) {
                    when (purchase.purchaseState) {
                        Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                            if (logger.isEnabled(LogPriority.DEBUG)) {
                                logger.log(LogPriority.DEBUG, LOG_TAG, "purchase($productId) is in unspecified state")
                            }
                            emitError(
                                BelveRenGoogleBillingResponse.Code.PURCHASE_UNSPECIFIED_STATE,
                                "Purchase is in unspecified state"
                            )
                        }
                        // Sends nothing, so awaitNewPurchase keeps waiting for a later update or
                        // the timeout.
                        Purchase.PurchaseState.PENDING -> {
                            if (logger.isEnabled(LogPriority.DEBUG)) {
                                logger.log(LogPriority.DEBUG, LOG_TAG, "purchase($productId) is in pending state")
                            }
                        }
                        Purchase.PurchaseState.PURCHASED -> {
                            if (logger.isEnabled(LogPriority.DEBUG)) {
                                logger.log(LogPriority.DEBUG, LOG_TAG, "purchase($productId) is in purchased state")
                            }
                            emitSuccess(purchase, result)
                        }
                        else -> {
                            if (logger.isEnabled(LogPriority.DEBUG)) {
                                logger.log(LogPriority.DEBUG, LOG_TAG, "purchase($productId) is in unknown state")
                            }
                        }
                    }
                } else {
                    // A zero code with no matching purchase, including a null list, still ends the
                    // wait with a null purchase.
                    emitSuccess(null, result)
                }
            } else {
                emitSuccess(null, result)
            }
        }

        private fun emitSuccess(purchase: Purchase?, result: BillingResult) {
            // trySendBlocking may block the calling thread while the channel is full; a failed
            // send, such as after the flow has closed, is ignored.
            producerScope.trySendBlocking(
                BillingOperationResult(purchase, result.toBelveRenGoogleResponse())
            )
        }

        private fun emitError(code: BelveRenGoogleBillingResponse.Code, message: String) {
            producerScope.trySendBlocking(
                BillingOperationResult(
                    null,
                    BelveRenGoogleBillingResponse(code, message)
                )
            )
        }
    }
}
