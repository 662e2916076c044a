/*
 * Keeps the most recent scroll info for polling and publishes every update to subscribers. The
 * field is read and written under one lock, and emissions pass through a serialized PublishRelay,
 * so concurrent updateScrollInfo calls are delivered one at a time.
 */
package com.lanvivan.reader.book.ui.viewmodel

import app.signal.ViewScrollViewModel
import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingContract.ScrollChangedInfo
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class ScrollInfoHolder : ViewScrollViewModel {
    private val lock = Object()
    private var scrollInfo: ScrollChangedInfo? = null

    private val scrollChanges: Relay<ScrollChangedInfo> = PublishRelay.create<ScrollChangedInfo>().toSerialized()

    private fun setScrollInfo(scrollChangedInfo: ScrollChangedInfo) {
        synchronized(lock) { scrollInfo = scrollChangedInfo }
    }

    fun updateScrollInfo(scrollChangedInfo: ScrollChangedInfo) {
        // Stored before emitting, so a subscriber that calls currentScrollInfo while handling the
        // event sees the same value.
        setScrollInfo(scrollChangedInfo)
        scrollChanges.accept(scrollChangedInfo)
    }

    override fun currentScrollInfo(): ScrollChangedInfo? {
        // Null until the first updateScrollInfo call.
        synchronized(lock) { return scrollInfo }
    }

    override fun observeScrollChanges(): Flowable<ScrollChangedInfo> {
        return scrollChanges.toFlowable(BackpressureStrategy.BUFFER)
    }


}
