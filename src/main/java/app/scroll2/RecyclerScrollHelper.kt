/*
 * Starts a smooth scroll through StepScrollListener, which may first jump near a distant target;
 * step scales that jump threshold.
 */
package app.scroll2

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

fun LinearLayoutManager.smoothScrollTo(context: Context, position: Int, step: Int = 2) {
    val scroller = StepScrollListener(context, this, step)
    scroller.targetPosition = position
    startSmoothScroll(scroller)
}
