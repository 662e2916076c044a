/*
 * Pages a DataSource2 into one growing item list and tracks a separate load state for the initial,
 * forward and backward loads. Loads start from refresh, or from onIndexAccessed when an accessed
 * index comes within prefetchDistance of either end. Results and errors are posted to mainHandler,
 * where applyResult merges pages into items and starts further loads while demand remains. Each
 * state change and merged page is posted to a weakly held listener, and attach replays the current
 * snapshot and states to it synchronously.
 */
package com.yandex.messaging.paging

import android.os.Handler
import java.lang.ref.WeakReference

class PagedLoader(
    private val dataSource: DataSource2,
    private val mainHandler: Handler,
    private val pageSize: Int,
    private val prefetchDistance: Int,
    private val minLoadDelay: Long = 0
) {
    companion object {
        const val defaultPageSize = 8
    }

    interface PageListener {
        fun onPageLoaded(fullData: List<Any>, loadType: LoadType, page: List<Any>)
        fun onStateChanged(loadType: LoadType, loadState: LoadState)
    }

    enum class LoadState {
        IDLE, LOADING, ERROR, COMPLETE
    }

    enum class LoadType {
        INIT, APPEND, PREPEND
    }

    private val items = mutableListOf<Any>()
    private var initState = LoadState.IDLE
    private var appendState = LoadState.IDLE
    private var prependState = LoadState.IDLE
    /**
     * Count of items still wanted before the first item or after the last one. onIndexAccessed
     * raises it, and each merged page lowers it by that page's size.
     */
    private var prependRemaining = 0
    private var appendRemaining = 0
    /**
     * The loader holds the listener only weakly, so something else must keep it reachable or it
     * stops receiving updates.
     */
    private var listenerRef: WeakReference<PageListener>? = null

    /**
     * Only load types currently in ERROR are reset to IDLE and reissued, each on its own. Prepend
     * and append retries read the first or last item, so they need items to be non-empty.
     */
    fun retry() {
        if (initState == LoadState.ERROR) {
            setLoadState(LoadType.INIT, LoadState.IDLE)
            loadInitial()
        }
        if (prependState == LoadState.ERROR) {
            setLoadState(LoadType.PREPEND, LoadState.IDLE)
            loadPreviousPage()
        }
        if (appendState == LoadState.ERROR) {
            setLoadState(LoadType.APPEND, LoadState.IDLE)
            loadNextPage()
        }
    }

    /**
     * A newly attached listener catches up immediately: it gets the current snapshot as an INIT
     * load with an empty page, then all three states, without going through mainHandler.
     */
    fun attach(callback: PageListener) {
        listenerRef = WeakReference(callback)
        notifyData(LoadType.INIT, listOf())
        notifyState(LoadType.INIT, initState)
        notifyState(LoadType.PREPEND, prependState)
        notifyState(LoadType.APPEND, appendState)
    }

    /**
     * States are reset straight to IDLE without notifying the listener, so a listener keeps seeing
     * LOADING until its next state change arrives.
     */
    fun cancel() {
        dataSource.cancel()
        if (initState == LoadState.LOADING) {
            initState = LoadState.IDLE
        }
        if (appendState == LoadState.LOADING) {
            appendState = LoadState.IDLE
        }
        if (prependState == LoadState.LOADING) {
            prependState = LoadState.IDLE
        }
    }

    fun refresh() {
        loadInitial()
    }

    /**
     * Example with prefetchDistance 3 and 20 items: index 18 gives prependMissing -15 and
     * appendMissing 1, so appendRemaining becomes at least 1 and a next page is requested.
     * coerceAtLeast keeps the larger of the new and pending demand, so an access never lowers it.
     */
    fun onIndexAccessed(index: Int) {
        val prependMissing = prefetchDistance - index
        val appendMissing = index + prefetchDistance - items.size

        prependRemaining = prependMissing.coerceAtLeast(prependRemaining)
        if (prependRemaining > 0) loadPreviousPage()

        appendRemaining = appendMissing.coerceAtLeast(appendRemaining)
        if (appendRemaining > 0) loadNextPage()
    }

    fun detach() {
        listenerRef = null
        cancel()
    }

    /**
     * The IDLE guard allows one append at a time and blocks it after COMPLETE or ERROR. The last
     * item must exist, or the lookup throws.
     */
    private fun loadNextPage() {
        if (appendState != LoadState.IDLE) return
        setLoadState(LoadType.APPEND, LoadState.LOADING)
        val lastKey = dataSource.getKey(getLastItem())

        dataSource.loadAfter(lastKey, pageSize, object : DataSource2.LoadCallback {
            override fun onResult(result: DataSource2.Result) {
                postResultDelayed(LoadType.APPEND, result, 0)
            }

            override fun onError(code: Int) {
                postError(LoadType.APPEND)
            }
        })
    }

    /**
     * The request time is captured so InitialLoadCallback can stretch a fast load to at least
     * minLoadDelay.
     */
    private fun loadInitial() {
        if (initState != LoadState.IDLE) return
        setLoadState(LoadType.INIT, LoadState.LOADING)
        val requestTime = System.currentTimeMillis()
        dataSource.loadInitial(InitialLoadCallback(requestTime))
    }

    /**
     * Mirrors loadNextPage for the front of the list, keyed by the first item.
     */
    private fun loadPreviousPage() {
        if (prependState != LoadState.IDLE) return
        setLoadState(LoadType.PREPEND, LoadState.LOADING)
        val firstKey = dataSource.getKey(getFirstItem())

        dataSource.loadBefore(firstKey, pageSize, object : DataSource2.LoadCallback {
            override fun onResult(result: DataSource2.Result) {
                postResultDelayed(LoadType.PREPEND, result, 0)
            }

            override fun onError(code: Int) {
                postError(LoadType.PREPEND)
            }
        })
    }

    /**
     * The field changes at once, but the listener hears about it only later through mainHandler.
     */
    private fun setLoadState(type: LoadType, state: LoadState) {
        when (type) {
            LoadType.INIT -> initState = state
            LoadType.APPEND -> appendState = state
            LoadType.PREPEND -> prependState = state
        }
        postState(type, state)
    }

    private fun getFirstItem() = items[0]
    private fun getLastItem() = items[items.size - 1]

    private fun setError(type: LoadType) {
        setLoadState(type, LoadState.ERROR)
    }

    private fun postError(type: LoadType) {
        mainHandler.post { setError(type) }
    }

    private inner class InitialLoadCallback(private val startTime: Long) : DataSource2.LoadCallback {
        override fun onResult(result: DataSource2.Result) {
            val timeSpent = System.currentTimeMillis() - startTime
            // With minLoadDelay 500 and a load taking 120 ms, the result waits 380 ms; a load
            // taking 700 ms gives a negative value, clamped to 0.
            val delayed = (minLoadDelay - timeSpent).coerceAtLeast(0)
            postResultDelayed(LoadType.INIT, result, delayed)
        }

        override fun onError(code: Int) {
            postError(LoadType.INIT)
        }
    }

    /**
     * All merging runs on mainHandler's thread, whichever thread the data source answers on.
     */
    private fun postResultDelayed(type: LoadType, result: DataSource2.Result, delay: Long) {
        mainHandler.postDelayed({ applyResult(type, result) }, delay)
    }

    private fun applyResult(type: LoadType, result: DataSource2.Result) {
        when (type) {
            LoadType.INIT -> {
                // An initial result replaces everything. PREPEND and APPEND are marked COMPLETE
                // only when no further page exists; otherwise their states stay as they were.
                items.clear()
                items.addAll(result.page)
                setLoadState(LoadType.INIT, LoadState.COMPLETE)
                if (!result.hasPrev) {
                    setLoadState(LoadType.PREPEND, LoadState.COMPLETE)
                }
                if (!result.hasNext) setLoadState(LoadType.APPEND, LoadState.COMPLETE)
            }
            LoadType.APPEND -> {
                // An empty page ends appending and returns before postData, so the listener gets a
                // state change but no data.
                if (result.page.isEmpty()) {
                    setLoadState(LoadType.APPEND, LoadState.COMPLETE)
                    return
                }
                items.addAll(result.page)
                val newState = if (result.hasNext) LoadState.IDLE else LoadState.COMPLETE
                setLoadState(LoadType.APPEND, newState)
                // Demand left over after this page triggers another load. Example: appendRemaining
                // 10 and a page of 8 leaves 2 and loads again, if appendState went back to IDLE.
                appendRemaining -= result.page.size
                if (appendRemaining > 0) loadNextPage()
            }
            LoadType.PREPEND -> {
                if (result.page.isEmpty()) {
                    setLoadState(LoadType.PREPEND, LoadState.COMPLETE)
                    return
                }
                // Earlier items go in front, which shifts every existing index by the page size.
                items.addAll(0, result.page)
                val newState = if (result.hasPrev) LoadState.IDLE else LoadState.COMPLETE
                setLoadState(LoadType.PREPEND, newState)
                prependRemaining -= result.page.size
                if (prependRemaining > 0) loadPreviousPage()
            }
        }
        postData(type, result.page)
    }

    private fun postData(type: LoadType, list: List<Any>) {
        // The copy freezes the list as it is now, so later merges before the post runs do not
        // change what this listener call sees.
        val fullData = ArrayList(items)
        mainHandler.post { listenerRef?.get()?.onPageLoaded(fullData, type, list) }
    }

    private fun notifyData(type: LoadType, list: List<Any>) {
        // Unlike postData, this calls the listener synchronously on the caller's thread.
        listenerRef?.get()?.onPageLoaded(ArrayList(items), type, list)
    }

    private fun postState(type: LoadType, state: LoadState) {
        mainHandler.post { listenerRef?.get()?.onStateChanged(type, state) }
    }

    private fun notifyState(type: LoadType, state: LoadState) {
        listenerRef?.get()?.onStateChanged(type, state)
    }
}
