/*
 * Renders the group-call settings section, a heading and two toggle rows whose checked state comes
 * from the caller and whose changes are reported only as actions through actionHandler. Nothing is
 * remembered here, so a switch shows whatever value was passed until the caller recomposes it with
 * a new one.
 */
package app.galvoto.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.AppResources
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsHeading
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase

@Composable
fun GalvoToSettingsContent(
    disableCameraByDefault: Boolean,
    disableMicByDefault: Boolean,
    actionHandler: (GalvoToSettingsUiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        DsHeading(
            title = stringResource(AppResources.string.group_calls)
        )
        // Camera row: the switch shows disableCameraByDefault and, when tapped, hands the
        // requested new value to emitCameraToggle.
        DsListItem(
            title = TextBase.StyledText(
                stringResource(AppResources.string.group_calls_switch_disable_camera_text)
            ),
            startSlot = StartSlot.None,
            endSlot = ControlConfig.ToggleConfig(
                selected = disableCameraByDefault,
                onSelectedChange = { emitCameraToggle(actionHandler, it) },
            )
        )
        // Mic row, built like the camera row but reporting through emitMicToggle.
        DsListItem(
            title = TextBase.StyledText(
                stringResource(AppResources.string.group_calls_switch_disable_mic_text)
            ),
            startSlot = StartSlot.None,
            endSlot = ControlConfig.ToggleConfig(
                selected = disableMicByDefault,
                onSelectedChange = { emitMicToggle(actionHandler, it) },
            )
        )
    }
}

/**
 * Wraps the switch value as is: tapping a switch that is off sends CameraToggled(true).
 */
private fun emitCameraToggle(
    actionHandler: (GalvoToSettingsUiAction) -> Unit,
    enabled: Boolean,
) {
    actionHandler(GalvoToSettingsUiAction.CameraToggled(enabled))
}

/**
 * Same wrapping for the mic switch, producing MicToggled with the new value.
 */
private fun emitMicToggle(
    actionHandler: (GalvoToSettingsUiAction) -> Unit,
    enabled: Boolean,
) {
    actionHandler(GalvoToSettingsUiAction.MicToggled(enabled))
}
