/*
 * A ViewPager with swiping turned off that pauses the adapter's child at the page being left on
 * every page change. The listener bound in init reaches the adapter through mainAdapter, so
 * pausing works only when the set adapter is a MainPagerAdapter.
 */
package com.lanvivan.app.main

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import com.lanvivan.app.adapters.MainPagerAdapter
import com.lanvivan.core.ui.utils.bindPageListener
import com.lanvivan.core.ui.viewpager.NonSwipeableViewPager

class MainActivityViewPager(
        context: Context,
        attributes: AttributeSet? = null
) : NonSwipeableViewPager(context, attributes) {

    companion object {
        @JvmField
        val DEFAULT_PAGE_LIMIT = NonSwipeableViewPager.PAGE_LIMIT

        /**
         * Only pageFrom is used. Nothing happens when the adapter is null or of another type.
         */
        private fun notifyAdapterPage(pager: MainActivityViewPager, pageTo: Int, pageFrom: Int) {
            pager.mainAdapter?.pauseChildAtPosition(pageFrom)
        }
    }

    init {
        bindPageListener { pageTo, pageFrom -> notifyAdapterPage(this, pageTo, pageFrom) }
    }

    val mainAdapter: MainPagerAdapter?
        get() = adapter as? MainPagerAdapter

    fun setAdapter(value: MainPagerAdapter?) {
        // Cast routes the call to the base PagerAdapter overload
        setAdapter(value as PagerAdapter?)
    }
}
