package app.books2

/**
 * The object that SubscriptionLevelsAdapter reads and writes.
 */
data class ExternalLinkFragmentHolder(
    val subscriptionLevels: List<String>,
)
