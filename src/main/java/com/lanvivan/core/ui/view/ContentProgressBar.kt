/*
 * Delays and debounces a progress spinner. show() posts a runnable that makes the bar visible
 * after minShowTime. hide() either hides the bar at once or waits until it has been visible for
 * minShowTime. Flags on each instance record which runnable is queued, so repeated show() or
 * hide() calls post at most one of each. loadingFinished stops a queued show from revealing the
 * bar after hide() was called. Attaching to or detaching from the window drops both queued
 * runnables.
 */
package com.lanvivan.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/**
 * Progress bar that appears only after a short delay and, once shown, stays visible for a minimum time
 */
class ContentProgressBar(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs, android.R.attr.progressBarStyle) {

    /**
     * Long.MIN_VALUE means the bar has not become visible since the last show() or the last
     * delayed hide, so hide() then acts immediately.
     */
    private var shownTimeMillis = Long.MIN_VALUE
    private var loadingFinished: Boolean = false

    private var hideScheduled: Boolean = false
    private var showScheduled: Boolean = false

    private val hideRunnable = Runnable {
        hideNow(this)
    }

    private val showRunnable = Runnable {
        showNow(this)
    }

    @Suppress("SpacingAroundCurly")
    fun hide() {
        loadingFinished = true
        showScheduled = false
        removeCallbacks(showRunnable)
        // When shownTimeMillis is Long.MIN_VALUE this subtraction overflows to a negative delta,
        // so the explicit sentinel check below is what hides the bar at once. Example: if the bar
        // was shown at 1000 ms and hide() is called at 1200 ms, delta is 200 and the hide is
        // posted 300 ms later.
        val delta = System.currentTimeMillis() - shownTimeMillis
        if (delta >= minShowTime || shownTimeMillis == Long.MIN_VALUE) {
            setVisibility(HIDDEN_VISIBILITY)
        } else if (!hideScheduled) {
            postDelayed(hideRunnable, minShowTime - delta)
            hideScheduled = true
        }
    }

    fun show() {
        shownTimeMillis = Long.MIN_VALUE
        loadingFinished = false
        hideScheduled = false
        removeCallbacks(hideRunnable)
        if (!showScheduled) {
            postDelayed(showRunnable, minShowTime)
            showScheduled = true
        }
    }

    /**
     * @see View.onAttachedToWindow
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cancelPendingCallbacks()
    }

    /**
     * @see View.onDetachedFromWindow
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelPendingCallbacks()
    }

    /**
     * @see View.removeCallbacks
     */
    private fun cancelPendingCallbacks() {
        removeCallbacks(hideRunnable)
        removeCallbacks(showRunnable)
        showScheduled = false
        hideScheduled = false
    }

    companion object {
        private const val HIDDEN_VISIBILITY = View.GONE

        private const val minShowTime = 500L

        /**
         * @see hide
         */
        private fun hideNow(progressBar: ContentProgressBar) {
            progressBar.hideScheduled = false
            // Resetting the timestamp lets the next hide() act immediately.
            progressBar.shownTimeMillis = Long.MIN_VALUE
            progressBar.setVisibility(HIDDEN_VISIBILITY)
        }

        /**
         * @see show
         */
        private fun showNow(progressBar: ContentProgressBar) {
            progressBar.showScheduled = false
            if (!progressBar.loadingFinished) {
                progressBar.shownTimeMillis = System.currentTimeMillis()
                progressBar.setVisibility(VISIBLE)
            }
        }
    }
}
