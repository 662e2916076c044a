/*
 * Pairs a billing result with a billing config that may be null.
 */
package billing

import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingResult

internal data class BillingConfigResult(
    val billingResult: BillingResult,
    val billingConfig: BillingConfig?,
)
