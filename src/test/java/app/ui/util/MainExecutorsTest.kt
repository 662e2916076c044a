/*
 * Checks that MainExecutors runs a task at once when called on the main thread. From another
 * thread it posts the task to the main looper, where it runs only after the looper is idled.
 */
package app.ui.util

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainExecutorsTest {

    @Test
    fun runsInlineOnMainThreadAndPostsFromOtherThreads() {
        val ran = mutableListOf<String>()
        MainExecutors.execute { ran += "main" }
        assertEquals(listOf("main"), ran)

        var otherIsMain = true
        val worker = Thread {
            otherIsMain = MainExecutors.isMainThread()
            MainExecutors.execute { ran += "worker" }
        }
        worker.start()
        worker.join()

        assertFalse(otherIsMain)
        // The worker's task is still queued at this point; it runs only when the main looper is
        // idled.
        assertEquals(listOf("main"), ran)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("main", "worker"), ran)
        assertTrue(MainExecutors.isMainThread())
    }
}
