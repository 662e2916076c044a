/*
 * Supplies the loyalty screen with its tabs, its starting tab and back navigation. Feature flags
 * are read once at construction and give the tabs in the fixed order statistics, achievements,
 * goal.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.loyalty.api.presentation.LoyaltyTab
import dagger.hilt.android.lifecycle.HiltViewModel
import navigation.Router
import javax.inject.Inject

@HiltViewModel
internal class LoyaltyViewModel @Inject constructor(
    private val router: Router,
    flagsManager: FlagsManager,
    handle: SavedStateHandle,
) : ViewModel() {

    private val isDetailedStatisticsEnabled =
        flagsManager.isEnabled(FlagsManager.Flag.DETAILED_STATISTICS_ENABLED)
    private val isUserAchievementsEnabled =
        flagsManager.isEnabled(FlagsManager.Flag.USER_ACHIEVEMENTS_ENABLED)
    private val isYearGoalEnabled =
        flagsManager.isEnabled(FlagsManager.Flag.YEAR_GOAL_ENABLED)

    val availableTabs = listOfNotNull(
        LoyaltyTab.STATISTICS.takeIf { isDetailedStatisticsEnabled },
        LoyaltyTab.ACHIEVEMENTS.takeIf { isUserAchievementsEnabled },
        LoyaltyTab.GOAL.takeIf { isYearGoalEnabled },
    ).ifEmpty {
        // With every flag off, statistics is still shown, so the list is never empty and first()
        // below cannot throw.
        listOf(LoyaltyTab.STATISTICS)
    }
    /**
     * A missing or disabled "tab" argument falls back to the first available tab; for example,
     * goal requested with its flag off gives statistics when that flag is on.
     */
    val initialTab = handle.get<LoyaltyTab>("tab")
        .let { requestedTab ->
            requestedTab?.takeIf { it in availableTabs } ?: availableTabs.first()
        }

    companion object

    fun onBackClick() {
        router.exit()
    }
}
