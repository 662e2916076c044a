package com.lanvivan.common.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * This version of progress bar only becomes visible if the operation takes longer than 500 ms. This
 * avoids a brief flash-in of the progress bar.
 *
 * The logic for showing and hiding progress is as follows:
 * * Show can be called multiple times.
 * * Hide can be called at any time.
 * * Once a progress bar is visible, it will remain visible for at least 500 ms.
 * * After [hide] is called, progress stays hidden until [show] is called again.
 * * Calling [hide] without previously calling [show] has no effect. UI remains hidden.
 */
class ContentProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyle) {

    /**
     * Long.MIN_VALUE means the bar is not currently shown; hide() then skips the minimum show
     * time.
     */
    private var showStartTime = Long.MIN_VALUE
    private var showPending = false
    private var hidePending = false
    /**
     * Set by hide() so a show runnable that has already fired does not make the bar visible.
     */
    private var hideRequested = false

    private val hideRunnable = Runnable { hideNow(this) }

    private val showRunnable = Runnable { showNow(this) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Drops runnables posted before attach; a show that is still pending is posted again.
        val wasShowPending = showPending
        cancelPending()
        if (wasShowPending) {
            postDelayed(showRunnable, MIN_DELAY_MS.toLong())
            showPending = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes posted runnables so they do not run against a detached view.
        cancelPending()
    }

    private fun cancelPending() {
        removeCallbacks(hideRunnable)
        removeCallbacks(showRunnable)
        showPending = false
        hidePending = false
    }

    /**
     * Hide the progress view if it is visible. The progress view will not be
     * hidden until it has been shown for at least a minimum show time. If the
     * progress view was not yet visible, cancels showing the progress view.
     */
    fun hide() {
        hideRequested = true
        showPending = false
        removeCallbacks(showRunnable)
        val now = System.currentTimeMillis()
        val diff = now - showStartTime
        // Example: shown at t=1000 and hidden at t=1200 gives diff 200, so the hide is posted 300
        // ms later.
        if (diff < MIN_SHOW_TIME_MS && showStartTime != Long.MIN_VALUE) {
            // The progress spinner has not been shown long enough, post a delayed
            // hide message and return.
            if (!hidePending) {
                postDelayed(hideRunnable, MIN_SHOW_TIME_MS - diff)
                hidePending = true
            }
            return
        }
        visibility = GONE
    }

    /**
     * Show the progress view after waiting for a minimum delay. If show is
     * called twice before hide is called, the duplicate call is ignored.
     */
    fun show() {
        // Resets the start time so a pending show measures its minimum show time from when it
        // really appears.
        showStartTime = Long.MIN_VALUE
        hideRequested = false
        hidePending = false
        removeCallbacks(hideRunnable)
        if (!showPending) {
            // A second show() while one is pending keeps the first delay rather than restarting
            // it.
            postDelayed(showRunnable, MIN_DELAY_MS.toLong())
            showPending = true
        }
    }

    companion object {
        /**
         * The minimum amount of time to wait before hiding the progress UI after
         * it has been made visible.
         */
        private const val MIN_SHOW_TIME_MS = 500

        /**
         * The minimum amount of time to wait before making the UI visible. Used
         * to prevent a split-second "flash" of the progress UI.
         */
        private const val MIN_DELAY_MS = 500

        /**
         * Runs through a posted runnable, so it clears the pending flag that hide() checks.
         */
        private fun hideNow(progress: ContentProgressBar) {
            progress.hidePending = false
            progress.showStartTime = Long.MIN_VALUE
            progress.visibility = GONE
        }

        private fun showNow(progress: ContentProgressBar) {
            progress.showPending = false
            if (!progress.hideRequested) {
                progress.showStartTime = System.currentTimeMillis()
                progress.visibility = VISIBLE
            }
        }
    }
}
