/*
 * A CoordinatorLayout root that swallows every touch until touchEnabled is set, and otherwise
 * hands each event to an optional reporter before normal dispatch.
 */
package com.yandex.messaging.activity

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.yandex.messaging.analytics.TouchEventListener

/**
 * Receives touches only when enabled. Also reports taps to [tapReporter].
 */
open class RootContainer : CoordinatorLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Starts false, so the layout ignores all touches until a caller turns it on.
     */
    var touchEnabled: Boolean = false
    var tapReporter: TouchEventListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning false tells the parent that nothing here handled the event, so the children
        // never see it.
        if (!touchEnabled) return false
        tapReporter?.let { reporter ->
            // The reporter gets its own copy, recycled right after
            val event = MotionEvent.obtain(ev)
            try {
                reporter.onTouchEvent(event)
            } finally {
                event.recycle()
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
