/*
 * Turns a paging load state into a RecyclerView section made only of status rows: one row while
 * loading or after an error, and none when idle or complete. setLoadState records the new state
 * and tells RecyclerView what changed. The final adapter overrides take count, view type, creation
 * and binding from currentLoadState, and subclasses supply and bind the actual views.
 */
package com.yandex.messaging.paging

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class PagedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var loadState = PagedLoader.LoadState.IDLE

    abstract fun onCreateLoadStateViewHolder(parent: ViewGroup, loadState: PagedLoader.LoadState): RecyclerView.ViewHolder
    abstract fun onBindLoadStateViewHolder(holder: RecyclerView.ViewHolder, loadState: PagedLoader.LoadState)
    open fun loadStateViewType(state: PagedLoader.LoadState) = 0

    /** Whether [viewType] is one of this adapter's rows: its loading or its error row. */
    operator fun contains(viewType: Int): Boolean =
        viewType == loadStateViewType(PagedLoader.LoadState.LOADING) ||
            viewType == loadStateViewType(PagedLoader.LoadState.ERROR)

    /**
     * A repeated state returns early; otherwise the change is reported by comparing the row count
     * and view type of the old and new state.
     */
    open fun setLoadState(value: PagedLoader.LoadState) {
        val oldState = loadState
        if (oldState == value) return
        val oldCount = loadStateItemCount(oldState)
        val newCount = loadStateItemCount(value)
        val oldViewType = loadStateViewType(loadState)
        val newViewType = loadStateViewType(value)

        loadState = value

        if (oldCount == newCount && oldViewType == newViewType) {
        } else {
            // The status row always sits at position 0, so a change is reported as removing the
            // old row and then inserting the new one: LOADING to IDLE removes 1 and inserts 0, and
            // IDLE to ERROR removes 0 and inserts 1.
            if (oldCount > 0) notifyItemRangeRemoved(0, oldCount)
            if (newCount > 0) notifyItemRangeInserted(0, newCount)
        }
    }

    final override fun getItemCount(): Int {
        return loadStateItemCount(currentLoadState())
    }

    final override fun getItemViewType(position: Int): Int {
        return loadStateViewType(currentLoadState())
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindLoadStateViewHolder(holder, currentLoadState())
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateLoadStateViewHolder(parent, currentLoadState())
    }

    /**
     * Only LOADING and ERROR produce a row; IDLE and COMPLETE give zero items.
     */
    open fun loadStateItemCount(state: PagedLoader.LoadState): Int {
        if (state == PagedLoader.LoadState.LOADING || state == PagedLoader.LoadState.ERROR) return 1
        return 0
    }

    /**
     * All four final overrides read the state through this, so a subclass that overrides it
     * changes what is counted, typed, created and bound.
     */
    open fun currentLoadState() = loadState
}
