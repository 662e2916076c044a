/*
 * Shows one media browser tab as a paged RecyclerView list built from three adapters joined in
 * order: a skeleton adapter for the initial load, the data adapter, and a trailing page-state
 * adapter. A PagedLoader drives it through the PageListener callbacks. Loaded pages go to the data
 * adapter, INIT states go to the skeleton adapter and APPEND states go to the page-state adapter,
 * and each is followed by an empty-state update. onAttach attaches the loader, installs the
 * adapter and, for tabs with search, starts the flows that swap loaders by query. onDetach saves
 * the scroll position and releases the loader.
 */
package app.mediabrowser

import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import app.bricks.BaseBrick
import app.imageloader.DrawableLoader
import app.view.ChatInfoLayout
import app.view.ViewUtils
import com.yandex.alicekit.core.views.ConcatenatedAdapter
import com.yandex.alicekit.core.views.DividerDecoration
import com.yandex.messaging.AppResources
import com.yandex.messaging.paging.PagedAdapter
import com.yandex.messaging.paging.PagedLoader
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserState
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.debounce

abstract class MediaBrowserBrick(
    viewController: MediaBrowserTabView,
    dataAdapter: MediaBrowserAdapter,
    pagedLoaderFactory: PagedLoaderFactory,
    private val viewModel: MediaBrowserState,
    private val tab: MediaBrowserTab,
    forceIsEnabled: Boolean = true
) : BaseBrick(), PagedLoader.PageListener {

    companion object {
        /**
         * Delay in milliseconds, as passed to debounce, before a changed query triggers a refresh.
         */
        private const val SEARCH_DEBOUNCE: Long = 500
    }

    override val ui: MediaBrowserTabView = viewController
    private val dataAdapter: MediaBrowserAdapter = dataAdapter

    private val pagedLoaderForNoQuery = pagedLoaderFactory.createLoader("")
    private val pagedLoaderFactory: PagedLoaderFactory = pagedLoaderFactory

    /**
     * Current loader; only setLoader replaces it, so exactly one loader at a time reports to this
     * listener.
     */
    private var pagedLoader = pagedLoaderForNoQuery
    /**
     * Holds the layout manager state between onDetach and the next onAttach.
     */
    private var savedState: Parcelable? = null

    /**
     * Lazy, so the divider drawable is only loaded when the init block adds the decoration.
     */
    private val divider: DividerDecoration by lazy { createDivider() }
    /**
     * Its retry callback reruns the pages, and it also gets the skeleton visibility hook that the
     * page-state adapter lacks.
     */
    private val skeletonAdapter = createPageStateAdapter(
        withSkeleton = true,
        listener = { refreshPages() },
        setSkeletonVisibility = this::setSkeletonVisibility
    )
    private val pageStateAdapter = createPageStateAdapter(withSkeleton = false, listener = { retryLoading() })
    private val adapter = ConcatenatedAdapter()

    init {
        adapter.addAdapter(skeletonAdapter)
        adapter.addAdapter(dataAdapter)
        adapter.addAdapter(pageStateAdapter)
        // The layout manager and divider are only installed when this flag is set.
        if (forceIsEnabled) {
            val view = ui.recyclerView
            view.layoutManager = LinearLayoutManager(view.context)
            view.addItemDecoration(divider)
        }
    }

    private fun createDivider(): DividerDecoration {
        return DividerDecoration(DrawableLoader.getDrawable(ui.context, AppResources.drawable.msg_divider_item))
    }

    private fun updateEmptyState() {
        // Runs after every page load and state change, so the shown screen follows the combined
        // row count of all three adapters.
        if (adapter.itemCount == 0) {
            ui.showSearchEmptyState(!isSearchHidden())
        } else {
            ui.showNoData()
        }
    }

    private fun isSearchHidden(): Boolean {
        // Search counts as visible only when the tab supports search and a query is currently
        // selected.
        return !tab.searchEnabled || viewModel.selectedFlow.value == null
    }

    private fun loadItemAt(position: Int) {
        // The data adapter reports each bound position here, which lets the loader decide when to
        // fetch the next page.
        pagedLoader.onIndexAccessed(position)
    }

    private fun retryLoading() {
        pagedLoader.retry()
    }

    private fun refreshPages() {
        pagedLoader.retry()
    }

    private fun restoreScrollTransferState() {
        savedState?.let { state ->
            ui.recyclerView.layoutManager?.onRestoreInstanceState(state)
        }
        // Cleared after use, so a later attach without a fresh save does not reapply an old
        // position.
        savedState = null
    }

    private fun saveScrollTransferState() {
        savedState = ui.recyclerView.layoutManager?.onSaveInstanceState()
    }

    // Skeleton

    private fun setSkeletonVisibility(isVisible: Boolean) {
        if (isVisible) {
            ui.showSkeletonLater()
        } else {
            ui.hideSkeletonLater()
        }
    }

    // Paged loader

    private fun setLoader(loader: PagedLoader) {
        // Returning early avoids detaching and reattaching the same loader, for example when the
        // query maps back to the no-query loader.
        if (pagedLoader == loader) {
            return
        }

        // The old loader is detached before the new one attaches, so callbacks from a stale query
        // cannot reach this listener.
        pagedLoader.detach()
        pagedLoader = loader
        loader.attach(this)
    }

    private fun switchLoader(query: String?) {
        val loader = if (query == null) {
            pagedLoaderForNoQuery
        } else {
            // Falls back to the no-query loader when the factory yields no loader for the query.
            pagedLoaderFactory.createLoader(query) ?: pagedLoaderForNoQuery
        }
        setLoader(loader)
    }

    // Factories

    protected abstract fun createPageStateAdapter(
        withSkeleton: Boolean,
        listener: () -> Unit,
        setSkeletonVisibility: ((Boolean) -> Unit)? = null
    ): PagedAdapter

    // Getters

    protected fun getSkeletonAdapter(): PagedAdapter {
        return skeletonAdapter
    }

    protected fun getDataAdapter(): MediaBrowserAdapter {
        return dataAdapter
    }

    protected fun getConcatAdapter(): ConcatenatedAdapter {
        return adapter
    }

    protected fun getPageStateAdapter(): PagedAdapter {
        return pageStateAdapter
    }

    // Callbacks

    override fun onPageLoaded(
        data: List<Any>,
        loadType: PagedLoader.LoadType,
        items: List<Any>
    ) {
        dataAdapter.onPageLoaded(data, loadType, items)
        updateEmptyState()
    }

    override fun onConfigurationChanged(newConfiguration: Configuration) {
        super.onConfigurationChanged(newConfiguration)
        // The margin is reapplied because the dimension resource can resolve to a different value
        // in the new configuration.
        ViewUtils.setVerticalMargin(ui.noDataScreen, AppResources.dimen.media_browser_tech_screen_margin_vertical)
    }

    override fun onAttach() {
        super.onAttach()

        // The loader is refreshed before it is attached, then the saved scroll state is restored
        // once.
        pagedLoader.refresh()
        pagedLoader.attach(this)
        restoreScrollTransferState()

        dataAdapter.setPositionListener { position -> loadItemAt(position) }

        with(ui.recyclerView) {
            setAdapter(this@MediaBrowserBrick.adapter)
            setHasFixedSize(true)
        }

        if (tab.searchEnabled) {
            // Reacts to tab selection. Only emissions equal to this tab's ordinal pass, and each
            // is mapped to the currently selected query. For example, with ordinal 2 and "cat"
            // selected, emissions 1 then 2 produce one switch to the "cat" loader followed by a
            // refresh.
            TabChangeCollector(SearchQueryCollector(viewModel.pendingFlow, this), this)
                .onEach { switchLoader(it) }
                .onEach { pagedLoader.refresh() }
                .launchIn(brickScope)
            // The loader is switched at once, the refresh waits for the query to settle
            DebouncedQueryCollector(viewModel.selectedFlow, this)
                .onEach { switchLoader(it) }
                .debounce(SEARCH_DEBOUNCE)
                .onEach { pagedLoader.refresh() }
                .launchIn(brickScope)
        }
    }


    override fun onStateChanged(loadType: PagedLoader.LoadType, loadState: PagedLoader.LoadState) {
        when (loadType) {
            PagedLoader.LoadType.INIT -> skeletonAdapter.setLoadState(loadState)
            PagedLoader.LoadType.APPEND -> {
                // This is read before the page-state row changes. canScrollVertically(1) being
                // false means the list cannot move further down.
                val wasScrolledAtBottom = !ui.recyclerView.canScrollVertically(1)
                pageStateAdapter.setLoadState(loadState)

                if (loadState == PagedLoader.LoadState.ERROR && wasScrolledAtBottom) {
                    // Scrolls to the last row so the error row is visible. For example, with 21
                    // rows the list scrolls to position 20.
                    ui.recyclerView.scrollToPosition(adapter.itemCount - 1)
                }
            }
            else -> {}
        }
        updateEmptyState()
    }

    override fun onDetach() {
        // The scroll state is saved while the layout manager still has it, before the adapter is
        // cleared.
        saveScrollTransferState()
        super.onDetach()
        ui.recyclerView.adapter = null
        pagedLoader.detach()
    }

    /**
     * Passes query changes only while the pending tab is this tab. Typing "c", "ca", "cat" within
     * 500 ms switches the loader three times but triggers only one refresh.
     */
    private class DebouncedQueryCollector(
        private val source: Flow<String?>,
        private val brick: MediaBrowserBrick
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect(object : FlowCollector<String?> {
                override suspend fun emit(value: String?) {
                    if (brick.viewModel.pendingFlow.value == brick.tab.ordinal) {
                        collector.emit(value)
                    }
                }
            })
        }
    }

    /**
     * Keeps only the tab indices equal to this tab's ordinal.
     */
    private class SearchQueryCollector(
        private val source: Flow<Int?>,
        private val brick: MediaBrowserBrick
    ) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            source.collect(object : FlowCollector<Int?> {
                override suspend fun emit(value: Int?) {
                    if (value == brick.tab.ordinal) {
                        collector.emit(value)
                    }
                }
            })
        }
    }

    private class TabChangeCollector(
        private val source: Flow<Int?>,
        private val brick: MediaBrowserBrick
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect(object : FlowCollector<Int?> {
                override suspend fun emit(value: Int?) {
                    // The tab index itself is dropped; what is emitted is the query selected at
                    // that moment.
                    collector.emit(brick.viewModel.selectedFlow.value)
                }
            })
        }
    }
}
