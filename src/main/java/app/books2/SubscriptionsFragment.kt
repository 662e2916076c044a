package app.books2

/**
 * The object that SubscriptionsAdapter reads and writes.
 */
data class SubscriptionsFragment(
    val subscriptions: SubscriptionsFragment.Subscription,
) {
    /**
     * The object that TypesListAdapter reads and writes.
     */
    data class Subscription(
        val types: List<String>,
    )
}
