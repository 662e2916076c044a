/*
 * Holds the theme settings screen state and applies a chosen theme. Initial state takes the button
 * flag from configuration and the selected theme from ThemeSelector's current style, mapped back
 * through ThemeVariant. setTheme stores the choice in ThemeSelector, updates state, closes the
 * dialog, then emits RecreateActivity so the screen can be rebuilt with the new overlay.
 */
package com.yandex.messaging.ui.settings.theme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme2.ThemeSelector
import com.yandex.messaging.sdk.MessagingConfiguration
import com.yandex.messaging.ui.settings.OrganizationPickerEvent
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import themeselection.ThemeSettingsUiState

internal class ThemeViewModel @Inject constructor(
    configuration: MessagingConfiguration,
    private val themeOverlayProvider: ThemeSelector
) : ViewModel() {

    private val _state = MutableStateFlow(
        ThemeSettingsUiState(
            showThemeSettingsButton = configuration.settingsScreenConfiguration.organizationListEnabled,
            selectedTheme = ThemeVariant.fromThemeResId(themeOverlayProvider.selectedThemeStyle)
        )
    )
    val state = _state.asStateFlow()

    /**
     * A default Channel is unbuffered, so send suspends until a collector takes the event.
     * receiveAsFlow hands each event to one collector only, and launching the send in
     * viewModelScope keeps setTheme from suspending.
     */
    private val _events = Channel<OrganizationPickerEvent>()
    val events = _events.receiveAsFlow()

    fun hideProgress() {
        _state.update { old -> old.copy(showThemeDialog = false) }
    }

    fun showProgress() {
        _state.update { old -> old.copy(showThemeDialog = true) }
    }

    fun setTheme(theme: ThemeVariant) {
        themeOverlayProvider.selectTheme(theme.themeResId)
        _state.update { old -> old.copy(selectedTheme = theme) }
        // The dialog is closed after the new theme is stored, so the state that hides the dialog
        // already shows the new selection.
        hideProgress()
        sendEvent(OrganizationPickerEvent.RecreateActivity)
    }

    private fun sendEvent(event: OrganizationPickerEvent) {
        viewModelScope.launch { _events.send(event) }
    }
}
