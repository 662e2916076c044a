/*
 * Holds the user's choice of enabled push notification groups in memory and saves it only when the
 * view model is cleared. The enabled set is read once from the use case at construction and seeds
 * the initial state. Toggles change only the state, and onCleared writes the final set back only
 * if it differs from that first snapshot.
 */
package com.lanvivan.app.viewmodels.settings

import com.lanvivan.architecture.viewmodel.StateViewModel
import app.pushsettings.PushSettingsUseCase
import com.lanvivan.core.model.PushSettings
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PushSettingsViewModel @Inject constructor(
    private val pushSettingsUsecase: PushSettingsUseCase
) : StateViewModel<PushSettingsViewModel.ViewState, PushSettingsViewModel.EmptyViewEvent>() {

    /**
     * Read once at construction, this is both the starting selection and the baseline that
     * onCleared compares against.
     */
    private val initialEnabledGroups = pushSettingsUsecase.pushSettings.enabledGroups

    override fun createInitialState() =
        ViewState(PushSettings.Group.values().toList(), enabledGroups = initialEnabledGroups)

    fun setGroupEnabled(group: PushSettings.Group, enable: Boolean) = updateState {
        // Set plus and minus make repeated toggles harmless: enabling a group that is already on,
        // or disabling one that is off, leaves the set unchanged.
        copy(enabledGroups = if (enable) enabledGroups + group else enabledGroups - group)
    }

    override fun onCleared() {
        val finalEnabledGroups = currentState.enabledGroups
        // Set equality ignores order, so turning a group on and then off again ends equal to the
        // snapshot and causes no write.
        if (finalEnabledGroups != initialEnabledGroups) {
            pushSettingsUsecase.updateSettings(finalEnabledGroups)
        }

        super.onCleared()
    }

    data class ViewState(
        val allGroups: List<PushSettings.Group>,
        val enabledGroups: Set<PushSettings.Group>
    ) : StateViewModel.UiState {
        /**
         * allGroups is left out, so logs show only the selection.
         */
        override fun toString(): String = "ViewState(enabledGroups=$enabledGroups)"
    }

    class EmptyViewEvent : StateViewModel.UiEvent
}
