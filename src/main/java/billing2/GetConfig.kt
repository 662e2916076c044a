/*
 * Wraps fetching the billing config as an operation with a fixed name and no inputs. execute
 * builds empty GetBillingConfigParams and passes the result's billingConfig as data, with
 * billingResult converted into the response.
 */
package billing2

import billingparams.GetBillingConfigParams
import billing.getBillingConfig
import billing.operation.BillingOperationResult
import billing.operation.Operation2
import billing.toBelveRenGoogleResponse
import com.android.billingclient.api.BillingClient

class GetConfig : Operation2<BillingClient> {

    override val name: String = "getConfig()"

    override suspend fun execute(client: BillingClient): BillingOperationResult {
        val params = GetBillingConfigParams.a()
            .a()

        val result = client.getBillingConfig(params)

        return BillingOperationResult(
            data = result.billingConfig,
            response = result.billingResult.toBelveRenGoogleResponse(),
        )
    }
}
