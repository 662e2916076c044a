package com.lanvivan.child.impl.presentation

import app.childmode.repository.ChildModeRepository
import childmode.ChildAnalyticsHelper
import child.age.AgeRestriction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import state2.StateHolder

@HiltViewModel
internal class ChildModeViewModel @Inject constructor(
    private val childModeRepository: ChildModeRepository,
    private val childAnalyticsHelper: ChildAnalyticsHelper
) : StateHolder<ChildModeFlowState>(ChildModeFlowState()) {
    /**
     * The state is filled from the repository once, when the view model is created, and is not
     * reloaded later.
     */
    init {
        loadAgeRestriction()
    }

    /*
    this is data retrieved first time in VM
     */
    private fun loadAgeRestriction() {
        // Only the stored maximum age is kept; it is turned back into an AgeRestriction through
        // forAge.
        val restriction = childModeRepository.getAgeRestriction()
            ?.let { AgeRestriction.forAge(it.maxAge) }
        update {
            it.copy(
                currentPin = childModeRepository.getPin(),
                currentAgeRestriction = restriction
            )
        }
    }

    // if we select restriction of age, we store it as temporary data to update everywhere immediately.
    fun getCurrentAgeRestriction(): AgeRestriction? {
        // A selection not yet saved wins over the stored restriction, so the UI shows it straight
        // away.
        return value.selectedAgeRestriction
            ?: value.currentAgeRestriction
    }

    /*
  we need to update age restriction in repository in the end, but in UI we need to update immediately
   */
    fun setCurrentAgeRestriction(ageRestriction: AgeRestriction) {
        // Analytics logs the stored maximum age as the old value and the new minimum age as the
        // new one.
        childAnalyticsHelper.trackDalteTiaAge(childModeRepository.getAgeRestriction()?.maxAge, ageRestriction.minAge)
        update { it.copy(selectedAgeRestriction = ageRestriction) }
    }

    fun saveSelectedAge(selectedAge: AgeRestriction) {
        childAnalyticsHelper.trackDalteTiaAge(
            childModeRepository.getAgeRestriction()?.maxAge,
            selectedAge.minAge
        )
        // Writes to the repository at once, unlike setCurrentAgeRestriction, which only changes
        // the state.
        childModeRepository.setAgeRestriction(selectedAge.minAge)
    }

    /*
    if we start pin change flow, vm update state info
     */
    fun startPinChange() {
        update { it.copy(isChangePinFlow = true) }
    }

    /*
    Stores the selected pin (in pin change flow) and the selected age restriction in repository
     */
    fun savePinAndAge() {
        // Outside the change-pin flow the pin was already saved by updatePin, so it is not saved
        // again here.
        if (value.isChangePinFlow) {
            childModeRepository.setPin(value.selectedPin)
        }
        // With no selection, the stored restriction stays as it is.
        value.selectedAgeRestriction?.minAge?.let {
            childModeRepository.setAgeRestriction(it)
        }
    }

    fun updatePin(pin: String) {
        // In the change-pin flow the pin is held until savePinAndAge; otherwise it is saved at
        // once.
        if (value.isChangePinFlow) {
            update {
                it.copy(selectedPin = pin)
            }
        } else {
            childModeRepository.setPin(pin)
        }
    }
}
