/*
 * Exposes the loader's accumulated items as an observable list. Each loaded page replaces the
 * snapshot in data, calls refresh and informs dataChangeListener. Reading an index reports that
 * index to the loader so it can prefetch nearby pages.
 */
package com.yandex.messaging.paging

import observable.ObservableList

abstract class PagedList(private val pagedLoader: PagedLoader) : ObservableList() {
    var data: List<Any>? = null
        private set

    var dataChangeListener: DataChangeListener? = null

    private val loaderCallback = object : PagedLoader.PageListener {
        override fun onPageLoaded(fullData: List<Any>, loadType: PagedLoader.LoadType, page: List<Any>) {
            data = fullData
            refresh()
            dataChangeListener?.onDataChanged(fullData)
        }

        override fun onStateChanged(loadType: PagedLoader.LoadType, loadState: PagedLoader.LoadState) {
            // Load state changes are ignored here.
        }
    }

    /**
     * The initial load is requested first, and attach then synchronously delivers the current
     * snapshot, possibly empty, before any posted results arrive.
     */
    init {
        pagedLoader.refresh()
        pagedLoader.attach(loaderCallback)
    }

    operator fun get(index: Int): Any? {
        pagedLoader.onIndexAccessed(index)
        // Throws when no page has arrived yet, when index is outside the snapshot, or when the
        // stored element is null.
        return data?.get(index) ?: throw IndexOutOfBoundsException()
    }

    fun indexOf(element: Any): Int = data?.indexOf(element) ?: -1

    override fun size(): Int {
        return data?.size ?: 0
    }

    interface DataChangeListener {
        fun onDataChanged(data: List<Any>)
    }
}
