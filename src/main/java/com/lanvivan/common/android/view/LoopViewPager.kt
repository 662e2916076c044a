/*
 * Makes a ViewPager loop by wrapping the caller's adapter in LoopPagerAdapter and converting
 * between inner positions, as ViewPager sees them, and real positions, as callers see them. One
 * internal PageChangeListener is registered with ViewPager itself. It translates every callback to
 * real positions before forwarding it to the locally kept listeners. When paging rests on the
 * first or last inner page, it jumps without animation to the matching real page. An adapter must
 * be set before setCurrentItem or a page selection runs, because both dereference the wrapper with
 * !!.
 */
package com.lanvivan.common.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import pager.LoopPagerAdapter

/**
 * This class is responsible for making `LoopViewPager` infinitely loopable.
 */
open class LoopViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * The wrapper built in setAdapter; it is null until an adapter is set and again after
     * setAdapter(null).
     */
    private var adapter: LoopPagerAdapter? = null
    /**
     * Listeners added from outside are kept here rather than in ViewPager, so they receive only
     * real positions.
     */
    private val listeners: MutableList<ViewPager.OnPageChangeListener> = mutableListOf()
    private val pageChangeListener: PageChangeListener = PageChangeListener()

    private inner class PageChangeListener : ViewPager.OnPageChangeListener {
        // A jump happens only when two consecutive callbacks both report offset 0, meaning the
        // pager is at rest and not passing through mid-swipe.
        private var lastOffset = -1f
        // Starts at -1 so the first selection is always forwarded; repeated selections of the same
        // real position are dropped.
        private var lastPosition = -1f

        override fun onPageScrolled(rawPosition: Int, positionOffset: Float, positionOffsetPixels: Int) {
            var position = rawPosition
            adapter?.run {
                position = toRealPosition(rawPosition)

                // If this is the first or last element as seen by the ViewPager (not the adapter),
                // set the position silently to the matching real view.
                if (positionOffset == 0f && lastOffset == 0f) {
                    if (rawPosition == 0) {
                        // This goes through the overridden setCurrentItem, which maps the real
                        // position back with toInnerPosition.
                        this@LoopViewPager.setCurrentItem(position, false)
                    } else if (rawPosition == getCount() - 1) {
                        this@LoopViewPager.setCurrentItem(position, false)
                    }
                }
            }

            lastOffset = positionOffset
            for (i in listeners.indices) {
                val listener = listeners[i]
                // A scroll off the last real page is reported as settled rather than partial: with
                // 5 real pages, position 4 at offset 0.7 becomes (0, 0, 0) and at offset 0.3
                // becomes (4, 0, 0).
                if (position == adapter!!.getRealCount() - 1) {
                    if (positionOffset > 0.5) {
                        listener.onPageScrolled(0, 0f, 0)
                    } else {
                        listener.onPageScrolled(position, 0f, 0)
                    }
                } else {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            adapter?.run {
                // When scrolling settles on the first or last inner page, jump silently to the
                // matching real page.
                val rawPosition = super@LoopViewPager.getCurrentItem()
                // The raw position is read through super because the overridden getCurrentItem
                // already returns a real one.
                val position = toRealPosition(rawPosition)
                // State 0 is SCROLL_STATE_IDLE, so the jump happens only once scrolling has
                // stopped.
                if (state == 0) {
                    when (rawPosition) {
                        0 -> {
                            this@LoopViewPager.setCurrentItem(position, false)
                        }
                        getCount() - 1 -> {
                            this@LoopViewPager.setCurrentItem(position, false)
                        }
                    }
                }
            }

            for (i in listeners.indices) {
                listeners[i].onPageScrollStateChanged(state)
            }
        }

        override fun onPageSelected(rawPosition: Int) {
            val position = adapter!!.toRealPosition(rawPosition)
            if (lastPosition != position.toFloat()) {
                lastPosition = position.toFloat()
                for (i in listeners.indices) {
                    listeners[i].onPageSelected(position)
                }
            }
        }
    }

    init {
        // This calls super directly, because the override below would only add the listener to the
        // local list.
        super.addOnPageChangeListener(pageChangeListener)
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        if (adapter != null) {
            this.adapter = LoopPagerAdapter(adapter)
            super.setAdapter(this.adapter)

            // After every new adapter, the pager starts on real page 0.
            setCurrentItem(0, false)
        } else {
            super.setAdapter(null)
            this.adapter = null
        }
    }

    override fun getAdapter(): PagerAdapter? {
        // Callers get back their own adapter, never the wrapper.
        return adapter?.getRealAdapter()
    }

    override fun getCurrentItem(): Int {
        // Returns 0 when no adapter is set.
        return adapter?.toRealPosition(super.getCurrentItem()) ?: 0
    }

    override fun setCurrentItem(item: Int) {
        // Compares real positions, so asking for the current page does nothing; any other page is
        // smooth-scrolled to.
        if (currentItem != item) {
            setCurrentItem(item, true)
        }
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(adapter!!.toInnerPosition(item), smoothScroll)
    }

    override fun addOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        listeners.add(listener)
    }

    /**
     * Adds instead of replacing, so earlier listeners keep receiving callbacks.
     */
    override fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        addOnPageChangeListener(listener)
    }

    override fun removeOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        listeners.remove(listener)
    }
}
