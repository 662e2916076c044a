/*
 * A RecyclerView that pages in more data. While the state is WAITING, a scroll listener calls
 * loadMore once the last visible item nears the end of the list. loadMore sets LOADING and runs
 * the caller's action. The caller reports the outcome through updateState, which sets the next
 * state and shows it on the loader view when the adapter is empty, and on the adapter otherwise.
 * Saved state bundles the base RecyclerView state with the layout manager state; the latter is
 * held until the next updateState. The scroll check needs one of the three checked layout managers
 * to be set.
 */
package com.lanvivan.app.views.base

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.R
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.utils.attachRecyclerView
import com.lanvivan.core.ui.utils.getDimensionPixelSize
import com.lanvivan.core.ui.view.loader.LoaderStateListener
import com.lanvivan.core.ui.view.loader.LoaderView
import com.google.android.flexbox.FlexboxLayoutManager
import ui.recycler.adapter.BaseRecyclerAdapter
import ui.recycler.adapter.LoaderAdapter
import helpers.HeaderOffsetHelper

class LoadableRecyclerView(context: Context, attributeSet: AttributeSet?) : RecyclerView(context, attributeSet) {

    companion object {

        // Loading starts once the last visible item is this close to the end of the list.
        private const val LOAD_THRESHOLD = 4

        /**
         * Bundle keys under which onSaveInstanceState stores the base state and the layout manager
         * state separately.
         */
        private const val LAYOUT_MANAGER_KEY = "layout_manager"
        private const val RECYCLER_STATE_KEY = "recycler_state"
    }

    /**
     * Set by setLoadMoreAction; while null, loadMore only changes state.
     */
    private var loadMoreAction: (() -> Unit)? = null
    /**
     * Set by setLoaderView; while null, status is shown only through the adapter.
     */
    private var loaderView: LoaderStateListener? = null
    /**
     * Placeholder until setLoadableAdapter: it reports not empty with zero items and ignores
     * loading and error calls.
     */
    private var adapter: LoaderAdapter = createDefaultAdapter()

    init {
        setHasFixedSize(true)
        // Turns off change animations so items updated in place are redrawn without a crossfade.
        setItemAnimatorEnabled(false)
        attachRecyclerView()
    }

    /**
     * Read and written from the scroll listener and updateState, which both lock this view.
     */
    @Volatile
    private var state: State = State.WAITING
    /**
     * Layout manager state from onRestoreInstanceState, kept until restoreLayoutState applies it
     * once data has been reported.
     */
    private var savedLayoutState: Parcelable? = null


