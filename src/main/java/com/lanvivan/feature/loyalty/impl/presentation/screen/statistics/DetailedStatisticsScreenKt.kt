/*
 * Renders the detailed reading-statistics screen from a view model's state and sends user actions
 * back to it. DetailedStatisticsScreen either feeds static sample data to the content, or gets a
 * Hilt view model, collects its state with lifecycle awareness, reports a view on every ON_START
 * and shows one-off error events. StatisticsContent switches between error, loading and loaded
 * layouts. The loaded layout stacks a calendar widget, a chart and a year label in one scrolling
 * column, and owns the flag that opens the calendar dialog.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import errors.ErrorReporter
import app.theme.Theme
import app.ui.components.Heading as heading
import app.ui.error.ErrorScreen
import app.ui.error.RefreshAction
import analytics.error.ErrorAnalyticsParams
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.compose.utils.CollectFlow
import com.lanvivan.core.ui.compose.utils.addScreenPaddingCompact
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.isComposePreview
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.StatisticsActions
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.StatisticsEvent
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.StatisticsState
import statistics2.StatisticsScreenData
import tooltip.TooltipBox
import tooltip.secondaryTooltipColors
import java.time.LocalDate

/**
 * Collects the view model's one-off events through CollectFlow, which also supplies a context for
 * showing them; ShowError is the only event handled here.
 */
@Composable
private fun ObserveEvents(viewModel: DetailedStatisticsViewModel) {
    CollectFlow(viewModel.events) { context, event ->
        when (event) {
            is StatisticsEvent.ShowError -> {
                ErrorReporter.showError(context, event.error)
            }
        }
    }
}

/**
 * The defaults let callers pass only a state: no top offset, and an empty actions object whose
 * callbacks are used when no view model is supplied.
 */
@Composable
private fun StatisticsContent(
    state: StatisticsState,
    topOffset: Dp = 0.dp,
    actions: StatisticsActions = StatisticsActions.empty()
) {
    // Background comes before the padding modifiers, so the background colour also fills the top
    // offset and system-bar insets rather than leaving them uncoloured.
    Box(
        modifier = Modifier
            .background(Theme.colors.background)
            .padding(top = topOffset)
            .windowInsetsPadding(WindowInsets.systemBars.addScreenPaddingCompact()),
        contentAlignment = Alignment.TopStart
    ) {
        when (state) {
            is StatisticsState.Error -> {
                // The analytics params tag the error with the statistics page and overview tab,
                // and refresh goes through actions.onRetry so the view model decides how to
                // reload.
                ErrorScreen(
                    error = state.error,
                    analyticsParams = ErrorAnalyticsParams(
                        pageId = EvgenAnalytics.PageId.StatisticsAndAchievements,
                        tabId = EvgenAnalytics.TabId.StatisticsOverview
                    ),
                    refreshAction = RefreshAction.fromCallback(actions::onRetry),
                    hasAddedContent = state.isLoading,
                )
            }

            is StatisticsState.Loading -> {
                DetailedStatisticsLoading()
            }

            is StatisticsState.Loaded -> {
                LoadedScreen(state, actions)
            }
        }
    }
}

@Composable
private fun LoadedScreen(
    loaded: StatisticsState.Loaded,
    actions: StatisticsActions
) {
    // The dialog flag lives in remember, not in view model state, so it resets to closed whenever
    // LoadedScreen leaves composition.
    var infoDialogVisible by remember { mutableStateOf(false) }
    val data = loaded.calendarWidgetState
    val currentDate = loaded.today
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(top = 8.dp)
    ) {
        // The heading tooltip shows how many minutes count as a reading day, taken from the
        // calendar counters.
        CalendarWidgetHeading(minutesSpent = data.counters.minutesForStreak)
        // Opening the dialog first reports the click to the view model, then flips the local flag
        // that makes the dialog visible.
        CalendarWidgetBlock(
            data = data,
            currentDate = currentDate,
            showCalendarDialog = {
                actions.onCalendarDetailsClicked()
                infoDialogVisible = true
            }
        )
        ChartHeading()
        ChartBlock(state = loaded.chartState, today = currentDate, actions = actions)
        BottomLabel(currentDate)
    }

    // The dialog is placed after the Column, not inside it, so it does not scroll with the
    // content; dismissing clears the flag before notifying onDismiss.
    statisticsCalendarDialog(
        visible = infoDialogVisible,
        onDismiss = {
            infoDialogVisible = false
            actions.onDismiss()
        },
        calendarActions = loaded.calendarState,
        currentDate = currentDate,
        statisticsActions = actions
    )
}

/**
 * The ColumnScope receiver is what makes align(CenterHorizontally) available here.
 */
@Composable
private fun ColumnScope.BottomLabel(currentDate: LocalDate) {
    Text(
        text = stringResource(StringResources.string.for_x_year, currentDate.year),
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(bottom = 16.dp),
        color = Theme.colors.textSecondary,
        style = Theme.typography.caption,
    )
}

/**
 * The heading takes weight(1f), so it fills the row and pushes the info icon to the end.
 */
@Composable
private fun CalendarWidgetHeading(minutesSpent: Int) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        heading(
            modifier = Modifier.weight(1f),
            text = stringResource(StringResources.string.title_by_days)
        )
        var tooltipVisible by remember { mutableStateOf(false) }
        // The tooltip text nests a plural inside a formatted string, so minutesSpent selects the
        // plural form: 1 and 5 may give different wordings for "minute".
        TooltipBox(
            visible = tooltipVisible,
            onDismiss = { tooltipVisible = false },
            text = stringResource(
                StringResources.string.x_equals_one_reading_day,
                pluralStringResource(StringResources.plurals.x_minute, minutesSpent)
            ),
            modifier = Modifier.padding(horizontal = 6.dp),
            colors = secondaryTooltipColors()
        ) {
            Icon(
                painter = painterResource(IconResources.drawable.ic_info_24),
                contentDescription = stringResource(
                    StringResources.string.content_description_details
                ),
                tint = Theme.colors.icon,
                modifier = Modifier.clickableNoRipple {
                    // Tapping the icon only opens the tooltip; it closes through onDismiss.
                    tooltipVisible = true
                }
            )
        }
    }
}

@Composable
private fun ChartHeading() {
    heading(
        text = stringResource(StringResources.string.title_details),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    )
}

@Composable
fun DetailedStatisticsScreen(topOffset: Dp = 0.dp) {
    if (isComposePreview) {
        // Previews render static sample data without a view model
        StatisticsContent(StatisticsScreenData.details, topOffset)
    } else {
        val viewModel = hiltViewModel<DetailedStatisticsViewModel>()
        // Reading .value here recomposes the screen on each new state, and collection pauses while
        // the lifecycle is below STARTED.
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        // ON_START fires each time the screen returns to the foreground, so onStatisticsViewed can
        // run several times per visit, not just once.
        LifecycleEventEffect(Lifecycle.Event.ON_START) {
            viewModel.onStatisticsViewed()
        }
        ObserveEvents(viewModel)
        // The view model is passed as the actions argument, so it must implement StatisticsActions
        // and receives every click, retry and dismiss.
        StatisticsContent(state, topOffset, viewModel)
    }
}
