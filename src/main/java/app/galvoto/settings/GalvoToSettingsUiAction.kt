/*
 * User actions from the settings UI: camera and mic toggles with switch values, plus back.
 */
package app.galvoto.settings

sealed class GalvoToSettingsUiAction {
    class CameraToggled(val enabled: Boolean) : GalvoToSettingsUiAction()
    class MicToggled(val enabled: Boolean) : GalvoToSettingsUiAction()
    data object NavigateBackClicked : GalvoToSettingsUiAction()
}
