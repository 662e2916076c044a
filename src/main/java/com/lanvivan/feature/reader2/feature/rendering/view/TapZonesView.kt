package com.lanvivan.feature.reader2.feature.rendering.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lanvivan.feature.reader2.feature.navigation.NavigationManager
import com.lanvivan.feature.reader2.utils.toPoint
import com.lanvivan.reader.book.ui.touch.TouchGestureListener
import reader.touch.ReaderGestureDetector

/**
 * Lies over the content: taps go to the tap zones (page turns, the menu), flings turn pages, and
 * every other touch goes to the reader view that is bound now.
 */
class TapZonesView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    private var tapZones: NavigationManager? = null
    private var readerView: (() -> ReaderView)? = null

    private val gestureDetector = ReaderGestureDetector(
        context,
        object : TouchGestureListener {
            override fun onSingleTapUp(event: MotionEvent): Boolean {
                tapZones?.handleTap(event.toPoint())?.subscribe()
                return false
            }

            override fun onFling(downEvent: MotionEvent?, end: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                if (downEvent == null) return false
                return tapZones?.handleFling(downEvent.toPoint(), end.toPoint(), velocityX, velocityY) ?: false
            }
        },
    )

    fun bind(tapZones: NavigationManager, readerView: () -> ReaderView) {
        this.tapZones = tapZones
        this.readerView = readerView
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.handleTouch(event)
        readerView?.invoke()?.onTouch(event)
        return true
    }
}
