package com.yandex.messaging.ui.chatlist

import android.content.Context
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Linear layout manager that keeps the last scroll state it saw with children, so state saved
 * after detach is not empty.
 */
internal class RecyclingStateCacheLayoutManager(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var savedState: Parcelable? = null

    init {
        // Called with true at construction; the cached state below relies on this setting.
        setRecycleChildrenOnDetach(true)
    }

    // Remember the state while the children still exist, before they are recycled on detach.
    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        savedState = super.onSaveInstanceState()
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state);
        // Once a layout completes, the fresh state supersedes the cache, so a stale position is
        // not restored later.
        savedState = null;
    }

    // Without children the fresh state is useless, so the cached one is returned instead.
    override fun onSaveInstanceState(): Parcelable? {
        val result = super.onSaveInstanceState()
        // E0() is taken as the child count here; when it is zero, the cache, if any, is
        // returned.
        if (childCount > 0) return result;
        return savedState ?: result;
    }
}
