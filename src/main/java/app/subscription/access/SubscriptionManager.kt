/*
 * Contract for subscription state and per-book access, where the default helpers turn
 * getContentAccess or observeBookAccess results into booleans, so those checks follow from the two
 * lookups.
 */
package app.subscription.access

import app.book.model.Book
import app.book.model.ContentAccessProvider
import com.lanvivan.feature.subscription.api.domain.model.subscription.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

interface SubscriptionManager : ContentAccessProvider {
    fun isSubscribed(): Boolean
    fun isPending(): Boolean
    fun isRenewable(): Boolean
    fun isAvailable(): Boolean
    fun getProductId(): String
    fun getSubscription(): Subscription?

    fun observeState(): Flow<Boolean>
    fun observeLoading(): Flow<Boolean>
    fun observeErrors(): Flow<Boolean>
    fun observeChanges(): Flow<Boolean>

    fun observeSubscriptions(): Flow<Subscription?>

    fun observeBookAccess(book: Book, isFree: Boolean): Flow<AccessState>

    /**
     * Maps each state to whether it is Full and drops repeats, so Full, Full, Restricted emits
     * only true then false.
     */
    fun observeHasAccessTo(book: Book, isFree: Boolean): Flow<Boolean> =
        observeBookAccess(book, isFree).map { it == AccessState.Full }.distinctUntilChanged()

    fun getContentAccess(book: Book, isFree: Boolean = false): AccessState

    fun accessRestrictedByUnknownAccessLevels(book: Book, isFree: Boolean = false): Boolean =
        getContentAccess(book, isFree) == AccessState.Restricted.UnknownAccessLevels

    /**
     * A null book gives false without calling getContentAccess, and isFree defaults to false as in
     * the other checks.
     */
    fun hasAccessTo(book: Book?, isFree: Boolean = false): Boolean =
        book?.let {
            getContentAccess(book, isFree) == AccessState.Full
        } ?: false
}
