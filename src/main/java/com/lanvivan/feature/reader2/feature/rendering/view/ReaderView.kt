package com.lanvivan.feature.reader2.feature.rendering.view

import android.view.MotionEvent

/**
 * The reader's content as the activity drives it in one navigation mode: [PagingReaderView] for
 * pages, [ScrollingReaderView] for a continuous scroll. Only one is bound at a time.
 */
interface ReaderView {

    /** A touch that the tap zones did not take as a tap or fling; true when it was used. */
    fun onTouch(event: MotionEvent): Boolean

    /** Drops what the view holds when another view replaces it or the screen closes. */
    fun release()
}
