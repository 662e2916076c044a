/*
 * Smooth scroller that, before scrolling, jumps the list near a distant target so the animated
 * part covers a bounded distance.
 */
package app.scroll2

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import kotlin.math.abs

class StepScrollListener(
    context: Context,
    private val layoutManager: LinearLayoutManager,
    private val step: Int
) : LinearSmoothScroller(context) {

    // When the target is far from the visible items, jump closer to it first
    override fun onStart() {
        super.onStart()
        val endPosition =
            if (layoutManager.reverseLayout) layoutManager.findLastVisibleItemPosition() else layoutManager.findFirstVisibleItemPosition()
        // Example: items 10..14 visible, step 2 gives max(5, 5)*2 = 10. Target 50 is 40 away, so
        // the list jumps to 40 and then scrolls smoothly.
        val maxOffset = (layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() + 1).coerceAtLeast(5) * step
        if (abs(endPosition - targetPosition) > maxOffset) {
            val nextFirstItemPosition =
                if (targetPosition < endPosition) targetPosition + maxOffset else targetPosition - maxOffset
            layoutManager.scrollToPositionWithOffset(nextFirstItemPosition, 0)
        }
    }
}
