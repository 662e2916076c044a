/*
 * Checks that ChildModeViewModel keeps a new PIN and age restriction in memory during a PIN
 * change. They are written to the repository only when savePinAndAge is called. Fake repository
 * and analytics classes stand in for the real ones; the fake repository just keeps the last PIN
 * and age it was given.
 */
package com.lanvivan.child.impl.presentation

import app.childmode.repository.ChildModeRepository
import child.age.AgeRestriction
import childmode.ChildAnalyticsHelper
import com.lanvivan.core.model.AgeRestriction as StoredAgeRestriction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ChildModeViewModelTest {

    /**
     * Stores only the PIN and age that are set on it. It counts as configured once a PIN is
     * stored. Every flow is empty and getAgeRestriction always returns null.
     */
    private class Repository : ChildModeRepository {
        var storedPin: String? = null
        var storedAge: Int? = null
        override fun clear() = Unit
        override fun observePin(): Flow<String?> = emptyFlow()
        override fun getPin(): String? = storedPin
        override fun observeAgeRestriction(): Flow<StoredAgeRestriction?> = emptyFlow()
        override fun observeActive(): Flow<Boolean> = emptyFlow()
        override fun isChildModeConfigured() = storedPin != null
        override fun getAgeRestriction(): StoredAgeRestriction? = null
        override fun toggleChildMode() = Unit
        override fun setPin(pin: String) {
            storedPin = pin
        }
        override fun setAgeRestriction(age: Int) {
            storedAge = age
        }
        override fun isChildModeActive() = false
    }

    /**
     * Ignores every analytics call.
     */
    private class Analytics : ChildAnalyticsHelper {
        override fun trackDalteTiaToggle(enabled: Boolean) = Unit
        override fun trackDalteTiaAge(oldAge: Int?, newAge: Int) = Unit
    }

    @Test
    fun pinChangeIsHeldUntilPinAndAgeAreSavedTogether() {
        val repository = Repository()
        val viewModel = ChildModeViewModel(repository, Analytics())

        // The PIN change has to start first, and the PIN and the age are then updated in turn.
        viewModel.startPinChange()
        viewModel.updatePin("1234")
        viewModel.setCurrentAgeRestriction(AgeRestriction.Teenagers)
        // Nothing is stored before the flow is confirmed.
        assertNull(repository.storedPin)
        assertNull(repository.storedAge)

        viewModel.savePinAndAge()
        assertEquals("1234", repository.storedPin)
        // setAgeRestriction takes an Int, so the stored value is the chosen restriction's minAge.
        assertEquals(AgeRestriction.Teenagers.minAge, repository.storedAge)
    }
}
