/*
 * Checks how the loyalty screen's view model picks its tabs from feature flags and from the tab
 * passed in saved state. The flags answer every value or boolean query by membership in a fixed
 * set, so the test controls exactly which features are on. Each view model is built with a
 * requested tab, and its available and initial tabs are read back.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen

import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Router
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.loyalty.api.presentation.LoyaltyTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LoyaltyViewModelTest {

    private class Flags(private val enabled: Set<FlagsManager.Flag>) : FlagsManager {
        override suspend fun loadFlagsSafe() = Unit
        override fun clearUserData() = Unit
        override fun observeFlag(flag: FlagsManager.Flag): Flow<Boolean> = emptyFlow()
        override fun observeFlags(): Flow<List<FlagsManager.FlagValue>> = emptyFlow()
        /**
         * getValue and getBoolean both answer by membership, so the view model gets the same
         * on/off answer whichever it reads; the observed flows never emit.
         */
        override fun getValue(flag: FlagsManager.Flag): Any = flag in enabled
        override fun getBoolean(flag: FlagsManager.Flag): Boolean = flag in enabled
        override fun getString(flag: FlagsManager.Flag): String = ""
        override fun getInt(flag: FlagsManager.Flag): Int = 0
        override fun setOverride(key: String, value: String) = Unit
        override fun removeOverride(key: String) = Unit
    }

    @Test
    fun requestedTabOpensOnlyWhenItsFeatureIsOn() {
        val flags = Flags(setOf(FlagsManager.Flag.USER_ACHIEVEMENTS_ENABLED, FlagsManager.Flag.YEAR_GOAL_ENABLED))

        val goal = LoyaltyViewModel(Router(), flags, SavedStateHandle(mapOf("tab" to LoyaltyTab.GOAL)))
        // Only the two enabled features appear, achievements before goal; statistics is absent
        // because its flag isn't in the set.
        assertEquals(listOf(LoyaltyTab.ACHIEVEMENTS, LoyaltyTab.GOAL), goal.availableTabs)
        // A requested tab that is available opens as asked.
        assertEquals(LoyaltyTab.GOAL, goal.initialTab)

        // Statistics is off, so asking for it opens the first tab that is on.
        val statistics = LoyaltyViewModel(Router(), flags, SavedStateHandle(mapOf("tab" to LoyaltyTab.STATISTICS)))
        assertEquals(LoyaltyTab.ACHIEVEMENTS, statistics.initialTab)
    }
}
