/*
 * Forwards motion events to the reader scrolling contract, and can be called as a one-argument
 * function that returns the contract's result unchanged.
 */
package com.lanvivan.reader.book

import android.view.MotionEvent
import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingContract

class TouchEventDispatcher(
    private val scrollingContract: ReaderScrollingContract
): Function1<MotionEvent, Boolean> {

    fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return scrollingContract.dispatchTouchEvent(event)
    }

    override fun invoke(event: MotionEvent): Boolean {
        return dispatchTouchEvent(event)
    }

}
