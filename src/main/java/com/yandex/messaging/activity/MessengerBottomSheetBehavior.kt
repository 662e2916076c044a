/*
 * Turns an activity's view into a full-height bottom sheet that fades a backdrop and the window
 * colors as it slides, and finishes the activity once the sheet is hidden or half-expanded. show()
 * sets the backgrounds, installs this behavior on the view's CoordinatorLayout params, registers a
 * back callback that hides the sheet, and then either expands at once or starts hidden and expands
 * on the next pre-draw. The sheet callback drives both the alpha updates and the state handling.
 * Reaching the expanded state completes a deferred that awaitExpanded suspends on. Down presses
 * below the top drag strip, and nested scrolls of content already scrolled, are not taken by the
 * sheet.
 */
package com.yandex.messaging.activity

import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ScrollingView
import assertions.Assertions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import com.yandex.messaging.base.util.AndroidVersion
import kotlinx.coroutines.CompletableDeferred
import app.platform2.ApiLevels
import theme.ThemeColors
import app.ui.util.DensityUtils
import app.view.ViewUtils
import windows.WindowColors
import kotlin.math.roundToInt

class MessengerBottomSheetBehavior(
    private val activity: AppCompatActivity,
    private val view: View,
    private val backgroundView: View
) : BottomSheetBehavior<View>(activity, null) {
    /**
     * Height in pixels of the top strip where a down press may start a sheet drag.
     */
    private val dragZoneHeight = DensityUtils.intDpToPx(76)

    // Completed once the sheet reaches the expanded state.
    private var deferredState = CompletableDeferred<Unit>()

    companion object {
        // Pads the view by the system window insets and returns them unconsumed.
        private fun applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
            ViewUtils.setPadding(
                v,
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            )
            return insets
        }

        private fun applyAlphaToColor(alpha: Int, color: Int): Int {
            return ColorUtils.setAlphaComponent(color, alpha)
        }
    }

    init {
        isHideable = true
        // With collapse skipped, dragging down settles into hidden rather than collapsed.
        skipCollapsed = true
        // Not fitting to contents allows the half-expanded state, which onStateChanged treats as a
        // dismissal.
        isFitToContents = false
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                updateAlphaFromSlideOffset(slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                this@MessengerBottomSheetBehavior.onStateChanged(newState)
            }
        })
        backgroundView.setOnApplyWindowInsetsListener { v, insets ->
            applyWindowInsets(v, insets)
        }
    }

    private fun applyInitialState(expandAnimated: Boolean) {
        if (expandAnimated) {
            // Starts hidden with a transparent backdrop and expands just before the next draw, so
            // the sheet slides in.
            setState(BottomSheetBehavior.STATE_HIDDEN)
            backgroundView.background.setAlpha(0)
            OneShotPreDrawListener.add(backgroundView, ExpandRunnable(backgroundView, this))
        } else {
            setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private class ExpandRunnable(
        private val view: View,
        private val behavior: MessengerBottomSheetBehavior
    ) : Runnable {
        override fun run() {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    // Maps the slide offset from [-1, 1] to an alpha in [0, 255].
    private fun updateAlphaFromSlideOffset(slideOffset: Float) {
        // For example, offset -1 gives 0, offset 0 gives 127.5, rounded to 128, and offset 1 gives
        // 255.
        setBackgroundAlpha(((slideOffset + 1) / 2 * 255).roundToInt())
    }

    private fun onStateChanged(newState: Int) {
        // Dragging, settling and collapsed states leave the alpha to onSlide.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                setBackgroundAlpha(255)
                deferredState.complete(Unit)
            }
            BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                setBackgroundAlpha(0)
                // Finishing here means the sheet never rests half-expanded.
                activity.finish()
            }
        }
    }

    private fun setBackgroundAlpha(alpha: Int) {
        backgroundView.background.setAlpha(alpha)
        WindowColors.update(activity.window) { color ->
            applyAlphaToColor(alpha, color)
        }
    }

    private fun hasScrolledContent(target: View): Boolean {
        // Only a ScrollingView with a nonzero vertical offset counts as scrolled.
        return target is ScrollingView &&
            target.computeVerticalScrollOffset() != 0
    }

    // Touches below the drag zone are left to the content instead of dragging the sheet.
    private fun isTouchBelowThreshold(event: MotionEvent): Boolean {
        return event.action == MotionEvent.ACTION_DOWN && event.y > dragZoneHeight
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: View,
        event: MotionEvent
    ): Boolean {
        // On a down press below the strip, the parent is asked not to intercept and the sheet
        // declines, so the gesture goes to the content.
        return if (isTouchBelowThreshold(event)) {
            parent.requestDisallowInterceptTouchEvent(true)
            false
        } else {
            super.onInterceptTouchEvent(parent, child, event)
        }
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ): Boolean {
        val result = super.onLayoutChild(parent, child, layoutDirection)
        // The height check runs only after a successful layout with a non-zero child height.
        if (result && child.height > 0) {
            Assertions.assertEquals(
                parent.height,
                child.height
            )
        }
        return result
    }

    fun show(expandAnimated: Boolean) {
        ViewUtils.setBackgroundResource(view, AppResources.drawable.msg_bg_bottomsheet)
        val color = ThemeColors.resolveColor(activity, R.attr.messagingBottomSheetBackgroundColor)
        ViewUtils.setBackgroundColor(backgroundView, color)
        // For animated entry, the sheet is set hidden again once the view is laid out, in addition
        // to the hide in applyInitialState.
        ViewUtils.runWhenLaidOut(view) {
            if (expandAnimated) {
                setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }

        // The behavior is installed only when the view sits in a CoordinatorLayout; reassigning
        // the params applies it.
        val layoutParams = view.layoutParams as? CoordinatorLayout.LayoutParams
        if (layoutParams != null) {
            layoutParams.behavior = this
            view.layoutParams = layoutParams
        }

        // Elevation of 20dp is set only before Android 6.
        if (ApiLevels.isBefore(AndroidVersion.ANDROID_6)) {
            ViewUtils.setElevation(view, DensityUtils.intDpToPx(20))
        }

        // Back always hides the sheet, and the hidden state then finishes the activity.
        activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        })

        applyInitialState(expandAnimated)
    }

    /**
     * Returns at once when already expanded. The deferred is never replaced, so after the first
     * expansion every later call also returns at once.
     */
    suspend fun awaitExpanded() {
        if (state != BottomSheetBehavior.STATE_EXPANDED) {
            deferredState.await()
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // While the content is scrolled away from its top, its nested scroll is stopped instead of
        // the sheet moving.
        if (hasScrolledContent(target)) {
            target.stopNestedScroll()
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }
}
