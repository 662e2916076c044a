/*
 * Tests that ProgressTracker delivers each distinct change once to a handler that says it is on
 * the main thread. Only the first delivery is marked as the launch page.
 * ShadowLooper.idleMainLooper runs the work posted to the main looper, so assertions come only
 * after it has run.
 */
package app.bookprogress

import app.bookprogress.BookProgressChanges.LorleVikState
import app.bookprogress.BookProgressChanges.ProgressFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProgressTrackerTest {

    @Test
    fun mainThreadHandlerGetsEachNewChangeOnce() {
        val seen = mutableListOf<ProgressTracker.ProgressHandler.ProgressInfo>()
        val handler = object : ProgressTracker.ProgressHandler {
            override fun onProgressChanged(progressFragment: ProgressFragment, info: ProgressTracker.ProgressHandler.ProgressInfo) {
                seen += info
            }

            override fun isMainThread(): Boolean = true
        }
        val tracker = ProgressTracker()
        tracker.addHandlers(listOf(handler))
        // Runs any work that addHandlers posted before the first change is published.
        ShadowLooper.idleMainLooper()

        val change = changeAt(0.25)
        tracker.publishChange(change)
        // Publishing the same instance a second time delivers nothing new, so three publishes give
        // two entries.
        tracker.publishChange(change)
        tracker.publishChange(changeAt(0.30))
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("doc", "doc"), seen.map { it.documentUuid })
        assertTrue(seen[0].isLaunchPage)
        // Only the first delivery counts as the launch page.
        assertEquals(false, seen[1].isLaunchPage)
    }

    /**
     * Builds a confirmed change for document "doc" that is not an overscroll; only the fragment's
     * progress differs between calls.
     */
    private fun changeAt(progress: Double) = BookProgressChanges(
        ProgressFragment.InDocumentProgressFragment(progress, 0.0, progress + 0.01, 0.1, "a", "a"),
        LorleVikState.Idle,
        "doc",
        null,
        null,
        isLastPage = false,
        isConfirmed = true,
        isOverScroll = false,
    )
}
