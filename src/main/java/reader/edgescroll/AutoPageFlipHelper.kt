/*
 * Turns a drag pointer that lingers in a corner zone into a delayed page turn. The top-left zone
 * turns backward and the bottom-right zone turns forward. onMove is called for each pointer move
 * and onUp on release. Both share the current job, the flipping flag and the last pointer
 * position.
 */
package reader.edgescroll

import android.graphics.Point
import app.platform.launchSafe
import app.reader3.WebViewRectProvider
import app.util6.closableDelegate
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.utils.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import reader.drag.NavigationManager2

internal class AutoPageFlipHelper(
    private val navigationManager: NavigationManager2,
    private val metrics: WebViewRectProvider,
    private val coroutineScope: CoroutineScope,
    private val updateSelection: (Point) -> Unit,
) {

    /**
     * Set through closableDelegate; assigning null is how stopPageFlip drops the job.
     */
    private var pageFlipJob: Job? by closableDelegate()
    /**
     * True only during the short window right after a turn.
     */
    private var isFlipping: Boolean = false
    /**
     * Kept current by every move, so the post-flip selection update uses the newest position.
     */
    private var lastPoint: Point? = null

    fun isFlipping(): Boolean = isFlipping

    fun onMove(point: Point) {
        lastPoint = point
        when {
            isInTopLeftZone(point) -> {
                startPageFlip(forward = false)
            }

            isInBottomRightZone(point) -> {
                startPageFlip(forward = true)
            }

            else -> stopPageFlip()
        }
    }

    fun onUp() {
        lastPoint = null
        stopPageFlip()
    }

    private fun isInTopLeftZone(point: Point): Boolean {
        return point.x < EDGE_THRESHOLD && point.y < EDGE_THRESHOLD
    }

    private fun isInBottomRightZone(point: Point): Boolean {
        return point.x > metrics.viewportWidth - EDGE_THRESHOLD &&
            point.y > metrics.viewportHeight - EDGE_THRESHOLD
    }

    // Flips once after the pointer has stayed in a corner zone, then refreshes the selection.
    private fun startPageFlip(forward: Boolean) {
        // An active job is left alone, so moving inside the zone does not restart the 1200 ms
        // wait.
        if (pageFlipJob?.isActive == true) return
        pageFlipJob = launchSafe {
            delay(AUTO_PAGE_FLIP_DELAY_MS)
            // Example: the pointer enters a corner at 0 ms, the page turns at 1200 ms, the flag
            // stays true until about 1300 ms, and then the selection is refreshed.
            isFlipping = true
            if (forward) navigationManager.turnPageForward() else navigationManager.turnPageBackward()
            delay(AUTO_PAGE_FLIP_RESET_DELAY_MS)
            isFlipping = false
            // Skipped when onUp has already cleared lastPoint.
            lastPoint?.let(updateSelection)
        }
    }

    /**
     * Leaving a zone and releasing the pointer both come here.
     */
    private fun stopPageFlip() {
        pageFlipJob = null
        isFlipping = false
    }

    private fun launchSafe(block: suspend () -> Unit): Job =
        coroutineScope.launchSafe(action = { block() }) { e ->
            Logger.e(TAG, "launchSafe():", e)
        }

    companion object {
        private const val TAG = "AutoPageFlipHelper"
        private const val AUTO_PAGE_FLIP_DELAY_MS = 1200L
        private const val AUTO_PAGE_FLIP_RESET_DELAY_MS = 100L
        private val EDGE_THRESHOLD = 56.dp
    }

}
