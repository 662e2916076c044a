/*
 * Turns each subscription type into an AccessRestriction, keeping their order.
 */
package app.mapper

import app.book.model.AccessRestriction
import app.books2.SubscriptionsFragment

fun SubscriptionsFragment.toNameItems(): List<AccessRestriction> {
    return subscriptions.types.map { AccessRestriction(it) }
}
