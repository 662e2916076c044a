/*
 * Pairs a Google country code with a flag for whether native payment is allowed.
 */
package loader

data class GoogleBillingConfig(
    val googleCountryCode: String,
    val isNativePaymentAllowed: Boolean,
)
