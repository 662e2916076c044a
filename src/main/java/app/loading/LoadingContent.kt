package app.loading

/**
 * What the payment screen shows while a purchase is processed: its title, the subscription's
 * name, and for offers sold by the payment SDK itself the first and next payment texts and a
 * footer (null for offers of other vendors).
 */
data class LoadingContent(
    val titleText: String,
    val subscriptionName: String,
    val firstPaymentText: String?,
    val nextPaymentText: String?,
    val footerText: String?,
)
