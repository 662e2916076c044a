/*
 * A LinearLayoutManager that compares each requested scroll delta with the distance super actually
 * scrolled. It notifies the registered OnOverScrollListeners of the side that was overrun.
 */
package com.lanvivan.common.android.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OverScrollLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val listeners: MutableList<OnOverScrollListener> = mutableListOf()

    private fun dispatchOverScroll(delta: Int, scrollRange: Int) {
        // For example, a delta of 30 with only 10 scrolled gives 20 and reports END. A delta of
        // -30 with -10 scrolled gives -20 and reports START. A full scroll gives 0 and no
        // callback.
        val overScrollDistance = delta - scrollRange
        if (overScrollDistance > 0) {
            listeners.forEach {
                it.onOverScroll(OnOverScrollListener.Direction.END)
            }
        } else if (overScrollDistance < 0) {
            listeners.forEach {
                it.onOverScroll(OnOverScrollListener.Direction.START)
            }
        }
    }

    fun addOverScrollListener(onOverScrollListener: OnOverScrollListener) {
        // Listeners are kept in the order added; adding the same one twice makes it fire twice.
        listeners.add(onOverScrollListener)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // super returns the distance actually scrolled, which is less than dx in size when an edge
        // is reached.
        val realScrollRange = super.scrollHorizontallyBy(dx, recycler, state)
        dispatchOverScroll(dx, realScrollRange)
        return realScrollRange
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State?): Int {
        val realScrollRange = super.scrollVerticallyBy(dy, recycler, state)
        dispatchOverScroll(dy, realScrollRange)
        return realScrollRange
    }
}
