package reader.markers

import android.graphics.Point
import android.graphics.Rect
import com.lanvivan.reader.book.webview.contains
import com.lanvivan.reader.book.webview.model.result.MarkersResult
import java.util.concurrent.CopyOnWriteArrayList
import app.marker3.Marker

class WorkingMarkerStore {

    /**
     * Working copy of markers with separate original UUID tracking
     */
    private data class WorkingMarker(
        val originalMarkerUuid: String,  // Immutable original identity
        val marker: Marker,               // Current marker state
        val rects: List<Rect>             // UI rendering data
    )

    /**
     * The copy-on-write list lets readers iterate while another thread writes, with each write
     * copying the whole list.
     */
    private val markers = CopyOnWriteArrayList<WorkingMarker>()

    /**
     * Find WorkingMarker by CFI
     * Internal helper method for marker lookup
     */
    private fun findMarker(cfi: String): WorkingMarker? =
        markers.find { it.marker.cfi == cfi }

    fun clearMarkers() {
        markers.clear()
    }

    /**
     * Get marker by CFI
     */
    fun getMarkerForCfi(cfi: String): Marker? =
        findMarker(cfi)?.marker

    /**
     * Find marker at point
     * Returns pair of marker and its rectangles
     */
    fun findMarkerAt(point: Point): Pair<Marker, List<Rect>>? =
        markers.find { it.rects.any { rect -> rect.contains(point) } }
            ?.let { it.marker to it.rects }

    /**
     * Get all marker positions
     * Returns pairs of marker and its rectangles
     */
    val markerPositions: List<Pair<Marker, List<Rect>>>
        get() = markers.map { it.marker to it.rects }

    /**
     * Set all markers at once, replacing existing set
     * Stores original UUIDs for identity tracking
     */
    fun setMarkers(markers: List<Pair<Marker, MarkersResult.MarkerPosition>>) {
        // Clearing before adding means an empty list leaves the store empty; duplicate CFIs in the
        // input are kept, unlike addMarker.
        clearMarkers()
        this.markers.addAll(
            markers.map { (marker, position) ->
                WorkingMarker(
                    originalMarkerUuid = marker.uuid,
                    marker = marker,
                    rects = position.rects
                )
            }
        )
    }

    /**
     * Add new marker unless one with the same CFI is already stored
     */
    fun addMarker(marker: Marker, position: MarkersResult.MarkerPosition) {
        // The check and the add are separate steps, so two concurrent calls with one CFI can both
        // add it.
        if (findMarker(marker.cfi) == null) {
            markers.add(
                WorkingMarker(
                    originalMarkerUuid = marker.uuid,
                    marker = marker,
                    rects = position.rects
                )
            )
        }
    }

    /**
     * Remove marker by CFI
     */
    fun removeMarker(cfi: String) {
        findMarker(cfi)?.let {
            markers.remove(it)
        }
    }

    /**
     * Replace marker at oldCfi with new marker and position data
     * Preserves original UUID for identity tracking
     */
    fun replaceMarker(oldCfi: String, marker: Marker, position: MarkersResult.MarkerPosition) {
        // If no marker has oldCfi, nothing is replaced and the new marker is not added.
        findMarker(oldCfi)?.let { workingMarker ->
            val index = markers.indexOf(workingMarker)
            // The copy keeps originalMarkerUuid, so updateMarker can still match this entry by its
            // first UUID after the marker is swapped.
            markers[index] = workingMarker.copy(
                marker = marker,
                rects = position.rects
            )
        }
    }

    /**
     * Update marker with new data
     * Matches marker by original UUID or current UUID and updates with new marker
     */
    fun updateMarker(old: Marker, new: Marker) {
        // Matching on either the original or the current UUID finds an entry even after
        // replaceMarker gave it a marker with a new UUID; only the first match is updated.
        markers.firstOrNull { marker ->
            old.uuid == marker.originalMarkerUuid || old.uuid == marker.marker.uuid
        }?.let { workingMarker ->
            val index = markers.indexOf(workingMarker)
            markers[index] = workingMarker.copy(marker = new)
        }
    }
}
