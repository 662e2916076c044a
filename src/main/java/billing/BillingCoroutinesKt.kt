/*
 * Turns the callback-style BillingClient calls into suspend functions. Each one creates a
 * deferred, builds a listener that completes it from the callback, starts the async call with that
 * listener, and then awaits the deferred, so the caller resumes only after the callback has fired.
 * Where a callback delivers a second value, both values are packed into a result holder.
 */
package billing

import billingparams.AcknowledgePurchaseParams
import billingparams.ConsumeParams
import billingparams.GetBillingConfigParams
import billingparams.QueryPurchasesParams
import coroutines.CompletableDeferred
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams

internal suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val deferred = CompletableDeferred<BillingResult>()
    // The listener is the only place this deferred gets completed, so if the client never invokes
    // it, the await below does not produce a result.
    val listener = AcknowledgePurchaseResponseListener { result ->
        deferred.complete(result)
    }
    acknowledgePurchase(params, listener)
    return deferred.await()
}

internal suspend fun BillingClient.consumePurchase(params: ConsumeParams): BillingResult {
    val deferred = CompletableDeferred<BillingResult>()
    // The second callback value is discarded, so callers see only the BillingResult.
    val listener = ConsumeResponseListener { result, _ ->
        deferred.complete(result)
    }
    consumeAsync(params, listener)
    return deferred.await()
}

internal suspend fun BillingClient.getBillingConfig(params: GetBillingConfigParams): BillingConfigResult {
    val deferred = CompletableDeferred<BillingConfigResult>()
    // The config may be null, so it is stored as it is beside the result rather than unwrapped
    // here.
    val listener = BillingConfigResponseListener { result, config ->
        deferred.complete(BillingConfigResult(result, config))
    }
    getBillingConfigAsync(params, listener)
    return deferred.await()
}

internal suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val deferred = CompletableDeferred<ProductDetailsResult>()
    // The listener's list goes into ProductDetailsResult unchanged, alongside the result.
    val listener = ProductDetailsResponseListener { result, list ->
        deferred.complete(ProductDetailsResult(result, list))
    }
    queryProductDetailsAsync(params, listener)
    return deferred.await()
}

internal suspend fun BillingClient.queryPurchases(params: QueryPurchasesParams): PurchasesResult {
    val deferred = CompletableDeferred<PurchasesResult>()
    // The purchases list is kept together with its result, so callers can check the response code
    // before reading the list.
    val listener = PurchasesResponseListener { result, list ->
        deferred.complete(PurchasesResult(result, list))
    }
    queryPurchasesAsync(params, listener)
    return deferred.await()
}
