/*
 * Wraps a product details query as a named operation. execute turns the stored ids and type into
 * QueryProductDetailsParams, calls queryProductDetails on the client and returns the
 * productDetailsList as data, with billingResult converted into the response.
 */
package billing2

import billing.operation.BillingOperationResult
import billing.operation.Operation2
import billing.queryProductDetails
import billing.toBelveRenGoogleResponse
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams

class GetProducts(
    private val productIds: List<String>,
    private val productType: String,
) : Operation2<BillingClient> {

    /**
     * The list's string form goes into the name, giving for example "getProducts([a, b], subs)".
     */
    override val name: String = "getProducts($productIds, $productType)"

    override suspend fun execute(
        client: BillingClient
    ): BillingOperationResult {
        // Builds one Product entry per id, all with the same productType, so the result covers
        // only that one type; an empty productIds list gives a query with no products.
        val query = QueryProductDetailsParams.a()
            .b(
                productIds.map { productId ->
                    QueryProductDetailsParams.Product.a()
                        .b(productId)
                        .c(productType)
                        .a()
                }
            )
            .a()

        val result = client.queryProductDetails(query)

        return BillingOperationResult(
            data = result.productDetailsList,
            response = result.billingResult.toBelveRenGoogleResponse(),
        )
    }
}
