/*
 * Checks that unregistering from child mode closes the settings screen only when clearing the
 * repository succeeds. A stub repository either does nothing on clear or throws. A no-op analytics
 * stub satisfies the child mode view model. One helper builds the settings view model, collects
 * its event bus on the view model's own scope, runs the unregister click and reports whether a
 * PopWithResults navigation event arrived, and each test asserts one outcome of it.
 */
package app.di6

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.childmode.repository.ChildModeRepository
import app.events2.AppEvent
import app.navigation6.NavigationAction
import childmode.ChildAnalyticsHelper
import com.lanvivan.child.impl.presentation.ChildModeViewModel
import com.lanvivan.core.model.AgeRestriction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChildModeSettingsViewModelTest {

    /**
     * Stub whose only behaviour is the choice made in clear; every read returns an empty flow,
     * null or true, and every write is a no-op.
     */
    private class Repository(private val clearFails: Boolean) : ChildModeRepository {
        override fun clear() {
            // error throws IllegalStateException, which stands for a failed clear; the second test
            // expects no pop after it.
            if (clearFails) error("disk")
        }
        override fun observePin(): Flow<String?> = emptyFlow()
        override fun getPin(): String? = null
        override fun observeAgeRestriction(): Flow<AgeRestriction?> = emptyFlow()
        override fun observeActive(): Flow<Boolean> = emptyFlow()
        override fun isChildModeConfigured() = true
        override fun getAgeRestriction(): AgeRestriction? = null
        override fun toggleChildMode() = Unit
        override fun setPin(pin: String) = Unit
        override fun setAgeRestriction(age: Int) = Unit
        override fun isChildModeActive() = true
    }

    private class Analytics : ChildAnalyticsHelper {
        override fun trackDalteTiaToggle(enabled: Boolean) = Unit
        override fun trackDalteTiaAge(oldAge: Int?, newAge: Int) = Unit
    }

    /**
     * Both view models are built over the same repository, so a failing clear is seen by whichever
     * of them performs it.
     */
    private fun popsAfterUnregister(clearFails: Boolean): Boolean {
        val repository = Repository(clearFails)
        val viewModel = ChildModeSettingsViewModel(repository, ChildModeViewModel(repository, Analytics()))
        val events = mutableListOf<AppEvent>()
        viewModel.viewModelScope.launch { viewModel.eventBus.events.collect { events += it } }
        // Idling the main looper runs the launched collector, so it is already subscribed when the
        // click emits.
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.onUnregisterClick()
        // The second idle lets the work started by the click, and the collection of its event,
        // finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        return events.any { it is NavigationAction.PopWithResults }
    }

    @Test
    fun aSuccessfulUnregisterClosesTheScreen() = assertTrue(popsAfterUnregister(clearFails = false))

    @Test
    fun aFailedUnregisterKeepsTheScreen() = assertFalse(popsAfterUnregister(clearFails = true))
}
