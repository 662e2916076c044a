/*
 * Shows a bottom dialog that lists goal years and passes taps to the goal screen listener.
 * GoalYearSelector wraps the list in ComposeDialog, shows it while state.isShown is true and
 * closes it when state.requestDismiss becomes true. SelectorContent draws one row per entry of
 * state.availableYears and derives each row's mode from selectedYear and isLoading. SelectorItem
 * then draws the year label, followed by a tick, a loader or nothing, depending on that mode.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Theme
import app.ui.handle.DialogHandle
import app.ui.loader.StyledLoader
import com.lanvivan.common.doNothing
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.compose.components.loader.LoaderStyle
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.dialogs.base.ComposeDialog
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.GoalScreenListener
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.YearSelectorState

@Composable
fun GoalYearSelector(
    state: YearSelectorState,
    listener: GoalScreenListener = GoalScreenListener.defaults,
) {
    ComposeDialog(
        isVisible = state.isShown,
        onDismiss = listener::onBackPressed,
        content = {
            LaunchedEffect(state.requestDismiss) {
                if (state.requestDismiss) {
                    // dismissAction is called from inside the dialog's content lambda, so the
                    // dialog closes itself instead of waiting for isShown to change.
                    dismissAction()
                }
            }

            SelectorContent(state, listener)
        }
    )
}

@Composable
private fun SelectorContent(
    state: YearSelectorState,
    listener: GoalScreenListener
) = Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    DialogHandle(modifier = Modifier.padding(bottom = 16.dp))
    // Rows appear in the order of availableYears, and a year listed twice would appear as two rows
    // with the same mode.
    state.availableYears.forEach { year: Int ->
        SelectorItem(
            year = year,
            mode = when {
                state.selectedYear != year -> SelectorItemMode.NOT_SELECTED
                state.isLoading -> SelectorItemMode.LOADING
                else -> SelectorItemMode.TICK
            },
            listener = listener
        )
    }
}

@Composable
private fun SelectorItem(
    year: Int,
    mode: SelectorItemMode,
    listener: GoalScreenListener
) = run {
    Row(
        modifier = Modifier
            .clickableNoRipple {
                // Every tap reports its year, including the year already selected, because this
                // code does not check for it.
                listener.onGoalSelected(year)
            }
            .heightIn(min = 53.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(StringResources.string.x_year, year),
            style = Theme.typography.bodyMedium,
            modifier = Modifier.weight(1f),
            color = Theme.colors.textPrimary
        )
        when (mode) {
            SelectorItemMode.TICK -> Icon(
                painter = painterResource(IconResources.drawable.ic_check_circle_fill_20),
                contentDescription = stringResource(StringResources.string.accessibility_selected),
                tint = Theme.colors.accent
            )

            SelectorItemMode.LOADING -> StyledLoader(
                style = LoaderStyle.S20_FILLED,
                color = Theme.colors.accent
            )

            // In this mode the row has no trailing element and shows only the year text.
            SelectorItemMode.NOT_SELECTED -> doNothing()
        }
    }
}
