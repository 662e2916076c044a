/*
 * Drives a real ChildModeController over Robolectric-backed Preferences and checks that
 * ParentalRestrictionRepository's state flow reads false while child mode is off and true once it
 * is on. The SessionManager is a proxy that answers only `getSessionFlow`, with a flow holding
 * null, so the repository sees no session; any other call fails the test. The test ends by
 * switching child mode back off and clearing its settings.
 */
package app.session.restriction

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.childmode.ChildModeController
import auth.SessionManager
import childmode.ChildAnalyticsHelper
import com.lanvivan.core.storage.preferences.base.Preferences
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The restriction's state flow, which the loyalty widget and the assistant tab combine as a Boolean. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ParentalRestrictionRepositoryTest {

    @Test
    fun theStateFlowTellsWhetherChildModeRestricts() = runBlocking {
        Preferences.init(ApplicationProvider.getApplicationContext<Context>())
        // Analytics callbacks are no-ops, so toggling and age changes report nothing.
        val childMode = ChildModeController(object : ChildAnalyticsHelper {
            override fun trackDalteTiaToggle(enabled: Boolean) = Unit
            override fun trackDalteTiaAge(oldAge: Int?, newAge: Int) = Unit
        })
        val noSession = Proxy.newProxyInstance(SessionManager::class.java.classLoader, arrayOf(SessionManager::class.java)) { _, m, _ ->
            if (m.name == "getSessionFlow") MutableStateFlow(null) else error("not asked: ${m.name}")
        } as SessionManager
        // Built after Preferences is initialised, on the same controller the test toggles.
        val repository = ParentalRestrictionRepository(noSession, childMode)
        // The preferences outlive a test: start from child mode off.
        if (childMode.isChildModeActive()) childMode.toggleChildMode()

        // `first()` takes the flow's value at the moment of the call, so each assertion reads the
        // state left by the steps before it.
        assertEquals(false, repository.getStateFlow().first())
        // A PIN and an age limit are set before child mode is switched on.
        childMode.setPin("1234")
        childMode.setAgeRestriction(12)
        childMode.toggleChildMode()
        assertEquals(true, repository.getStateFlow().first())
        childMode.toggleChildMode()
        childMode.clear()
    }
}
