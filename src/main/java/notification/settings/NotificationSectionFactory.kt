/*
 * Builds the notification section of a settings screen from its UI state as a list of
 * design-system items: a heading, the main notifications toggle, and sound and vibration toggles
 * that appear only when the state allows them. Each toggle sends a fixed action to actionHandler
 * and ignores the new value, so the handler must work out the new setting and publish new state.
 * It is composable because every label is read with stringResource.
 */
package notification.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsContentItem
import com.yx360.design.compose.atoms.DsHeading
import com.yx360.design.compose.atoms.SettingsSection
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase
import messenger.profile.ui.NotificationSettingsUiState

@Composable
internal fun createNotificationSection(
    state: NotificationSettingsUiState,
    actionHandler: (NotificationSettingsUiAction) -> Unit,
): SettingsSection {
    // Items are added in display order, so the section holds two to four entries depending on the
    // two visibility flags.
    val items = buildList {
        add(
            DsContentItem.Heading(
                title = stringResource(R.string.profile_notification_settings_switch_text),
                size = DsHeading.Size.Md,
            )
        )
        // Only this toggle takes an enabled flag from state, and its description row is added only
        // when a description resource is set.
        add(
            DsContentItem.ListItem(
                label = TextBase.StyledText(stringResource(state.notificationTitleRes)),
                startSlot = StartSlot.None,
                endSlot = ControlConfig.ToggleConfig(
                    selected = state.notificationsIsChecked,
                    enabled = state.notificationsIsEnabled,
                    onSelectedChange = {
                        actionHandler.invoke(NotificationSettingsUiAction.NotificationToggleClicked)
                    },
                ),
                description = state.notificationDescriptionRes?.let { descriptionRes ->
                    TextBase.ColoredText(stringResource(descriptionRes))
                }
            )
        )
        // Sound and vibration toggles pass no enabled flag, so whether they can be switched is
        // left to ToggleConfig's default.
        if (state.showSoundButton) {
            add(
                DsContentItem.ListItem(
                    label = TextBase.StyledText(
                        stringResource(R.string.profile_notification_settings_switch_sound_text)
                    ),
                    startSlot = StartSlot.None,
                    endSlot = ControlConfig.ToggleConfig(
                        selected = state.soundIsChecked,
                        onSelectedChange = {
                            actionHandler.invoke(NotificationSettingsUiAction.SoundToggleClicked)
                        },
                    ),
                )
            )
        }
        if (state.showVibrationButton) {
            add(
                DsContentItem.ListItem(
                    label = TextBase.StyledText(
                        stringResource(R.string.profile_notification_settings_switch_vibrate_text)
                    ),
                    startSlot = StartSlot.None,
                    endSlot = ControlConfig.ToggleConfig(
                        selected = state.vibrationIsChecked,
                        onSelectedChange = {
                            actionHandler.invoke(NotificationSettingsUiAction.VibrationToggleClicked)
                        },
                    ),
                )
            )
        }
    }

    // The list is wrapped as it is, with no further filtering or ordering.
    return SettingsSection(items)
}
