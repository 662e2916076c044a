package com.yandex.messaging.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over the items a [PagedLoader] has loaded. Reading an item tells the loader which
 * index was shown, so it prefetches the next page. Written from its callers (PollVotersAdapter:
 * `loader`, `getItem`); the package's [PagedAdapter] is the load-state row adapter.
 */
abstract class PagedDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    val loader: PagedLoader,
    private val itemCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>(), PagedLoader.PageListener {

    private var items: List<T> = emptyList()

    init {
        loader.attach(this)
    }

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int): T {
        loader.onIndexAccessed(position)
        return items[position]
    }

    /** Runs on the loader's main handler; the pages are small, so the diff is computed in place. */
    @Suppress("UNCHECKED_CAST")
    override fun onPageLoaded(fullData: List<Any>, loadType: PagedLoader.LoadType, page: List<Any>) {
        val old = items
        val new = fullData as List<T>
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int) = itemCallback.areItemsTheSame(old[oldPos], new[newPos])
            override fun areContentsTheSame(oldPos: Int, newPos: Int) = itemCallback.areContentsTheSame(old[oldPos], new[newPos])
        })
        items = new
        diff.dispatchUpdatesTo(this)
    }

    override fun onStateChanged(loadType: PagedLoader.LoadType, loadState: PagedLoader.LoadState) = Unit
}
