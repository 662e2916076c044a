package billing2

import billingparams.QueryPurchasesParams
import billing.operation.BillingOperationResult
import billing.operation.Operation2
import billing.queryPurchases
import billing.toBelveRenGoogleResponse
import com.android.billingclient.api.BillingClient

/**
 * Wraps a query for the user's purchases of one product type as a named operation; execute builds
 * QueryPurchasesParams from productType and returns the result's purchasesList as data, with
 * billingResult converted into the response.
 */
class GetPurchases(private val productType: String) : Operation2<BillingClient> {

    override val name: String = "getPurchases($productType)"

    override suspend fun execute(client: BillingClient): BillingOperationResult {
        val params = QueryPurchasesParams.a()
            .b(productType)
            .a()

        val result = client.queryPurchases(params)

        return BillingOperationResult(
            data = result.purchasesList,
            response = result.billingResult.toBelveRenGoogleResponse(),
        )
    }
}
