package app.signal

import com.lanvivan.reader.book.feature.marker.model.StyledRect
import io.reactivex.Flowable
import markers.MarkersChangedEvent

/** The markers (highlighted quotes) drawn over the reader's page. */
interface MarkerViewModel {

    fun observeMarkers(): Flowable<List<StyledRect>>

    fun clearMarkers()

    fun setMarkers(markers: MarkersChangedEvent)
}
