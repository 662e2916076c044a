/*
 * Lists every user input the calls settings screen sends to its view model. Each toggle action
 * carries the checked value its switch reported.
 */
package calls.settings.component

sealed class CallsSettingsUiAction {

    data object NavigateBackClicked : CallsSettingsUiAction()

    data class HideParticipantsVideoToggleChanged(val checked: Boolean) : CallsSettingsUiAction()

    data class ShowSelfInGalleryToggleChanged(val checked: Boolean) : CallsSettingsUiAction()

    data class AlwaysJoinWithMicDisabledToggleChanged(val checked: Boolean) : CallsSettingsUiAction()

    data class AlwaysJoinWithCameraDisabledToggleChanged(val checked: Boolean) : CallsSettingsUiAction()
}
