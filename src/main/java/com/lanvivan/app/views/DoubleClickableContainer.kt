package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A container that tells a single tap from a double tap anywhere on it, its children included,
 * and reports each to its listener. A single tap is reported only once no second tap follows.
 */
class DoubleClickableContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface Listener {
        fun onSingleTap()
        fun onDoubleTap()
    }

    class ActionTapListener(
        private val singleTap: () -> Unit,
        private val doubleTap: () -> Unit,
    ) : Listener {
        override fun onSingleTap() = singleTap()
        override fun onDoubleTap() = doubleTap()
    }

    private var listener: Listener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = listener != null

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.onSingleTap()
            return listener != null
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            listener?.onDoubleTap()
            return listener != null
        }
    })

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = detector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev) || handled
    }
}
