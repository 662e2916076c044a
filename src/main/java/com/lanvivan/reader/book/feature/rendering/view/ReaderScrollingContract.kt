/*
 * Defines what a scroll-mode reader surface exposes on top of a navigation session: a stream of
 * scroll positions, touch dispatch, and teardown.
 */
package com.lanvivan.reader.book.feature.rendering.view

import android.view.MotionEvent
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import io.reactivex.Flowable
import app.reader.input.NavigationSession

interface ReaderScrollingContract : NavigationSession {
    fun scrollChanges(): Flowable<ScrollChangedInfo>

    fun dispatchTouchEvent(ev: MotionEvent): Boolean
    fun release()

    /**
     * One scroll position report; isConfirmed marks a scroll that has settled.
     */
    data class ScrollChangedInfo(
        val scrollX: Int,
        val scrollY: Int,
        val isConfirmed: Boolean,
        val isOverscroll: Boolean,
        val navigationMode: ReaderPreferences.NavigationMode
    )
}
