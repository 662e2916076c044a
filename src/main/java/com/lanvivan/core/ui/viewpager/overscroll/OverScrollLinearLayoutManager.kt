/*
 * Reports scrolls the layout could not fully perform. After each horizontal or vertical scroll, it
 * compares the requested distance with the distance LinearLayoutManager actually moved. If they
 * differ, every registered listener is told which edge was hit.
 */
package com.lanvivan.core.ui.viewpager.overscroll

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OverScrollLinearLayoutManager(
    context: Context,
    @RecyclerView.Orientation orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val listeners = mutableListOf<OnOverScrollListener>()

    private fun dispatchOverScroll(delta: Int, scrollRange: Int) {
        // With dx = 30 and only 10 moved, diff is 20 and listeners get END. With dx = -30 and -10
        // moved, diff is -20 and they get START. A full scroll gives 0 and no call.
        val diff = delta - scrollRange
        listeners.run {
            when {
                diff > 0 -> forEach { it.onOverScroll(OnOverScrollListener.Direction.END) }
                diff < 0 -> forEach { it.onOverScroll(OnOverScrollListener.Direction.START) }
            }
        }
    }

    fun addOnOverScrollListener(onOverScrollListener: OnOverScrollListener) {
        listeners.add(onOverScrollListener)
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        val scrollRange = super.scrollHorizontallyBy(dx, recycler, state)
        dispatchOverScroll(dx, scrollRange)
        return scrollRange
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State?
    ): Int {
        val scrollRange = super.scrollVerticallyBy(dy, recycler, state)
        dispatchOverScroll(dy, scrollRange)
        return scrollRange
    }
}
