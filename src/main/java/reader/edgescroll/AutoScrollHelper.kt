/*
 * Scrolls the web view while a drag pointer sits near the top or bottom edge, and keeps the
 * selection updated at the pointer. Each move picks a direction or stops. A running job is reused
 * only while the direction stays the same.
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
import reader.drag.NavigationManager2

internal class AutoScrollHelper(
    private val navigationManager: NavigationManager2,
    private val metrics: WebViewRectProvider,
    private val coroutineScope: CoroutineScope,
    private val updateSelection: (Point) -> Unit,
) {

    private var scrollJob: Job? by closableDelegate()
    private var scrollDown: Boolean = false
    private var lastPoint: Point? = null

    fun onMove(point: Point) {
        Logger.d(TAG, "handleMove()")
        lastPoint = point
        when {
            // The top check comes first, so it wins if the viewport is shorter than twice the
            // threshold.
            point.y < EDGE_THRESHOLD -> startScroll(scrollDown = false)
            point.y > (metrics.viewportHeight - EDGE_THRESHOLD) -> startScroll(scrollDown = true)
            else -> stopScroll()
        }
    }

    fun onUp() {
        Logger.d(TAG, "handleUp()")
        lastPoint = null
        stopScroll()
    }

    // Keeps scrolling until the pointer leaves the edge zone or is released.
    private fun startScroll(scrollDown: Boolean) {
        // A change of direction launches a new job in place of the old one.
        if (scrollJob?.isActive == true && this.scrollDown == scrollDown) return
        this.scrollDown = scrollDown
        scrollJob = launchSafe {
            // The loop has no delay of its own; its pace depends on scrollWebView. Each pass moves
            // the selection to the last pointer position.
            while (true) {
                navigationManager.scrollWebView(scrollDown, SCROLL_ZONE)
                lastPoint?.let(updateSelection)
            }
        }
    }

    private fun stopScroll() {
        scrollJob = null
    }

    private fun launchSafe(block: suspend () -> Unit): Job =
        coroutineScope.launchSafe(action = { block() }) { e ->
            Logger.e(TAG, "launchSafe():", e)
        }

    companion object {
        private const val TAG = "AutoScrollHelper"
        private val EDGE_THRESHOLD = 56.dp
        private val SCROLL_ZONE = 104.dp
    }
}
