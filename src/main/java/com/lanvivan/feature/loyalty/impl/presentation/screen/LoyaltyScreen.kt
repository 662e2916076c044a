/*
 * Builds the loyalty screen: a view-model-backed entry point passes the enabled tabs, the starting
 * tab and the back action to a stateless composable. That composable draws a scaffold with a
 * toolbar, an optional tab row and the selected tab's content. The selected index is kept with
 * rememberSaveable, while the goal banner flag is plain remembered state that the goal tab updates
 * through a callback. While the goal tab is selected and its banner shows, the top bar is
 * transparent, the toolbar text uses the on-dark color and the tabs use goal colors.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.utils.adaptiveWidth
import com.lanvivan.core.ui.compose.utils.addScreenPadding
import com.lanvivan.core.ui.compose.utils.tabs.fixed.TabColors
import com.lanvivan.core.ui.compose.utils.tabs.fixed.defaultFixedTabsColors
import com.lanvivan.core.ui.compose.utils.isComposePreview
import com.lanvivan.feature.loyalty.api.presentation.LoyaltyTab
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.AchievementsScreen
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.GoalScreen
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.DetailedStatisticsScreen
import com.lanvivan.core.ui.compose.utils.tabs.fixed.FixedTabsRow
import app.ui.toolbar.CenteredToolbar
import app.theme.Theme

@Composable
internal fun LoyaltyScreen() {
    val viewModel = hiltViewModel<LoyaltyViewModel>()
    LoyaltyScreen(
        availableTabs = viewModel.availableTabs,
        initialTab = viewModel.initialTab,
        onBackClick = viewModel::onBackClick,
    )
}

@Composable
fun LoyaltyScreen(
    availableTabs: List<LoyaltyTab>,
    initialTab: LoyaltyTab,
    onBackClick: () -> Unit = {},
) {
    // initialTab must be in availableTabs, since indexOf returns -1 otherwise and the lookup on
    // the next line would throw.
    val currentTabIndex = rememberSaveable {
        mutableIntStateOf(availableTabs.indexOf(initialTab))
    }
    val currentTab = availableTabs[currentTabIndex.intValue]

    val isPreview = isComposePreview()
    // Starts true only in previews, so previews get the banner styling; at runtime it stays false
    // until GoalScreen reports otherwise.
    var isYearGoalBannerShown by remember { mutableStateOf(isPreview) }

    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .background(
                        when {
                            // Transparent only while the goal banner is shown, so what is drawn
                            // beneath shows through; every other case uses the theme background.
                            currentTab == LoyaltyTab.GOAL && isYearGoalBannerShown -> Color.Transparent
                            else -> Theme.colors.background
                        },
                    )
                    .windowInsetsPadding(
                        WindowInsets.statusBars.addScreenPadding(),
                    ),
            ) {
                LoyaltyHeader(
                    onBackClick = onBackClick,
                    isDark = when {
                        currentTab == LoyaltyTab.GOAL && isYearGoalBannerShown -> true
                        else -> false
                    },
                    text = stringResource(R.string.statistics_and_achievements),
                )
                // With a single tab there is no tab row, only the toolbar.
                if (availableTabs.size > 1) {
                    // A click stores the tab's index in the saved state, which recomposes the
                    // screen with the new currentTab.
                    FixedTabsRow(
                        selectedIndex = currentTabIndex.intValue,
                        onTabClick = { currentTabIndex.intValue = it },
                        tabs = availableTabs.map { it.getText() },
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .adaptiveWidth(),
                        colors = when {
                            currentTab == LoyaltyTab.GOAL && isYearGoalBannerShown -> goalTabsColors()
                            else -> defaultFixedTabsColors()
                        },
                    )
                }
            }
        },
    ) { contentPadding ->
        val topPadding = contentPadding.calculateTopPadding()
        // The top padding is the top bar's height, passed on so each tab can lay out below it;
        // only GoalScreen reports banner visibility back.
        when (currentTab) {
            LoyaltyTab.STATISTICS -> DetailedStatisticsScreen(topOffset = topPadding)
            LoyaltyTab.ACHIEVEMENTS -> AchievementsScreen(paddingTop = topPadding)
            LoyaltyTab.GOAL -> GoalScreen(
                topPadding = topPadding,
                onHeaderVisibilityChanged = { isYearGoalBannerShown = it },
            )
        }
    }

}

/**
 * Toolbar whose text uses the on-dark color when isDark is true, else the primary text color.
 */
@Composable
fun LoyaltyHeader(
    onBackClick: () -> Unit,
    isDark: Boolean,
    text: String,
    modifier: Modifier = Modifier,
) {
    val textColor = when {
        isDark -> Theme.colors.textOnDark
        else -> Theme.colors.textPrimary
    }
    CenteredToolbar(
        text = text,
        onBackClick = onBackClick,
        modifier = modifier,
        color = textColor,
    )
}

/**
 * Maps each tab to its localized label; the when covers every tab without an else branch.
 */
@Composable
private fun LoyaltyTab.getText() = when (this) {
    LoyaltyTab.STATISTICS -> stringResource(
        R.string.tab_summary,
    )
    LoyaltyTab.ACHIEVEMENTS -> stringResource(
        R.string.tab_achievements,
    )
    LoyaltyTab.GOAL -> stringResource(
        R.string.tab_goal,
    )
}

/**
 * Tab colors used over the goal banner; the second argument is secondary text in a dark system
 * theme and tertiary text otherwise.
 */
@Composable
private fun goalTabsColors(): TabColors {
    return TabColors(
        Theme.colors.textPrimary,
        when {
            isSystemInDarkTheme() -> Theme.colors.textSecondary
            else -> Theme.colors.textTertiary
        },
        Theme.colors.background,
    )
}
