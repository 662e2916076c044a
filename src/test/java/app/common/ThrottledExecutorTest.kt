/*
 * Posts two tasks in a row to a ThrottledExecutor built with 500L and the main looper, then lets
 * simulated time pass, expecting both tasks to run in posting order.
 */
package app.common

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ThrottledExecutorTest {

    @Test
    fun aSecondPostQueuedBehindAnImmediateRunStillRuns() {
        val looper = Looper.getMainLooper()
        val executor = ThrottledExecutor(500L, looper)
        val ran = mutableListOf<Int>()

        executor.post { ran += 1 }
        executor.post { ran += 2 }
        // One simulated second is expected to cover any delay the throttle adds to the second
        // task.
        shadowOf(looper).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf(1, 2), ran)
    }
}
