/*
 * Hosts an OverScrollViewPager inside the frame and turns its paging, scrolling and overscroll
 * callbacks into page-position events for registered listeners. Pages are converted to pager
 * indexes with the adapter's pagesMapper on the way in (toReversedIndex) and back on the way out
 * (fromReversedIndex). currentPosition is shared state: onPageSelected writes it, and the scroll,
 * overscroll and next-page paths report it. Navigation calls do nothing while no adapter with a
 * pagesMapper is set.
 */
package com.lanvivan.reader.comics.ui.views.container.pager

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.viewpager.overscroll.OnOverScrollListener
import com.lanvivan.core.ui.viewpager.overscroll.OverScrollViewPager
import kotlin.math.max
import kotlin.math.min
import app.comics.pages.AbsPagesView
import app.comics.pages.PageAdapterCallbacks
import position2.OnPositionChangeListener
import android.app.Activity

internal class ComicPagesViewPager(
    context: Context,
) : AbsPagesView(context) {

    companion object {
        private const val TAG = "PagesViewPager"
    }

    private val pager: OverScrollViewPager = OverScrollViewPager(context).apply {
        // The platform edge glow is switched off; edge pulls reach listeners through the
        // onOverScrollListener attached in init.
        overScrollMode = ViewPager.OVER_SCROLL_NEVER
    }

    private val positionListeners: MutableList<OnPositionChangeListener> = mutableListOf()
    /**
     * Int.MIN_VALUE marks that no page has been seen yet; onPageScrolled fills it in from the
     * first settled offset.
     */
    private var currentPosition: Int = Int.MIN_VALUE

    // Clears any pending overscroll state once the pager has pages.
    private fun resetOverscroll(pager: OverScrollViewPager) {
        // Skipped when the adapter is null or has zero pages.
        if ((pager.adapter?.count ?: 0) > 0) {
            pager.cancelOverscroll()
            pager.overscrollOffset = 0f
            pager.finishOverscroll()
        }
    }

    private fun notifyPositionChanged(position: Int, reset: Boolean = true, overscroll: Boolean = false) {
        // The same position is passed as both arguments, so listeners get one value for each.
        positionListeners.forEach { it.onPositionChanged(position, position, reset, overscroll) }
    }

    override fun navigateTo(page: Int, animated: Boolean) {
        val index = adapter?.pagesMapper?.toReversedIndex(page) ?: return
        pager.setCurrentItem(index, animated)
        // Posting defers the reset until the queued message runs, after setCurrentItem has
        // returned.
        pager.post { resetOverscroll(pager) }
        // Animated moves are not reported here; the scroll callbacks report them while the pager
        // animates.
        if (!animated) {
            notifyPositionChanged(page)
        }
    }

    override fun showNavigation() {
        // Goes one page back, clamped at zero: a pagePosition of 0 gives max(0, -1) = 0.
        val position = max(0, readingState.pagePosition - 1)
        val index = adapter?.pagesMapper?.toReversedIndex(position) ?: return

        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "navigateToPreviousPage() page = $position", null)
        }
        pager.setCurrentItem(index, false)

        notifyPositionChanged(position)
    }

    override fun hideNavigation() {
        // On the last page, for example 9 of 10 pages, there is no next page, so an overscroll
        // event is sent instead of moving.
        if (currentPosition == pager.adapter!!.count - 1) {
            notifyPositionChanged(currentPosition, overscroll = true)
            return
        }

        // Goes one page forward, clamped to the last index: with 10 pages and pagePosition 9 this
        // gives min(9, 10) = 9.
        val position = min(pager.adapter!!.count - 1, readingState.pagePosition + 1)
        val index = adapter?.pagesMapper?.toReversedIndex(position) ?: return

        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "navigateToNextPage() page = $position", null)
        }
        pager.setCurrentItem(index, false)

        notifyPositionChanged(position)
    }

    override fun addOnPositionChangeListener(onPositionChangeListener: OnPositionChangeListener) {
        positionListeners.add(onPositionChangeListener)
    }

    override fun removeOnPositionChangeListener(onPositionChangeListener: OnPositionChangeListener) {
        positionListeners.remove(onPositionChangeListener)
    }

    override var adapter: PageAdapterCallbacks?
        get() = pager.adapter as? PageAdapterCallbacks
        set(adapter) {
        if (adapter == null) {
            (pager.adapter as? BasePagerAdapter<*>)?.onDetachedFromView()
            pager.adapter = null
        } else {
            // A non-null adapter must also be a PagerAdapter, or this cast throws
            // ClassCastException.
            pager.adapter = adapter as PagerAdapter
        }
        // Kept in step with the adapter, and cleared to null when the adapter is removed.
        pager.pagesMapper = adapter?.pagesMapper
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            (context as? Activity)?.onUserInteraction()
            val page = adapter?.pagesMapper?.fromReversedIndex(position) ?: return
            // A zero offset means the pager is resting on a page. Any other offset means a drag or
            // animation is under way, and this is reported without a reset.
            when (positionOffset) {
                0f -> {
                    if (currentPosition == Int.MIN_VALUE) {
                        currentPosition = page
                    }
                }
                else -> {
                    notifyPositionChanged(currentPosition, reset = false)
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            (context as? Activity)?.onUserInteraction()
            // Listeners are told to reset only when scrolling has come to rest
            // (SCROLL_STATE_IDLE).
            notifyPositionChanged(currentPosition, reset = state == ViewPager.SCROLL_STATE_IDLE)
        }

        override fun onPageSelected(position: Int) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "onPageSelected(): position = $position", null)
            }
            currentPosition = adapter?.pagesMapper?.fromReversedIndex(position) ?: return
        }
    }

    private val overScrollListener: OnOverScrollListener = object : OnOverScrollListener {
        override fun onOverScroll(direction: OnOverScrollListener.Direction) {
            notifyPositionChanged(currentPosition, reset = true, overscroll = true)
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so both listener properties above already
     * hold their values when they are attached here.
     */
    init {
        addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        pager.onOverScrollListener = overScrollListener
        pager.addOnPageChangeListener(pageChangeListener)
    }

    fun setOffscreenPageLimit(limit: Int) {
        pager.offscreenPageLimit = limit
    }

    fun setPageMargin(margin: Int) {
        pager.pageMargin = margin
    }

    fun getOffscreenPageLimit() = pager.offscreenPageLimit

    fun setPageTransformer(reverse: Boolean, transformer: ViewPager.PageTransformer?) {
        pager.setPageTransformer(reverse, transformer)
    }
}
