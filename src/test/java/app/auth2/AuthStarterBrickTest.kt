/*
 * Tests AuthStarterBrick under Robolectric. A launch asked for before onResume is held back, then
 * started with its request code once onResume runs. Result callbacks are looked up by request
 * code, and onBrickDetach cancels every callback still registered. The tests see launches only
 * through the shadow activity's record of started activities.
 */
package app.auth2

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthStarterBrickTest {

    /**
     * The activity is already set up, but each brick is new and starts nothing until the test
     * itself calls onResume on it.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun launchRequestedWhileNotResumedWaitsForResume() {
        val brick = AuthStarterBrick(activity)
        brick.startActivityWhenReady(Intent("login"), 7)
        // Nothing may be started yet, because the brick has not been resumed.
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        brick.onResume()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("login", started.intent.action)
        assertEquals(7, started.requestCode)
    }

    @Test
    fun resultsGoToTheirRequestCodeAndDetachCancelsTheRest() {
        val brick = AuthStarterBrick(activity)
        val events = mutableListOf<String>()
        brick.addCallback(1, Recorder("one", events))
        brick.addCallback(2, Recorder("two", events))

        brick.onActivityResult(1, Activity.RESULT_OK, null)
        brick.onActivityResult(3, Activity.RESULT_OK, null)
        brick.onBrickDetach()
        brick.onActivityResult(2, Activity.RESULT_OK, null)

        // The expected list follows the calls in order. Code 1 gives "one" the value -1
        // (RESULT_OK). Code 3 matches no callback and adds nothing. Detach cancels both "one" and
        // "two", so delivering a result does not unregister its callback. Code 2 after detach
        // reaches no one.
        assertEquals(listOf("one:result:-1", "one:cancel", "two:cancel"), events)
    }

    /**
     * Writes "name:result:code" or "name:cancel" into one shared list, so the order across both
     * callbacks is checked by a single assertion.
     */
    private class Recorder(val name: String, val events: MutableList<String>) : AuthStarterBrick.ResultCallback {
        override fun onResult(resultCode: Int, data: Intent?) {
            events += "$name:result:$resultCode"
        }

        override fun onCancel() {
            events += "$name:cancel"
        }
    }
}
