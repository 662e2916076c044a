/*
 * Drives the child-mode age screen. init fills the state with the offered tiers, the flow's
 * current tier and the change-flow flag. selectAge only replaces the selection. onContinue writes
 * the selection back to the shared ChildModeViewModel: as an edit in the settings flow, or as a
 * first save that also turns child mode on. It then pops the screen with results.
 */
package child.age

import com.lanvivan.child.api.presentation.ChildFlowParams
import com.lanvivan.child.impl.presentation.ChildModeViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import app.navigation6.popWithResults
import app.childmode.repository.ChildModeRepository
import state2.StateHolder

@HiltViewModel(assistedFactory = ChildPinViewModel.ChildPinViewModelFactory::class)
internal class ChildPinViewModel @AssistedInject constructor(
    private val childRepository: ChildModeRepository,
    @Assisted private val params: ChildFlowParams?,
    @Assisted private val flowViewModel: ChildModeViewModel,
) : StateHolder<ChildModePinState>(ChildModePinState()) {

    init {
        // A null params or any value other than SETTINGS is treated as the first-time setup flow.
        val isChangeFlow = params == ChildFlowParams.SETTINGS
        // With 16, AllAges (minAge 0) sets the filter flag at once, so all four tiers are listed.
        val ages = AgeRestriction.restrictionsUpTo(AgeRestriction.TeenagersPlus.minAge)
        // May be null, which leaves nothing selected until selectAge is called.
        val currentAge = flowViewModel.getCurrentAgeRestriction()
        update {
            updateWithAges(
                ages,
                currentAge,
                isChangeFlow,
                it,
            )
        }
    }

    fun selectAge(age: AgeRestriction) = update { updateSelectedAge(age, it) }

    fun onContinue() {
        // With no selection, the screen stays open and nothing is saved.
        val selectedAge = value.selectedAge ?: return
        if (value.isAgeRestrictionChangeFlow) {
            flowViewModel.setCurrentAgeRestriction(selectedAge)
        } else {
            flowViewModel.saveSelectedAge(selectedAge)
            // The setup is complete once an age is chosen: child mode is switched on.
            if (!childRepository.isChildModeActive()) childRepository.toggleChildMode()
        }
        // Popping happens in both flows, after the write-back.
        this@ChildPinViewModel.popWithResults()
    }

    private fun updateWithAges(
        ages: List<AgeRestriction>,
        age: AgeRestriction?,
        isChangeFlow: Boolean,
        state: ChildModePinState,
    ) = state.copy(ageRestriction = ages, selectedAge = age, isAgeRestrictionChangeFlow = isChangeFlow)

    private fun updateSelectedAge(age: AgeRestriction, state: ChildModePinState) = state.copy(selectedAge = age)

    @AssistedFactory
    interface ChildPinViewModelFactory {
        fun create(params: ChildFlowParams?, flowViewModel: ChildModeViewModel): ChildPinViewModel
    }
}
