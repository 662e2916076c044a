/*
 * Shows the child mode settings as a bottom sheet and swaps it for a delete confirmation sheet
 * when the state asks for it. The screen builds its own settings view model from the flow-level
 * view model it is given and reads a single state object from it. Each button forwards to a view
 * model handler, except dismissing the settings sheet, which ends the flow through the caller's
 * callback. The two layouts are stateless and take only state and callbacks, and SettingsItem
 * supplies the reusable tappable row used inside the settings card.
 */
package app.di6

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.secondaryButtonColors
import com.lanvivan.child.impl.presentation.ChildModeViewModel
import com.lanvivan.child.impl.presentation.view.ChildBottomSheet
import com.lanvivan.core.ui.compose.utils.HorizontalSpacer
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.tabs.TabDefaults
import app.navigation6.AppNavigator
import event.ObserveEvents
import app.theme.Theme
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources

@Composable
internal fun ChildModeSettingsScreen(
    navController: AppNavigator,
    onFinishFlow: () -> Unit,
    flowViewModel: ChildModeViewModel,
) {
    // The Hilt assisted factory receives the caller's flowViewModel, so the settings view model is
    // built around that existing instance rather than a new one of its own.
    val viewModel: ChildModeSettingsViewModel =
        hiltViewModel<ChildModeSettingsViewModel, ChildModeSettingsViewModel.ChildModeViewModelFactory>(
            creationCallback = { factory -> factory.create(flowViewModel) }
        )
    // The view model's navigation (back with results after a failed save or clear) runs on the navigator.
    ObserveEvents(viewModel.eventBus, navController)
    // Every new state emission recomposes this screen, and the branch below is chosen again from
    // the latest showDropSetting value.
    val state by viewModel.state.collectAsState()
    // Only one sheet is shown at a time: while showDropSetting is true, the confirmation sheet
    // replaces the settings sheet instead of stacking on it.
    if (state.showDropSetting) {
        // Dismissing the sheet by gesture calls the same handler as the dismiss button, so both
        // paths leave the confirmation the same way.
        ChildBottomSheet(onDismissRequest = viewModel::onDropSettingConfirm) {
            ChildModeDropSettingLayout(
                onConfirmDropClick = viewModel::onUnregisterClick,
                onDismissDropClick = viewModel::onDropSettingConfirm
            )
        }
    } else {
        // Dismissing this sheet goes straight to onFinishFlow and bypasses the view model, so
        // nothing is saved or reset on that path.
        ChildBottomSheet (
            onDismissRequest = onFinishFlow,
        ) {
            // The save button is wired to onResetFlow, so saving here runs whatever that handler
            // does rather than a separate save method.
            ChildModeSettingsLayout(
                state = state,
                onAgeRestrictionClick = viewModel::onChangeAgeClick,
                onChangePinClick = viewModel::onChangePinClick,
                onDropSettingClick = viewModel::onDropSettingClick,
                onSaveSettingClick = viewModel::onResetFlow,
            )
        }
    }
}

/**
 * Stateless: it renders from state and forwards every tap to the given callbacks, which keeps it
 * independent of the view model.
 */
@Composable
private fun ChildModeSettingsLayout(
    state: ChildModeSettingsState,
    onAgeRestrictionClick: () -> Unit,
    onChangePinClick: () -> Unit,
    onDropSettingClick: () -> Unit,
    onSaveSettingClick: () -> Unit,
    ) {
    Column(
        modifier = Modifier
            .background(color = Theme.colors.backgroundPrimary)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = UiResources.drawable.ic_child),
            contentDescription = null,
        )
        VerticalSpacer(height = 12.dp)
        Text(
            text = stringResource(id = StringResources.string.child_mode_settings_title),
            color = Theme.colors.textPrimary,
            style = Theme.typography.titleLarge,
            textAlign = TextAlign.Center,
        )
        VerticalSpacer(height = 24.dp)
        // The inner column draws the grouped card with an 8 dp rounded background. It has only
        // horizontal padding, so each row's own vertical padding sets the card's height.
        Column(
            modifier = Modifier
                .background(
                    color = Theme.colors.backgroundSecondary,
                    shape = RoundedCornerShape(size = 8.dp),
                )
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The subtitle shows the current age restriction taken from state, so it updates on
            // the next state emission after a change.
            SettingsItem(
                title = stringResource(
                    id = StringResources.string.child_mode_settings_age_restriction
                ),
                subtitle = state.ageRestriction.asString(),
                onClick = onAgeRestrictionClick
            )
            TabDefaults.Divider()
            // No subtitle is passed, so this row shows only its title and chevron.
            SettingsItem(
                title = stringResource(id = StringResources.string.child_mode_settings_pin),
                onClick = onChangePinClick,
            )
        }
        VerticalSpacer(height = 24.dp)
        // This button opens the confirmation sheet through onDropSettingClick. It does not clear
        // the settings itself.
        RoundedButton(
            text = stringResource(id = StringResources.string.child_mode_settings_drop),
            onClick = onDropSettingClick,
            modifier = Modifier.fillMaxWidth(),
            colors = secondaryButtonColors(),
            leftIconRes = IconResources.drawable.ic_trash_24
        )
        VerticalSpacer(height = 8.dp)
        RoundedButton(
            text = stringResource(id = StringResources.string.save),
            onClick = onSaveSettingClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Both choices are passed in as callbacks. In this screen, confirm runs onUnregisterClick and
 * dismiss returns to the settings sheet.
 */
@Composable
fun ChildModeDropSettingLayout(
    onConfirmDropClick: () -> Unit,
    onDismissDropClick: () -> Unit,
    ) {
    Column(
        modifier = Modifier
            .background(color = Theme.colors.backgroundPrimary)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        VerticalSpacer(height = 16.dp)
        Text(
            text = stringResource(
                id = StringResources.string.child_mode_drop_setting_title
            ),
            color = Theme.colors.textPrimary,
            style = Theme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
        VerticalSpacer(height = 8.dp)
        Text(
            text = stringResource(
                id = StringResources.string.child_mode_drop_setting_description
            ),
            color = Theme.colors.textSecondary,
            style = Theme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
        VerticalSpacer(height = 24.dp)
        RoundedButton(
            text = stringResource(
                id = StringResources.string.child_mode_setting_confirm_drop
            ),
            onClick = onConfirmDropClick,
            modifier = Modifier.fillMaxWidth(),
            colors = secondaryButtonColors(),
            leftIconRes = IconResources.drawable.ic_trash_24
        )
        VerticalSpacer(height = 8.dp)
        RoundedButton(
            text = stringResource(
                id = StringResources.string.child_mode_setting_dismiss_drop
            ),
            onClick = onDismissDropClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The title sits at the start and the optional subtitle plus chevron at the end, because
 * SpaceBetween pushes the two children apart across the full width.
 */
@Composable
fun SettingsItem(
    title: String,
    onClick: () -> Unit,
    subtitle: String? = null,
){
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = Theme.colors.textPrimary,
            style = Theme.typography.bodyMedium
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null subtitle skips both the text and its 8 dp spacer, so the chevron sits alone
            // at the end with no gap before it.
            subtitle?.let {
                Text(
                    text = it,
                    color = Theme.colors.textSecondary,
                    style = Theme.typography.bodySmall
                )
                HorizontalSpacer(width = 8.dp)
            }
            // The chevron has no content description, so it is left out of accessibility
            // descriptions and the title text describes the row.
            Icon(
                painter = painterResource(id = IconResources.drawable.ic_chevron_right_16),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Theme.colors.iconSecondary
            )
        }
    }
}
