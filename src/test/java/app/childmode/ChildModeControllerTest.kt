/*
 * Runs the child-mode controller against the real Preferences store. A PIN and an age restriction
 * are set and the mode is toggled. The test then reads the result back through the direct getters,
 * the recorded analytics calls and the first value of each observed flow. The @After hook resets
 * the three preferences, so later tests start with child mode off.
 */
package app.childmode

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import childmode.ChildAnalyticsHelper
import com.lanvivan.core.storage.preferences.base.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChildModeControllerTest {

    // Preferences keeps its values in memory for the whole JVM, so the child mode switched on here
    // would stay on in the tests that follow (a child's player withholds the paywall).
    @After
    fun switchChildModeOffAgain() {
        Preferences.childModeActive = false
        Preferences.childModePin = null
        Preferences.childModeAgeRestriction = null
    }

    @Test
    fun childModeIsSwitchedStoredAndObserved() = runBlocking {
        // Preferences is initialised with the application context before any controller call reads
        // or writes it.
        Preferences.init(ApplicationProvider.getApplicationContext<Context>())
        val toggles = mutableListOf<Boolean>()
        // The analytics object records every toggle argument and ignores age changes, so only
        // toggle events are asserted.
        val controller = ChildModeController(object : ChildAnalyticsHelper {
            override fun trackDalteTiaToggle(enabled: Boolean) { toggles += enabled }
            override fun trackDalteTiaAge(oldAge: Int?, newAge: Int) = Unit
        })

        controller.setPin("1234")
        controller.setAgeRestriction(12)
        // The toggle comes after the PIN and age are set, and this single toggle is expected to
        // record exactly one true.
        controller.toggleChildMode()

        assertTrue(controller.isChildModeConfigured())
        assertTrue(controller.isChildMode)
        assertEquals(listOf(true), toggles)
        // The age 12 is expected back as a restriction whose name is "12+".
        assertEquals("12+", controller.getAgeRestriction()?.name)
        // first() takes the first value each flow emits, which here must already reflect the
        // stored state.
        assertEquals(true, controller.observeActive().first())
        assertEquals("1234", controller.observePin().first())
    }
}
