/*
 * Frame layout that shows each event passing through dispatchTouchEvent to an optional
 * TouchEventListener before normal dispatch; the copy it passes is recycled afterwards, and the
 * listener's result never changes what dispatch returns.
 */
package com.yandex.messaging.isolated

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.yandex.messaging.analytics.TouchEventListener

open class TouchEventFrameLayout : FrameLayout {
    /**
     * Null by default; while null, touches dispatch exactly as in a plain FrameLayout.
     */
    var eventProcessor: TouchEventListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The processor gets its own copy, so the original event reaches the children untouched.
        eventProcessor?.run {
            val evCopy = MotionEvent.obtain(ev)
            try {
                onTouchEvent(evCopy)
            } finally {
                evCopy.recycle()
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
