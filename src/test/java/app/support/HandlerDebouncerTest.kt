/*
 * Exercises the debouncer on the main looper with a 500 ms window, recording in ran the order in
 * which actions actually ran. post runs on the next looper pass and replaces an action still
 * waiting. postDelayed keeps the first action of a window and runs it once the full delay has
 * passed. cancel drops whatever is waiting.
 */
package app.support

import android.app.Application
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class HandlerDebouncerTest {

    private val ran = mutableListOf<String>()
    private val debouncer = HandlerDebouncer(delayMillis = 500L)

    @Test
    fun postReplacesThePendingAction() {
        debouncer.post { ran += "first" }
        debouncer.post { ran += "second" }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("second"), ran)
    }

    @Test
    fun anActionPostedWhileAnotherRunsStillRuns() {
        debouncer.post {
            ran += "first"
            // Queued while first is still running; the test expects it to run after first rather
            // than be taken for the running action and dropped.
            debouncer.post { ran += "second" }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("first", "second"), ran)
    }

    @Test
    fun postDelayedKeepsTheFirstActionOfTheWindow() {
        debouncer.postDelayed { ran += "first" }
        debouncer.postDelayed { ran += "second" }
        // 499 ms is one short of the 500 ms delay, so nothing has run yet; the next 1 ms reaches
        // it and only first runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
        assertEquals(emptyList<String>(), ran)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf("first"), ran)
    }

    @Test
    fun cancelDropsThePendingAction() {
        debouncer.postDelayed { ran += "first" }
        debouncer.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        assertEquals(emptyList<String>(), ran)
    }
}
