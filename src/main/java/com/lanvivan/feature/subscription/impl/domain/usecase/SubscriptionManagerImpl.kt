package com.lanvivan.feature.subscription.impl.domain.usecase

import app.subscription.access.AccessLevelsManager
import app.subscription.access.AccessState
import app.subscription.access.SubscriptionManager
import android.content.Context
import com.lanvivan.common.logger.logDebug
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.subscription.api.domain.model.access.AccessLevels
import com.lanvivan.feature.subscription.api.domain.model.access.Level
import com.lanvivan.feature.subscription.api.domain.model.subscription.Subscription
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.book.model.Audiobook
import app.book.model.Availability
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import network.NetworkUtils
import access.notifier.SubscriptionNotifier
import app.time.nowMillis
import app.util6.SyncRequests
import app.util6.nullIfEmptyCollection

internal class SubscriptionManagerImpl @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val accessLevelsManager: AccessLevelsManager,
    private val flagsManager: FlagsManager,
) : SubscriptionManager {

    companion object {}

    init {
        // The notifier is seeded with the current levels before subscribing, so later changes
        // reach onAccessLevelsChanged and each one requests a full sync.
        SubscriptionNotifier.putValue(getAccessLevels())
        SubscriptionNotifier.observeChanges()
            .subscribe { levels -> onAccessLevelsChanged(levels as AccessLevels) }
    }

    private fun isPushkinEnabled(): Boolean = flagsManager.isEnabled(FlagsManager.Flag.PUSHKIN_ENABLED)

    private fun isPushkinMode() = accessLevelsManager.isAccessLevelsV2Available()

    private fun hasPlusAccess(book: Book): Boolean {
        // In Pushkin mode restrictions are read from the second form, otherwise from the first. The same
        // split is used in isRestrictedFor and getContentAccess.
        val restrictions = book.restrictionLevels(isPushkinMode())
        return restrictions.any { it == "plus" }
    }

    private fun toSubscription(levels: AccessLevels): Subscription =
        levels.expirationDates
            .filter { !isExpired(it) }
            .map { it.level }
            .let {
                when {
                    // Expired levels are filtered out first. Outside Pushkin mode, the books option is
                    // derived from "plus", not "lanvivan".
                    isPushkinMode() -> Subscription(plusEnabled = "plus" in it, booksOptionEnabled = "lanvivan" in it)
                    else -> Subscription(plusEnabled = "plus" in it, booksOptionEnabled = "plus" in it)
                }
            }

    private fun onAccessLevelsChanged(newValue: AccessLevels) {
        SyncRequests.requestFullSync()
    }

    // The restriction names of a book: the second form in Pushkin mode, the first otherwise.
    private fun Book.restrictionLevels(pushkinMode: Boolean): List<String> = when (this) {
        is Book2 -> if (pushkinMode) accessRestrictionsV2 else accessRestrictions
        is Audiobook -> if (pushkinMode) accessRestrictionsV2 else accessRestrictions
        is Comicbook -> if (pushkinMode) accessRestrictionsV2.map { it.level } else accessRestrictions.map { it.level }
    }

    // Only comic books carry a free mark.
    private val Book.isFree: Boolean
        get() = (this as? Comicbook)?.free == true

    private fun getAccessLevels() = accessLevelsManager.getAccessLevelsOrDefault()

    private fun getActiveLevels(): List<Level> =
        getAccessLevels()
            .expirationDates
            .filter { !isExpired(it) }

    private fun hasIntersectingLevels(
        accessLevels: List<Level>,
        accessRestrictions: List<String>,
    ): Boolean {
        // An empty level list becomes null, so the whole expression yields false rather than
        // running the intersection.
        val levels = accessLevels.nullIfEmptyCollection()
        return levels?.map { it.level }
            ?.intersect(accessRestrictions.toSet())?.isNotEmpty() == true
    }

    /**
     * Checks if applied book [book] is restricted by these [allowableLevels].
     */
    private fun isRestrictedFor(book: Book): Boolean {
        // When the access-levels manager is disabled, no book counts as restricted.
        if (!accessLevelsManager.isUnsupportedHandlingEnabled()) {
            return false
        }

        // The allowed set depends on the mode. The book is blocked only when none of its
        // restriction names fall in that set.
        val allowableLevels = when {
            isPushkinMode() -> setOf("plus", "pushkin", "free")
            else -> setOf("plus", "simple_lanvivan", "lanvivan")
        }
        val bookAccessRestrictions = book.restrictionLevels(isPushkinMode())
        return bookAccessRestrictions.none { it in allowableLevels }
    }

    /**
     * Checks if applied level [level] is expired
     */
    @Suppress("MagicNumber")
    private fun isExpired(level: Level): Boolean =
        if (NetworkUtils.isOnline(context) == true) {
            // Online, a level expires as soon as expiresAt is in the past. Offline, the grace
            // period is 4 * 7 * 24 * 60 * 60 * 1000 = 2,419,200,000 ms.
            level.expiresAt < nowMillis()
        } else {
            // Offline a level counts as expired only 28 days after its expiration date
            level.expiresAt < nowMillis() - (4L * 7 * 24 * 60 * 60 * 1000)
        }

    // region Public API / SubscriptionManager

    /**
     * True when nothing is pending and one of the subscription levels has expired.
     */
    override fun isSubscribed(): Boolean {
        val subscribeLevels = when {
            isPushkinMode() -> setOf("plus", "pushkin")
            else -> setOf("lanvivan", "plus", "simple_lanvivan")
        }
        return !isPending() && getAccessLevels().expirationDates.any {
            isExpired(it) && it.level in subscribeLevels
        }
    }

    override fun isRenewable(): Boolean {
        val levelToRemove = when {
            isPushkinMode() -> "pushkin"
            else -> "simple_lanvivan"
        }
        // All four conditions must hold. Outside Pushkin mode, an active "lanvivan" level rules
        // out renewal, and the Pushkin flag must be enabled in both modes.
        return getActiveLevels().map { it.level }.contains(levelToRemove) &&
            !isAvailable() &&
            !(!isPushkinMode() && getActiveLevels().any { it.level == "lanvivan" }) &&
            isPushkinEnabled()
    }

    override fun getContentAccess(book: Book, strict: Boolean): AccessState {
        // The order of these checks matters. Unknown access levels block the book even in strict
        // mode, and that takes precedence over every grant below.
        if (book.availability is Availability.RestrictedByUnknownAccessLevels) {
            return AccessState.Restricted.Blocked
        }

        // Inaccessible books are hidden only in non-strict mode. Strict callers fall through to
        // the level checks.
        if (!book.isVisible && !strict) {
            return AccessState.Hidden
        }

        if (!isPushkinMode() && isRenewable()) {
            return AccessState.Full
        }

        if (book.isFree) {
            return AccessState.Full
        }

        val bookAccessRestrictions = book.restrictionLevels(isPushkinMode())

        // A book with no restrictions is fully accessible to everyone, whatever levels are active.
        val hasAccessTo = bookAccessRestrictions.isEmpty() ||
            hasIntersectingLevels(getActiveLevels(), bookAccessRestrictions)

        logDebug("SubscriptionManager") {
            val bookRestrictions = bookAccessRestrictions.toString()
            "hasAccessTo(): $hasAccessTo, book.uuid = ${book.uuid}, book.accessRestrictions = ${bookRestrictions}"
        }
        if (hasAccessTo) {
            return AccessState.Full
        }

        if (isRestrictedFor(book)) {
            return AccessState.Restricted.Blocked
        }

        val canPurchase = when {
            // Purchase is offered unless levels are enabled and either the book has no "plus"
            // restriction or "plus" is already active.
            accessLevelsManager.isUnsupportedHandlingEnabled() && (!hasPlusAccess(book) || isAvailable()) -> false
            else -> true
        }
        return AccessState.Restricted.Purchasable(canPurchase)
    }

    override fun isPending(): Boolean {
        val items = getActiveLevels().map { it.level }
        // Pushkin mode needs only "plus" active. The other mode needs both "plus" and "lanvivan".
        // A renewable state also counts as pending.
        return when {
            isPushkinMode() -> items.contains("plus")
            else -> items.containsAll(listOf("plus", "lanvivan"))
        } || isRenewable()
    }

    // Both modes only check for an active "plus" level
    override fun isAvailable(): Boolean =
        (isPushkinMode()).let {
            getActiveLevels()
                .map { it.level }
                .contains("plus")
        }

    /**
     * Sorting makes the id independent of level order, e.g. ["plus", "lanvivan"] gives
     * "lanvivan,plus". It is an empty string when no level is active.
     */
    override fun getProductId(): String =
        getActiveLevels()
            .map { it.level }
            .sorted()
            .joinToString(",")

    /**
     * Returns a copy of [book] marked as restricted by unknown access levels if access to it is blocked,
     * otherwise returns applied book
     */
    override fun clearAccessRestrictions(book: Book): Book {
        return if (getContentAccess(book) is AccessState.Restricted.Blocked) {
            when (book) {
                is Book2 -> book.copy(availability = Availability.RestrictedByUnknownAccessLevels)
                is Audiobook -> book.copy(availability = Availability.RestrictedByUnknownAccessLevels)
                is Comicbook -> book.copy(availability = Availability.RestrictedByUnknownAccessLevels)
            }
        } else {
            book
        }
    }

    override fun observeState(): Flow<Boolean> =
        accessLevelsManager.observeAccessLevels()
            .map { isAvailable() }
            .distinctUntilChanged()
            .drop(1)

    override fun observeErrors(): Flow<Boolean> =
        flagsManager.observe(FlagsManager.Flag.PUSHKIN_ENABLED)
            .flatMapLatest { accessLevelsManager.observeAccessLevels() }
            .map { isRenewable() }
            .distinctUntilChanged()

    override fun observeLoading(): Flow<Boolean> =
        observeChanges()
            .drop(1)

    override fun observeChanges(): Flow<Boolean> =
        flagsManager.observe(FlagsManager.Flag.PUSHKIN_ENABLED)
            .flatMapLatest { accessLevelsManager.observeAccessLevels() }
            .map { isPending() }
            .distinctUntilChanged()

    override fun observeSubscriptions(): Flow<Subscription?> =
        accessLevelsManager.observeMergedAccessLevels()
            .map { it?.let { levels -> toSubscription(levels) } }

    override fun getSubscription(): Subscription? =
        accessLevelsManager.getCachedAccessLevels()?.let { toSubscription(it) }

    override fun observeBookAccess(book: Book, strict: Boolean): Flow<AccessState> =
        accessLevelsManager
            .observeAccessLevels()
            .map { getContentAccess(book, strict) }
            .distinctUntilChanged()

    // endregion
}
