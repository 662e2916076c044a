/*
 * True when book availability or the manager's check shows restriction by unknown access levels.
 */
package app.subscription.access

import app.book.model.Availability
import app.book.model.Book

fun Book.canOpenBook(subscriptionManager: SubscriptionManager) =
    availability is Availability.RestrictedByUnknownAccessLevels ||
        subscriptionManager.accessRestrictedByUnknownAccessLevels(this)
