/*
 * Checks that only the first detector built on a fresh application context reports a first start.
 */
package app.startup

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppUpdateDetectorTest {

    @Test
    fun onlyTheFirstStartOfTheInstalledVersionCountsAsFirst() {
        val context = RuntimeEnvironment.getApplication()

        assertTrue(AppUpdateDetector(context).isFirstStart())
        // A second instance answers false, so whatever marks the start as seen outlives the first
        // detector object.
        assertFalse(AppUpdateDetector(context).isFirstStart())
    }
}
