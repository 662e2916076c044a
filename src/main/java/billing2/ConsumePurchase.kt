/*
 * Wraps consuming one purchase as a named operation: execute builds ConsumeParams from the stored
 * token, calls the client's consumePurchase and returns a BillingOperationResult with Unit data
 * and the converted response.
 */
package billing2

import billingparams.ConsumeParams
import billing.consumePurchase
import billing.operation.BillingOperationResult
import billing.operation.Operation2
import billing.toBelveRenGoogleResponse
import com.android.billingclient.api.BillingClient

class ConsumePurchase(
    private val purchaseToken: String
) : Operation2<BillingClient> {

    /**
     * The name embeds the token, so each purchase gets its own name.
     */
    override val name: String = "consume($purchaseToken)"

    override suspend fun execute(client: BillingClient): BillingOperationResult {
        val params = ConsumeParams.b()
            .b(purchaseToken)
            .a()

        val result = client.consumePurchase(params)

        return BillingOperationResult(
            data = Unit,
            response = result.toBelveRenGoogleResponse(),
        )
    }
}
