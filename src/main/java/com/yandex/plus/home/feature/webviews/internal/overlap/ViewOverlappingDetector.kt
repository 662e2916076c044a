package com.yandex.plus.home.feature.webviews.internal.overlap

import android.view.View

/**
 * Tracks views added with startTracking until stopTracking is called for the same view.
 */
interface ViewOverlappingDetector {
    fun startTracking(view: View, onStateChangeListener: OnStateChangeListener)
    fun stopTracking(view: View)

    enum class State {
        /**
         * Visible part of the view is at or below the threshold.
         * Probably another one view is presented over.
         */
        VIEW_IS_OVERLAPPED,

        /**
         * Visible part of the view is above the threshold.
         * Probably there are no views that are presented over
         */
        VIEW_IS_NOT_OVERLAPPED
    }

    /**
     * This is a callback to notify about view overlapping state change
     */
    fun interface OnStateChangeListener {
        /**
         * Called only when the state differs from the last reported one, so the same state never
         * arrives twice in a row.
         */
        fun onStateChanged(state: State)
    }
}
