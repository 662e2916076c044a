/*
 * Wraps acknowledging one purchase as a named operation: execute builds AcknowledgePurchaseParams
 * from the stored token, calls the client's acknowledgePurchase and returns a
 * BillingOperationResult carrying Unit data and the converted response.
 */
package billing2

import billingparams.AcknowledgePurchaseParams
import billing.acknowledgePurchase
import billing.operation.BillingOperationResult
import billing.operation.Operation2
import billing.toBelveRenGoogleResponse
import com.android.billingclient.api.BillingClient

class AcknowledgePurchase(
    private val purchaseToken: String,
) : Operation2<BillingClient> {

    /**
     * The token is part of the name, so operations for different purchases get different names.
     */
    override val name: String = "acknowledge($purchaseToken)"

    override suspend fun execute(client: BillingClient): BillingOperationResult {
        val params = AcknowledgePurchaseParams.b()
            .b(purchaseToken)
            .a()

        val result = client.acknowledgePurchase(params)

        return BillingOperationResult(
            data = Unit,
            response = result.toBelveRenGoogleResponse(),
        )
    }
}
