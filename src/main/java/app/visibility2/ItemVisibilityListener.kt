/*
 * When scrolling comes to rest, calls back with the view and position of each item that is fully
 * visible. If throttling is enabled, a check that comes within 100 ms of the last check that
 * passed is skipped. checkVisibleItems runs the same check on demand.
 */
package app.visibility2

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemVisibilityListener(
    private val throttleEnabled: Boolean = false,
    private val onItemShown: (View, position: Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    private var lastCheckTime: Long = 0

    private fun isThrottled(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Only a check that passes updates lastCheckTime, so with the last pass at t, a check at
        // t+50 is skipped and one at t+120 passes.
        if (now - lastCheckTime < 100) {
            return true
        }
        lastCheckTime = now
        return false
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return

        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return

        if (throttleEnabled && isThrottled()) return

        for (i in lm.findFirstCompletelyVisibleItemPosition()..lm.findLastCompletelyVisibleItemPosition()) {
            // If no view holder is bound at that position, the lookup gives null and the position
            // is skipped.
            recyclerView.findViewHolderForAdapterPosition(i)?.itemView?.let { onItemShown(it, i) }
        }
    }

    // Reports the currently visible items without waiting for a scroll
    fun checkVisibleItems(recyclerView: RecyclerView) {
        // This goes through the idle path, so the throttle still applies when it is enabled.
        onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
    }
}
