/*
 * Intercepts touches and routes each one through a ReaderGestureDetector supplied by attach(),
 * passing events that detector does not consume to a callback. Until attach() runs, every event is
 * consumed and ignored. When default gestures are enabled, each event also goes to a second
 * detector whose listener reports scrolls and presses, except horizontal scrolls in paging mode.
 */
package com.lanvivan.feature.reader2.ui.touch

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lanvivan.common.android.isDefaultGesturesEnabled
import com.lanvivan.common.android.onGesturePress
import com.lanvivan.common.android.onGestureScroll
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.utils.prepareTouchHandling
import kotlin.math.abs

class TouchInterceptorView : View {

    companion object {}

    private val defaultGestureDetector = ReaderGestureDetector(context, TouchGestureListener())

    private lateinit var onTouchEventAction: (MotionEvent) -> Unit

    private lateinit var gestureDetector: ReaderGestureDetector

    // Touches are swallowed until attach() has been called
    private var enabled = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun attach(readerTouchInterceptor: ReaderTouchInterceptor, onTouchEventAction: (MotionEvent) -> Unit) {
        prepareTouchHandling()
        this.onTouchEventAction = onTouchEventAction
        gestureDetector = ReaderGestureDetector(context, readerTouchInterceptor)
        enabled = true
    }

    /**
     * Always returns true, so this view keeps getting the rest of each gesture whether or not
     * anything handled it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enabled) return true

        if (isDefaultGesturesEnabled()) {
            // The result is ignored; this detector only triggers the onGestureScroll and
            // onGesturePress hooks.
            defaultGestureDetector.onTouchEvent(event)
        }

        if (gestureDetector.onTouchEvent(event)) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "TouchInterceptorView", "gestureDetector.onTouchEvent($event) = true", null)
            }
        } else {
            onTouchEventAction(event)
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "TouchInterceptorView", "onTouchEventAction($event)", null)
            }
        }

        return true
    }

    private class TouchGestureListener : GestureCallbacks {

        override fun onScroll(start: MotionEvent?, end: MotionEvent): Boolean {
            if (start == null) return false
            val navigationModeIsPaging = ReaderPreferences.navigationMode == ReaderPreferences.NavigationMode.PAGING
            val horizontalScrollWhilePaging = abs(end.x - start.x) > abs(end.y - start.y)

            // Both branches return false, so this listener never claims a scroll; they differ only
            // in whether onGestureScroll fires. In paging mode a mostly horizontal drag, such as
            // dx 120 against dy 30, is left alone as a page turn.
            return if (navigationModeIsPaging && horizontalScrollWhilePaging) {
                false
            } else {
                onGestureScroll()
                false
            }
        }

        override fun onShowPress(event: MotionEvent) {
            onGesturePress()
        }
    }
}
