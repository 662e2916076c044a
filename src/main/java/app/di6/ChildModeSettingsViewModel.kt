/*
 * Keeps ChildModeSettingsState in step with a ChildModeViewModel that is passed in at creation
 * through the assisted factory. At start it seeds the age text from the current restriction, then
 * follows that view model's state for later selections. Click handlers navigate, toggle the
 * drop-setting flag, or run a repository clear or a pin-and-age save and pop the screen with
 * results only when that call succeeds.
 */
package app.di6

import androidx.lifecycle.viewModelScope
import app.flow2.runAsFlow
import app.navigation6.popWithResults
import child.navigation.ChildRootGraph
import app.childmode.repository.ChildModeRepository
import com.lanvivan.child.impl.presentation.ChildModeViewModel
import com.lanvivan.core.ui.utils.UiText
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import state2.StateHolder

@HiltViewModel(assistedFactory = ChildModeSettingsViewModel.ChildModeViewModelFactory::class)
internal class ChildModeSettingsViewModel @AssistedInject constructor(
    private val childModeRepository: ChildModeRepository,
    @Assisted private val flowViewModel: ChildModeViewModel
) : StateHolder<ChildModeSettingsState>(ChildModeSettingsState()) {

    init {
        // Seeds the text before the flow first emits; with no current restriction the field stays
        // UiText.Empty.
        val ageRestrictionText = flowViewModel.getCurrentAgeRestriction()?.text ?: UiText.Empty
        update { it.applyTextToState(ageRestrictionText) }
        flowViewModel.state.onEach {
            val ageRestriction = it.selectedAgeRestriction
            // A null selection is skipped, so text already shown is never blanked by it.
            if (ageRestriction != null) {
                update { it.applyTextToState(ageRestriction.text) }
            }
        }.launchIn(viewModelScope)
    }

    private fun ChildModeSettingsState.applyTextToState(
        text: UiText
    ) = copy(
        ageRestriction = text
    )

    private fun ChildModeSettingsState.enableDropSetting() = copy(showDropSetting = true)

    private fun ChildModeSettingsState.disableDropSetting() = copy(showDropSetting = false)

    fun onChangeAgeClick() {
        with(ChildRootGraph.ChildModeNavigationGraph) { navigateToAge() }
    }

    fun onChangePinClick() {
        // The pin change is started on the ChildModeViewModel before navigating to the change-pin
        // screen.
        flowViewModel.startPinChange()
        with(ChildRootGraph.ChildModeNavigationGraph) { navigateToChangePin() }
    }

    /**
     * Only a successful clear pops the screen with results; a failed clear leaves navigation as it
     * is.
     */
    fun onUnregisterClick() {
        runAsFlow { childModeRepository.clear() }
            .onEach { it.onSuccess { popWithResults() } }
            .launchIn(viewModelScope)
    }

    /**
     * Sets showDropSetting; onDropSettingConfirm clears it again.
     */
    fun onDropSettingClick() {
        update { it.enableDropSetting() }
    }

    fun onDropSettingConfirm() {
        update { it.disableDropSetting() }
    }

    /**
     * Same rule as unregister: the screen pops only when saving the pin and age succeeds.
     */
    fun onResetFlow() {
        runAsFlow { flowViewModel.savePinAndAge() }
            .onEach { it.onSuccess { popWithResults() } }
            .launchIn(viewModelScope)
    }

    /**
     * Lets Hilt build this view model with a ChildModeViewModel supplied at runtime.
     */
    @AssistedFactory
    interface ChildModeViewModelFactory {
        fun create(flowViewModel: ChildModeViewModel): ChildModeSettingsViewModel
    }
}
