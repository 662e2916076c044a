/*
 * Exposes a private subject of Side values to subscribers as a Flowable.
 */
package com.lanvivan.feature.reader2.feature.selection.multipaging.horizontal.side

import com.lanvivan.feature.reader2.components2.webview.WebViewMetrics
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import subjects.PublishSubject
import subjects.Subject

/**
 * Publishes detected [Side] values, observable through [observeSides].
 */
class HorizontalSideDetector(private val metrics: WebViewMetrics) {
    enum class Side {
        LEFT_TOP,
        CENTER,
        RIGHT_BOTTOM
    }

    abstract class SideDetectorBase

    private val sideSubject: Subject<Side> = PublishSubject.create()

    /**
     * With LATEST backpressure, a subscriber that falls behind gets only the most recent
     * undelivered side, and earlier ones are dropped.
     */
    fun observeSides(): Flowable<Side> = sideSubject.toFlowable(BackpressureStrategy.LATEST)

}
