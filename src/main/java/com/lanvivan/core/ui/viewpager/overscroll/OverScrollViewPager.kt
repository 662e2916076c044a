package com.lanvivan.core.ui.viewpager.overscroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import app.platform.LayoutFactory
import app.platform.PagesMapper
import app.platform.ReversedIndex

class OverScrollViewPager(context: Context, set: AttributeSet? = null) : ViewPager(context, set) {

    var onOverScrollListener: OnOverScrollListener? = null
    var pagesMapper: PagesMapper? = null

    private var lastDownX: Float = 0f

    /**
     * How far the pages are pulled past the first or last one. This pager reports an overscroll
     * (see onTouchEvent) without pulling the pages, so there is no offset to keep.
     */
    var overscrollOffset: Float = 0f

    /** Forgets the gesture in progress, so its release reports no overscroll. */
    fun cancelOverscroll() {
        lastDownX = 0f
    }

    /** Ends the overscroll the pager is in; the pages were not pulled, so nothing moves back. */
    fun finishOverscroll() {
        overscrollOffset = 0f
    }

    /**
     * Records where each gesture started so onTouchEvent can tell swipe direction on ACTION_UP.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
            lastDownX = ev.x
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Both bounds stay null without a pagesMapper, so no overscroll is ever reported then;
        // last also stays null without an adapter.
        val (first, last) = pagesMapper?.let { transformer ->
            val firstAvailableIndex = transformer.toReversedIndex(0)
            val lastAvailableIndex = adapter?.let { adapter -> transformer.toReversedIndex(adapter.count - 1) }
            firstAvailableIndex to lastAvailableIndex
        } ?: null to null

        when {
            last != null && currentItem == last ->
                when (ev.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP ->
                        when {
                            // A LayoutFactory mapper treats a leftward swipe on the last page as
                            // END, while a ReversedIndex mapper treats a rightward swipe as END.
                            ev.x < lastDownX && pagesMapper is LayoutFactory -> onOverScrollListener?.onOverScroll(OnOverScrollListener.Direction.END)
                            ev.x > lastDownX && pagesMapper is ReversedIndex -> onOverScrollListener?.onOverScroll(OnOverScrollListener.Direction.END)
                        }
                }
            first != null && currentItem == first ->
                when (ev.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP ->
                        when {
                            // The same rule mirrored for the first page and START.
                            ev.x > lastDownX && pagesMapper is LayoutFactory -> onOverScrollListener?.onOverScroll(OnOverScrollListener.Direction.START)
                            ev.x < lastDownX && pagesMapper is ReversedIndex -> onOverScrollListener?.onOverScroll(OnOverScrollListener.Direction.START)
                        }
                }
            else ->  lastDownX = 0f
        }
        return super.onTouchEvent(ev)
    }
}
