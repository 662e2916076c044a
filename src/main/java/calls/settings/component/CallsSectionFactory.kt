/*
 * Builds the two toggle sections of the calls settings screen as SettingsSection values for the
 * design-system settings layout. Each section is a list that starts with a heading and continues
 * with list items, each carrying a toggle. Every toggle shows a flag read from
 * CallsSettingsUiState, and on change it wraps the new value in the matching CallsSettingsUiAction
 * and passes it to actionHandler. The functions keep no state of their own. They are Composable
 * because stringResource can only be read during composition, so they must be called from
 * composable code such as CallsSettingsScreen.
 */
package calls.settings.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yandex.messaging.ui.settings.calls.CallsSettingsUiState
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsContentItem
import com.yx360.design.compose.atoms.DsHeading
import com.yx360.design.compose.atoms.SettingsSection
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase

/**
 * First section: a medium heading followed by two toggles, each with a description line under its
 * label.
 */
@Composable
fun createCallsSection(
    state: CallsSettingsUiState,
    actionHandler: (CallsSettingsUiAction) -> Unit,
): SettingsSection {
    return SettingsSection(
        buildList {
            // buildList keeps insertion order, so the heading is always the first item of the
            // section's list.
            add(
                DsContentItem.Heading(
                    title = stringResource(R.string.calls_settings_title),
                    size = DsHeading.Size.Md,
                ),
            )
            // The switch does not hold its own value. It shows state.hideParticipantsVideo and
            // only reports the new value. For example, tapping it while the flag is true sends
            // HideParticipantsVideoToggleChanged(false), and the switch turns off only once a
            // state with the flag set to false arrives.
            add(
                DsContentItem.ListItem(
                    label = TextBase.StyledText(
                        text = stringResource(R.string.calls_settings_hide_participants_video),
                    ),
                    startSlot = StartSlot.None,
                    endSlot = ControlConfig.ToggleConfig(
                        selected = state.hideParticipantsVideo,
                        onSelectedChange = { checked ->
                            actionHandler(CallsSettingsUiAction.HideParticipantsVideoToggleChanged(checked))
                        },
                    ),
                    description = TextBase.ColoredText(
                        text = stringResource(R.string.calls_settings_hide_participants_video_description),
                    ),
                ),
            )
            // Works the same way as the toggle above, for showSelfInGallery and its
            // ShowSelfInGalleryToggleChanged action.
            add(
                DsContentItem.ListItem(
                    label = TextBase.StyledText(
                        text = stringResource(R.string.calls_settings_show_self_in_gallery),
                    ),
                    startSlot = StartSlot.None,
                    endSlot = ControlConfig.ToggleConfig(
                        selected = state.showSelfInGallery,
                        onSelectedChange = { checked ->
                            actionHandler(CallsSettingsUiAction.ShowSelfInGalleryToggleChanged(checked))
                        },
                    ),
                    description = TextBase.ColoredText(
                        text = stringResource(R.string.calls_settings_show_self_in_gallery_description),
                    ),
                ),
            )
        },
    )
}

/**
 * Second section: a smaller Sm heading followed by two toggles, which pass no description.
 */
@Composable
fun createGalvoToSection(
    state: CallsSettingsUiState,
    actionHandler: (CallsSettingsUiAction) -> Unit,
): SettingsSection {
    return SettingsSection(
        buildList {
            add(
                DsContentItem.Heading(
                    title = stringResource(R.string.group_calls),
                    size = DsHeading.Size.Sm,
                ),
            )
            // Shows state.alwaysJoinWithMicDisabled and reports changes as
            // AlwaysJoinWithMicDisabledToggleChanged.
            add(
                DsContentItem.ListItem(
                    label = TextBase.StyledText(
                        text = stringResource(
                            R.string.calls_settings_always_join_with_mic_disabled,
                        ),
                    ),
                    startSlot = StartSlot.None,
                    endSlot = ControlConfig.ToggleConfig(
                        selected = state.alwaysJoinWithMicDisabled,
                        onSelectedChange = { checked ->
                            actionHandler(CallsSettingsUiAction.AlwaysJoinWithMicDisabledToggleChanged(checked))
                        },
                    ),
                ),
            )

            // Shows state.alwaysJoinWithCameraDisabled and reports changes as
            // AlwaysJoinWithCameraDisabledToggleChanged.
            add(
                DsContentItem.ListItem(
                    label = TextBase.StyledText(
                        text = stringResource(
                            R.string.calls_settings_always_join_with_camera_disabled,
                        ),
                    ),
                    startSlot = StartSlot.None,
                    endSlot = ControlConfig.ToggleConfig(
                        selected = state.alwaysJoinWithCameraDisabled,
                        onSelectedChange = { checked ->
                            actionHandler(CallsSettingsUiAction.AlwaysJoinWithCameraDisabledToggleChanged(checked))
                        },
                    ),
                ),
            )
        },
    )
}
