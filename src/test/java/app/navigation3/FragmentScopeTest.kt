/*
 * Checks that the scope FragmentPresenterFactory.newInstance builds for a fragment follows the
 * fragment's lifecycle: actions registered with doOnDestroy run once and coroutines launched in it
 * are cancelled when the hosting activity is destroyed. Both dispatchers run on the main looper,
 * so the test drives all work by idling that looper.
 */
package app.navigation3

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.factories.CoroutineDispatchers
import app.factories.ScopeProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FragmentScopeTest {

    @Test
    fun destroyingTheFragmentRunsDestroyActionsAndCancelsItsCoroutines() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = Fragment()
        // commitNow attaches the fragment synchronously, so it is already added when the scope is
        // built.
        controller.get().supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        val dispatchers = CoroutineDispatchers(Looper.getMainLooper(), Looper.getMainLooper())
        val scope = FragmentPresenterFactory.newInstance(fragment, ScopeProvider(dispatchers), dispatchers)

        var destroyed = 0
        scope.doOnDestroy { destroyed++ }
        val job: Job = scope.launch { awaitCancellation() }
        // Idling runs the launched coroutine up to its suspension; before destruction it stays
        // active and no destroy action has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(job.isActive)
        assertEquals(0, destroyed)

        // Destroying the activity takes the fragment down with it; the looper is idled again so
        // the resulting work runs before the checks.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, destroyed)
        assertTrue(job.isCancelled)
    }
}
