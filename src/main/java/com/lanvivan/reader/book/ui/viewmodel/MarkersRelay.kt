/*
 * Forwards marker change events to subscribers as lists of StyledRect, and clearMarkers sends
 * MarkersChangedEvent.empty() through the same relay, so observers handle a clear like any other
 * event.
 */
package com.lanvivan.reader.book.ui.viewmodel

import com.lanvivan.reader.book.feature.marker.model.StyledRect
import markers.MarkersChangedEvent
import app.signal.MarkerViewModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class MarkersRelay : MarkerViewModel {
    private val markersRelay = PublishRelay.create<MarkersChangedEvent>();

    override fun observeMarkers(): Flowable<List<StyledRect>> {
        // The map runs before the BUFFER conversion, so markers() is evaluated for each event on
        // the thread that called accept.
        return markersRelay.map { it: MarkersChangedEvent -> it.markers() }
            .toFlowable(BackpressureStrategy.BUFFER)
    }

    override fun clearMarkers() {
        markersRelay.accept(MarkersChangedEvent.empty())
    }

    override fun setMarkers(markers: MarkersChangedEvent) {
        this.markersRelay.accept(markers)
    }
}