    private val scrollListener = object : OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Uses the same monitor as the synchronized updateState, so a state report and the
            // threshold check cannot interleave.
            synchronized(this@LoadableRecyclerView) {
                if (state == State.WAITING) {
                    // A missing layout manager also lands in the throwing branch.
                    val lastVisiblePosition = when (val manager = layoutManager) {
                        is FlexboxLayoutManager -> manager.findLastVisibleItemPosition()
                        is GridLayoutManager -> manager.findLastVisibleItemPosition()
                        is LinearLayoutManager -> manager.findLastVisibleItemPosition()
                        else -> throw IllegalStateException("Layout manager not checked")
                    }

                    // With 20 items, loading starts once position 16 or later is visible. With 0
                    // items, the last visible position is -1 and the check 0 - 4 <= -1 holds, so
                    // an empty list requests data at once.
                    if (adapter.itemCount - LOAD_THRESHOLD <= lastVisiblePosition) {
                        loadMore()
                    }
                }
            }
        }
    }

    fun setScrollBarEnabled(visibility: Boolean = true): LoadableRecyclerView {
        isVerticalScrollBarEnabled = visibility
        return this
    }


    private fun createDefaultAdapter(): LoaderAdapter {
        return object : LoaderAdapter {

            override fun isEmpty(): Boolean = false
            override fun getItemCount(): Int = 0

            override fun showError(throwable: Throwable) = Unit
            override fun setLoading(show: Boolean) = Unit
        }
    }

    /**
     * An error takes precedence, then loading, then the end of the list. For example, isLoading
     * true with hasMoreItems false still shows loading. The pending layout state is applied
     * afterwards, so a restored scroll position waits for the first report.
     */
    @Synchronized
    fun updateState(isLoading: Boolean, error: Throwable?, hasMoreItems: Boolean) {
        if (error != null) showError(error)
        else {
            when {
                isLoading -> showLoading()
                !hasMoreItems -> showEndState()
                else -> resetLoading()
            }
        }
        restoreLayoutState()
    }


    /**
     * Only LOADING returns to WAITING; ERROR and NO_MORE are kept. The threshold check is then
     * re-run with zero deltas, so if the new page does not fill the screen, the next page loads
     * without a scroll.
     */
    private fun resetLoading() {
        if (state == State.LOADING) state = State.WAITING
        loaderView?.showLoading()
        setAdapterLoading(false)
        scrollListener.onScrolled(this@LoadableRecyclerView, 0, 0)
    }

    /**
     * ERROR stops the scroll trigger but still lets loadMore retry. With an empty adapter the
     * loader view shows the error. Otherwise the adapter shows it in a later post.
     */
    private fun showError(throwable: Throwable) {
        state = State.ERROR
        if (adapter.isEmpty()) {
            loaderView?.showError(throwable)
        } else {
            loaderView?.showLoading()
            post { adapter.showError(throwable) }
        }
    }

    /**
     * LOADING blocks both the scroll trigger and loadMore until updateState reports again.
     */
    private fun showLoading() {
        state = State.LOADING
        if (adapter.isEmpty()) {
            loaderView?.hideLoader()
        } else {
            loaderView?.showLoading()
            setAdapterLoading(true)
        }
    }

    /**
     * Neither scrolling nor loadMore leaves NO_MORE; only a later updateState with an error or
     * loading does.
     */
    private fun showEndState() {
        state = State.NO_MORE
        if (adapter.isEmpty()) loaderView?.showContent()
        else loaderView?.showLoading()
        setAdapterLoading(isLoading = false)
    }


    // Params that are neither RecyclerView nor margin params are turned into flexbox params.
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return when (lp) {
            is RecyclerView.LayoutParams,
            is MarginLayoutParams -> super.generateLayoutParams(lp)
            else -> FlexboxLayoutManager.LayoutParams(lp)
        }
    }


    /**
     * Pads the start and end by default_padding_normal through HeaderOffsetHelper.
     */
    fun addSpacingDecoration(): LoadableRecyclerView {
        val spacing = context.getDimensionPixelSize(R.dimen.default_padding_normal)
        HeaderOffsetHelper.setStartOffset(this, spacing)
        HeaderOffsetHelper.setEndOffset(this, spacing)

        return this
    }

    /**
     * A null listener is ignored.
     */
    fun addScrollListener(onScrollListener: OnScrollListener?): LoadableRecyclerView {
        onScrollListener?.let { addOnScrollListener(it) }
        return this
    }


    /**
     * A LoaderView's retry goes to loadMore, so it only acts in WAITING or ERROR.
     */
    fun setLoaderView(loaderView: LoaderStateListener): LoadableRecyclerView {
        this.loaderView = loaderView
        if (loaderView is LoaderView) {
            loaderView.withRetryAction(::loadMore)
        }
        return this
    }

    fun setItemAnimatorEnabled(isEnabled: Boolean): LoadableRecyclerView {
        // Only a SimpleItemAnimator is affected; any other animator is left unchanged.
        val itemAnimator = itemAnimator as? androidx.recyclerview.widget.SimpleItemAnimator
        itemAnimator?.supportsChangeAnimations = isEnabled
        return this
    }

    /**
     * State is set to LOADING before the action runs, so a scroll or retry triggered during the
     * action does not start a second request.
     */
    fun loadMore() {
        if (state == State.WAITING || state == State.ERROR) {
            showLoading()
            loadMoreAction?.invoke()
        }
    }

    /**
     * Applied once and then cleared, so later updateState calls do not jump the scroll position
     * back.
     */
    fun restoreLayoutState() {
        savedLayoutState?.let { state ->
            layoutManager?.onRestoreInstanceState(state)
            savedLayoutState = null
        }
    }

    /**
     * Unpacks the bundle written by onSaveInstanceState; state that is not a bundle passes to the
     * base class unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        @Suppress("NAME_SHADOWING")
        var state = state
        if (state is Bundle) {
            savedLayoutState = state.getParcelable(LAYOUT_MANAGER_KEY)
            state = state.getParcelable(RECYCLER_STATE_KEY)
        }
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable(RECYCLER_STATE_KEY, super.onSaveInstanceState())
        bundle.putParcelable(LAYOUT_MANAGER_KEY, layoutManager?.onSaveInstanceState())
        return bundle
    }

    fun setGridLayout(columnsNumber: Int, getSpanSizeFunc: (Int) -> Number): LoadableRecyclerView {
        val gridLayoutManager = GridLayoutManager(context, columnsNumber)
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            override fun getSpanSize(position: Int): Int {
                // toInt truncates, so a span size of 1.5 becomes 1.
                return getSpanSizeFunc.invoke(position).toInt()
            }
        }
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup)
        layoutManager = gridLayoutManager
        return this
    }

    fun setLinearLayout(): LoadableRecyclerView {
        layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        return this
    }


    // Flings run at 80% of the requested velocity.
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // toInt truncates toward zero: 1000 becomes 800, and -1001 becomes -800.
        val modifiedVelocityX = (velocityX * 0.8).toInt()
        val modifiedVelocityY = (velocityY * 0.8).toInt()
        return super.fling(modifiedVelocityX, modifiedVelocityY)
    }

    fun setLoadMoreAction(onLoadMoreAction: () -> Unit): LoadableRecyclerView {
        loadMoreAction = onLoadMoreAction
        // Removing before adding keeps repeated calls from registering the listener twice.
        removeOnScrollListener(scrollListener)
        addOnScrollListener(scrollListener)
        return this
    }

    fun setLoadableAdapter(adapter: LoaderAdapter): LoadableRecyclerView {
        // The adapter must also be a RecyclerView.Adapter, or this cast throws.
        val recyclerAdapter = adapter as Adapter<*>
        super.setAdapter(recyclerAdapter)
        // A one-shot observer: the first insertion at position 0 scrolls to the top and
        // unregisters it. Insertions elsewhere leave it in place.
        recyclerAdapter.registerAdapterDataObserver(object : AdapterDataObserver() {

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    scrollToPosition(0)
                    recyclerAdapter.unregisterAdapterDataObserver(this)
                }
            }
        })
        this.adapter = adapter
        if (adapter is BaseRecyclerAdapter) {
            // Tapping the adapter's error item retries through loadMore.
            adapter.onErrorClick { loadMore() }
        }
        return this
    }

    fun setSafeLinearLayout(): LoadableRecyclerView {
        layoutManager = SafeLinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        return this
    }


    private fun setAdapterLoading(isLoading: Boolean) {
        // When a layout is being computed the call is deferred with post instead of changing the adapter
        // immediately.
        if (isComputingLayout) post { adapter.setLoading(isLoading) }
        else adapter.setLoading(isLoading)
    }


    /**
     * WAITING goes to LOADING through loadMore or updateState. LOADING goes back to WAITING only
     * through resetLoading.
     */
    private enum class State {
        WAITING, LOADING, ERROR, NO_MORE
    }


    private class SafeLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

        /**
         * An IndexOutOfBoundsException during layout ends that pass and is logged at ERROR level
         * when Logger.minPriority allows, instead of being thrown.
         */
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
            @Suppress("TooGenericExceptionCaughtSafe", "TooGenericExceptionCaught")
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "LoadableRecyclerView", "onLayoutChildren():", e)
                }
            }
        }
    }
}
