/*
 * A pages view that hosts one fling-capable RecyclerView filling the whole container and hands
 * every touch event straight to it. Scroll-state changes, scroll deltas and end overscroll from
 * that recycler are all turned into OnPositionChangeListener calls. Each call carries the first
 * and last visible item positions plus idle and overscroll flags. Navigation methods turn a page
 * number into an adapter position through the adapter's pagesMapper before scrolling. Subclasses
 * choose the recycler type by overriding createRecyclerView.
 */
package com.lanvivan.reader.comics.ui.views.container.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.utils.attachRecyclerView
import com.lanvivan.core.ui.utils.setPadding
import com.lanvivan.core.ui.viewpager.overscroll.OnOverScrollListener
import com.lanvivan.core.ui.viewpager.overscroll.OverScrollLinearLayoutManager
import alnorel.FlingScaleRecyclerView
import kotlin.math.max
import kotlin.math.min
import app.comics.pages.AbsPagesView
import app.comics.pages.PageAdapterCallbacks
import pages.PagesFlingRecyclerView
import app.platform.DeviceInfo
import position2.OnPositionChangeListener
import spacing.setItemSpacing

internal open class FlingRecyclerContainer(
    context: Context,
    attrs: AttributeSet? = null
) : AbsPagesView(context, attrs) {

    /**
     * createRecyclerView is an open call made while the base class is still being constructed, so
     * an override runs before the subclass's own fields are set and may rely only on its argument.
     */
    private val recyclerView = createRecyclerView(context).apply {
        tag = "FlingRecyclerView"
    }

    /**
     * Listeners are called in the order they were added; adding one twice makes it fire twice, and
     * remove drops one occurrence.
     */
    private val listeners = ArrayList<OnPositionChangeListener>()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Reports idle only when the new state is SCROLL_STATE_IDLE; the overscroll flag is always
        // false here, and the casts throw if a non-linear layout manager is set.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, "ScrollListener", newState.toString(), null)
            }
            listeners.forEach { listener ->
                listener.onPositionChanged((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition(),
                    newState == RecyclerView.SCROLL_STATE_IDLE, false)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, "ScrollListener", "$dx $dy", null)
            }
            // RecyclerView also calls onScrolled with zero deltas after a layout pass changes the
            // visible range, and that case is reported as idle.
            val isIdle = dx == 0 && dy == 0
            listeners.forEach { listener ->
                listener.onPositionChanged((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition(),
                    isIdle, false)
            }
        }
    }

    private val overScrollListener = object : OnOverScrollListener {
        override fun onOverScroll(direction: OnOverScrollListener.Direction) {
            // Only END overscroll is reported, as an idle event with the overscroll flag true;
            // START is ignored.
            if (direction == OnOverScrollListener.Direction.END) {
                listeners.forEach {
                    it.onPositionChanged(
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition(),
                        true,
                        true
                    )
                }
            }
        }
    }

    var layoutManager: RecyclerView.LayoutManager?
        get() = recyclerView.layoutManager
        set(value) {
            // The overscroll listener is added only for OverScrollLinearLayoutManager, and it is
            // never removed from a manager that gets replaced.
            if (value is OverScrollLinearLayoutManager) {
                value.addOnOverScrollListener(overScrollListener)
            }

            recyclerView.layoutManager = value
        }

    override var adapter: PageAdapterCallbacks?
        get() = recyclerView.adapter as? PageAdapterCallbacks
        set(value) {
            // Setting an object that is not a RecyclerView.Adapter throws ClassCastException, and
            // the getter returns null for an adapter that does not implement PageAdapterCallbacks.
            recyclerView.adapter = value as RecyclerView.Adapter<*>?
        }

    var flingMultiplier: Double
        get() = recyclerView.flingMultiplier
        set(value) {
            recyclerView.flingMultiplier = value
        }

    init {
        addView(recyclerView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))

        recyclerView.attachRecyclerView()

        // No item animator means adapter changes redraw with no change animations, and fixed size
        // lets adapter updates skip requesting a relayout of the recycler itself.
        recyclerView.itemAnimator = null
        recyclerView.setHasFixedSize(true)

        // The default manager is vertical and not reversed, with the same overscroll hookup that
        // the layoutManager setter gives.
        val layoutManager = OverScrollLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        layoutManager.addOnOverScrollListener(overScrollListener)

        recyclerView.layoutManager = layoutManager

        recyclerView.addOnScrollListener(scrollListener)
    }

    protected open fun createRecyclerView(context: Context): FlingScaleRecyclerView {
        return PagesFlingRecyclerView(context)
    }

    override fun showNavigation() {
        // Steps back one page, clamped at zero: pagePosition 5 gives page 4, and pagePosition 0
        // stays at 0.
        val page = max(0, readingState.pagePosition - 1)
        // Returns silently when there is no adapter or no pagesMapper.
        val position = adapter?.pagesMapper?.toReversedIndex(page) ?: return
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, "PagesRecyclerView", "navigateToPreviousPage() page = $page", null)
        }
        recyclerView.scrollToPosition(position)
    }

    override fun addOnPositionChangeListener(listener: OnPositionChangeListener) {
        listeners.add(listener)
    }

    override fun hideNavigation() {
        // Steps forward one page, clamped to the last item: with 10 items and pagePosition 9 it
        // stays at 9.
        val page = min(recyclerView.adapter!!.itemCount - 1, readingState.pagePosition + 1)
        val position = adapter?.pagesMapper?.toReversedIndex(page) ?: return
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, "PagesRecyclerView", "navigateToNextPage() page = $page", null)
        }
        recyclerView.scrollToPosition(position)
    }

    override fun navigateTo(page: Int, anim: Boolean) {
        val position = adapter?.pagesMapper?.toReversedIndex(page) ?: return
        val recyclerView = recyclerView

        // Smooth scrolling is used only when anim is true and DeviceInfo.isOnyxDevice() is false,
        // and it is posted so it starts after any pending layout.
        if (anim && !DeviceInfo.isOnyxDevice()) {
            recyclerView.post {
                scrollToPosition(recyclerView, position)
            }
        } else {
            // Offset 0 puts the target item's top at the top of the list; the plain
            // scrollToPosition fallback only brings the item into view.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            layoutManager?.scrollToPositionWithOffset(position, 0)
                ?: recyclerView.scrollToPosition(position)
        }
    }

    private fun scrollToPosition(recyclerView: FlingScaleRecyclerView, position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    /**
     * All three touch entry points go directly to the recycler instead of the container's own
     * handling.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return recyclerView.dispatchTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return recyclerView.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return recyclerView.onTouchEvent(event)
    }

    override fun removeOnPositionChangeListener(listener: OnPositionChangeListener) {
        listeners.remove(listener)
    }

    /**
     * Only top and bottom padding are set, and apply returns this container so calls can be
     * chained.
     */
    fun setPadding(paddingTop: Int, paddingBottom: Int) = apply {
        recyclerView.setPadding(top = paddingTop, bottom = paddingBottom)
    }

    fun setItemSpacing(spacing: Int) = apply {
        recyclerView.setItemSpacing(spacing)
    }

    companion object
}
