/*
 * Pairs a BillingResult with the list of items returned by the same query.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.g_2

internal data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<g_2>
)
