/*
 * Calls onSubscribed only when the received flag is true; false results are ignored.
 */
package com.lanvivan.feature.reader2

internal class SubscriptionRefreshObserver(
    private val model: BookReader2ActivityViewModel,
) : (Boolean) -> Unit {
    override fun invoke(isSubscribed: Boolean) {
        if (isSubscribed) {
            model.onSubscribed()
        }
    }
}
