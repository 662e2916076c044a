/*
 * Tests how SubscriptionManagerImpl decides access to a book from its access restrictions and the
 * active levels. It uses a Levels fake whose set can be replaced in the middle of a test, and a
 * Flags fake with every flag off. The test first runs with no levels, then with a plus level that
 * expires in the future.
 */
package com.lanvivan.feature.subscription.impl.domain.usecase

import androidx.test.core.app.ApplicationProvider
import app.book.model.Availability
import app.book.model.Book2
import app.subscription.access.AccessLevelsManager
import app.subscription.access.AccessState
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.subscription.api.domain.model.access.AccessLevels
import com.lanvivan.feature.subscription.api.domain.model.access.Level
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SubscriptionManagerImplTest {

    /**
     * Every getter and flow returns the current levels var. Assigning it therefore changes what
     * the manager sees on its next call. V2 is reported as unavailable and unsupported handling as
     * enabled.
     */
    private class Levels(var levels: AccessLevels) : AccessLevelsManager {
        override fun getCachedAccessLevels(): AccessLevels = levels
        override fun getAccessLevelsOrDefault(): AccessLevels = levels
        override fun observeAccessLevels(): Flow<AccessLevels> = flowOf(levels)
        override fun isAccessLevelsV2Available() = false
        override fun isUnsupportedHandlingEnabled() = true
        override fun observeMergedAccessLevels(): Flow<AccessLevels?> = flowOf(levels)
        override suspend fun cacheAccessLevels() = Unit
    }

    /**
     * An object with every flag false, so the manager follows its flag-off paths.
     */
    private object Flags : FlagsManager {
        override suspend fun loadFlagsSafe() = Unit
        override fun clearUserData() = Unit
        override fun observeFlag(flag: FlagsManager.Flag): Flow<Boolean> = emptyFlow()
        override fun observeFlags(): Flow<List<FlagsManager.FlagValue>> = emptyFlow()
        override fun getValue(flag: FlagsManager.Flag): Any = false
        override fun getBoolean(flag: FlagsManager.Flag) = false
        override fun getString(flag: FlagsManager.Flag) = ""
        override fun getInt(flag: FlagsManager.Flag) = 0
        override fun setOverride(key: String, value: String) = Unit
        override fun removeOverride(key: String) = Unit
    }

    @Test
    fun bookIsOpenOnlyToTheLevelsItIsRestrictedTo() {
        // An empty AccessLevels means no level is active.
        val levels = Levels(AccessLevels())
        val manager = SubscriptionManagerImpl(ApplicationProvider.getApplicationContext(), levels, Flags)
        val plusBook = Book2(uuid = "b1", accessRestrictions = listOf("plus"))
        val unknownBook = Book2(uuid = "b2", accessRestrictions = listOf("gold"))

        // No active level: the plus book can be bought, a book of an unknown level is blocked.
        assertEquals(AccessState.Restricted.Purchasable(true), manager.getContentAccess(plusBook))
        // A restriction to a level the manager does not handle gives Blocked rather than
        // Purchasable.
        assertEquals(AccessState.Restricted.Blocked, manager.getContentAccess(unknownBook))
        // clearAccessRestrictions records the same case on the returned book as
        // RestrictedByUnknownAccessLevels.
        assertEquals(
            Availability.RestrictedByUnknownAccessLevels,
            manager.clearAccessRestrictions(unknownBook).availability,
        )

        // The expiry is in milliseconds, one minute after now, so the plus level counts as active
        // and the plus book becomes fully open.
        levels.levels = AccessLevels(listOf(Level("plus", System.currentTimeMillis() + 60_000)))
        assertEquals(AccessState.Full, manager.getContentAccess(plusBook))
    }
}
