/*
 * One-shot events the screen receives from the view model's actions flow.
 */
package app.galvoto.settings

sealed class GalvoToSettingsEvent {
    data object NavigateBack : GalvoToSettingsEvent()
}
