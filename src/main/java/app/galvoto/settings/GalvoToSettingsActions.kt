/*
 * Routes each settings UI action to a view-model call: both toggles pass their switch value
 * through, and back calls dismiss.
 */
package app.galvoto.settings

import app.storage.di.GalvoToSettingsViewModel

fun GalvoToSettingsViewModel.onAction(action: GalvoToSettingsUiAction) {
    when (action) {
        is GalvoToSettingsUiAction.CameraToggled -> setDisableCameraForGroupCall(action.enabled)
        is GalvoToSettingsUiAction.MicToggled -> setDisableMicForGroupCall(action.enabled)
        GalvoToSettingsUiAction.NavigateBackClicked -> dismiss()
    }
}
