/*
 * Pairs a BillingResult with the purchases returned by the same query.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

internal data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>
)
