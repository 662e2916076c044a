/*
 * Makes a PagerAdapter appear endless by wrapping it in an InfinitePagerAdapter. Positions going
 * in pass through toPageNumber, and positions coming out, from getCurrentItem or from callbacks,
 * pass through wrapPosition. The base ViewPager hears only the internal listener, while callers'
 * listeners sit in a separate list and receive wrapped positions. setAdapter with a non-null
 * adapter must run before setCurrentItem(item, smoothScroll), whose !! throws otherwise.
 */
package com.lanvivan.core.ui.viewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ui.pager.InfinitePagerAdapter

open class LoopViewPager(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var loopAdapter: InfinitePagerAdapter? = null

    private val pageChangeListeners: MutableList<ViewPager.OnPageChangeListener> = ArrayList()

    private val internalPageChangeListener = object : ViewPager.OnPageChangeListener {

        private var lastPositionOffset = -1f
        private var lastSelectedPosition = -1f

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            var pos = position
            loopAdapter?.let {
                val projectedPositionElement = it.wrapPosition(pos)
                // once settled on the first or the last page, jump to the wrapped position
                if (positionOffset == 0f && lastPositionOffset == 0f) {
                    if (pos == 0 || pos == it.count - 1) {
                        this@LoopViewPager.setCurrentItem(projectedPositionElement, false)
                    }
                }
                pos = projectedPositionElement
            }

            // This makes the jump above wait for two zero-offset callbacks in a row, which happens
            // once the scroll has settled, not while a drag crosses a page edge.
            lastPositionOffset = positionOffset

            // handle page listeners
            val listenersCount = pageChangeListeners.size

            for (i in 0 until listenersCount) {
                val listener = pageChangeListeners[i]
                // On the delegate's last page, listeners get a zero offset, and position 0 once
                // past halfway. With 3 delegate pages, (2, 0.7f) reaches them as (0, 0f, 0) and
                // (2, 0.3f) as (2, 0f, 0).
                if (pos != loopAdapter!!.getDelegateCount() - 1) {
                    listener.onPageScrolled(pos, positionOffset, positionOffsetPixels)
                } else {
                    when {
                        positionOffset > .5 -> listener.onPageScrolled(0, 0f, 0)
                        else -> listener.onPageScrolled(pos, 0f, 0)
                    }
                }
            }
        }

        override fun onPageSelected(position: Int) {
            val projectedPosition = loopAdapter!!.wrapPosition(position)
            // Consecutive selections that wrap to the same position are passed to listeners only
            // once.
            if (lastSelectedPosition != projectedPosition.toFloat()) {
                lastSelectedPosition = projectedPosition.toFloat()
            } else {
                return
            }

            // handle page listeners
            val listenersCount = pageChangeListeners.size
            for (i in 0 until listenersCount) {
                pageChangeListeners[i].onPageSelected(projectedPosition)
            }

        }

        override fun onPageScrollStateChanged(state: Int) {
            loopAdapter?.let {
                // The raw position from the base class is needed because the outer-page check
                // below uses the wrapping adapter's own range, which the overridden getCurrentItem
                // would hide.
                val position = super@LoopViewPager.getCurrentItem()
                val projectedPosition = it.wrapPosition(position)

                val currentState = state

                if (currentState == ViewPager.SCROLL_STATE_IDLE) {
                    if (position == 0 || position == it.count - 1) {
                        this@LoopViewPager.setCurrentItem(projectedPosition, false)
                    }
                }
            }

            // handle page listeners
            val listenersCount = pageChangeListeners.size
            for (i in 0 until listenersCount) {
                pageChangeListeners[i].onPageScrollStateChanged(state)
            }
        }
    }

    init {
        // This goes to super because the overridden addOnPageChangeListener only files listeners
        // into pageChangeListeners, which the base class never calls.
        super.addOnPageChangeListener(internalPageChangeListener)
    }

    override fun addOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        pageChangeListeners.add(listener)
    }

    override fun removeOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        pageChangeListeners.remove(listener)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(loopAdapter!!.toPageNumber(item), smoothScroll)
    }

    /**
     * Returns the caller's adapter, not the wrapper set on the base class.
     */
    override fun getAdapter(): PagerAdapter? {
        return loopAdapter?.getDelegate()
    }

    override fun getCurrentItem(): Int {
        // Reports 0 while no adapter is set.
        return loopAdapter?.wrapPosition(super.getCurrentItem()) ?: 0
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        if (adapter != null) {
            loopAdapter = InfinitePagerAdapter(adapter)
            super.setAdapter(loopAdapter)
            // Starts at wrapped position 0, which the overridden setCurrentItem converts through
            // toPageNumber.
            this.setCurrentItem(0, false)
        } else {
            super.setAdapter(null)
            loopAdapter = null
        }
    }

    override fun setCurrentItem(item: Int) {
        // Compares wrapped positions, so asking for the page already shown does nothing; any other
        // page is scrolled to smoothly.
        if (currentItem != item) {
            setCurrentItem(item, true)
        }
    }

    /**
     * Appends instead of replacing, so repeated calls leave every earlier listener registered.
     */
    override fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        addOnPageChangeListener(listener)
    }
}
