package markers

import com.lanvivan.reader.book.feature.marker.model.StyledRect

/** The marker rectangles to draw over the reader's page, replacing those drawn before. */
class MarkersChangedEvent(private val markers: List<StyledRect>) {

    fun markers(): List<StyledRect> = markers

    companion object {
        /** No markers: clears the ones drawn. */
        fun empty(): MarkersChangedEvent = MarkersChangedEvent(emptyList())
    }
}
