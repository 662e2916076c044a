/*
 * Gesture callbacks for touch handling, all with no-op defaults so implementers override only what
 * they need. Every Boolean callback returns false unless overridden, reporting the event as not
 * handled.
 */
package com.lanvivan.reader.book.ui.touch

import android.view.MotionEvent

interface TouchGestureListener {

    fun onScroll(event: MotionEvent?, end: MotionEvent): Boolean = false
    fun onShowPress(event: MotionEvent) {}
    fun onDoubleTap(event: MotionEvent): Boolean = false
    fun onSingleTapConfirmed(event: MotionEvent): Boolean = false
    fun onSingleTapUp(event: MotionEvent): Boolean = false
    fun onDown(event: MotionEvent): Boolean = false
    fun onFling(event: MotionEvent?, end: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false
    fun onLongPress(event: MotionEvent) {}
}
