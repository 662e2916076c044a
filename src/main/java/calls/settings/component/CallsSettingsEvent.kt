/*
 * Events the calls settings view model sends to the screen for one-off handling.
 */
package calls.settings.component

sealed class CallsSettingsEvent {

    data object NavigateBack : CallsSettingsEvent()
}
