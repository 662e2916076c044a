/*
 * Extends RecyclerView so that a long press on a sticker item starts a preview session, which it
 * forwards to StickerPreviewer. Assigning stickerPreviewer links the previewer back to this view
 * as its anchor. A touch listener passes every event through a gesture detector. Once a long press
 * lands on a child tagged with a sticker id, later events are intercepted: moving onto another
 * tagged child updates the preview, and up, cancel or outside ends it. While a session runs, the
 * parent is asked not to intercept touches.
 */
package com.yandex.messaging.internal.view.stickers

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import debug.Assertions

class StickersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        addOnItemTouchListener(TouchHandler())
    }

    var stickerPreviewer: StickerPreviewer? = null
        set(value) {
            field = value
            // The back-link is required, because StickerPreviewer.show throws without it.
            value?.stickersView = this
        }

    private inner class TouchHandler : OnItemTouchListener {
        private var longPressActive: Boolean = false
        private var currentView: View? = null
        private val gestureDetector = GestureDetectorCompat(context, LongPressListener()).apply {
            setIsLongpressEnabled(true)
        }

        private inner class LongPressListener : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                // Children without a sticker id tag are ignored, so no session starts.
                findChildViewUnder(e.x, e.y)?.let { view ->
                    StickerPreviewer.getStickerId(view)?.let { stickerId ->
                        val stickerEmoji = StickerPreviewer.getStickerText(view)
                        currentView = view
                        longPressActive = true
                        forwardPreviewStart(stickerId, stickerEmoji)
                    }
                }
            }
        }

        private fun handleTouch(ev: MotionEvent) {
            // Callers reach this only during an active session.
            Assertions.assertTrue(this.longPressActive)
            when (ev.action) {
                MotionEvent.ACTION_MOVE -> {
                    findChildViewUnder(ev.x, ev.y)?.let { view ->
                        if (view == currentView) {
                            // Returns from handleTouch, so staying on the same sticker does not
                            // reload it.
                            return
                        }
                        StickerPreviewer.getStickerId(view)?.let { stickerId ->
                            val stickerEmoji = StickerPreviewer.getStickerText(view)
                            currentView = view
                            forwardPreviewUpdate(stickerId, stickerEmoji)
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                    forwardPreviewEnd()
                    longPressActive = false
                    currentView = null
                }
            }
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Every event reaches the detector, even before interception, so it can time the long
            // press.
            gestureDetector.onTouchEvent(e)
            if (longPressActive) {
                handleTouch(e)
                // The gesture that just ended the preview is still consumed
                if (!longPressActive) return true
            }
            // Returning true routes the rest of the gesture to onTouchEvent instead of scrolling.
            return longPressActive
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            if (longPressActive) {
                handleTouch(e)
            } else {
                rv.onTouchEvent(e)
            }
        }
    }

    private fun forwardPreviewUpdate(stickerId: String, stickerEmoji: String) {
        stickerPreviewer?.preview(stickerId, stickerEmoji)
    }

    private fun forwardPreviewStart(stickerId: String, stickerEmoji: String) {
        // Keeps scrolling parents from stealing the finger while the preview is shown.
        parent.requestDisallowInterceptTouchEvent(true)
        stickerPreviewer?.show(stickerId, stickerEmoji)
    }

    private fun forwardPreviewEnd() {
        parent.requestDisallowInterceptTouchEvent(false)
        stickerPreviewer?.hide()
    }
}
