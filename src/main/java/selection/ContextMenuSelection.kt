/*
 * Holds a text selection's two end points, its location string (cfi) and text, and an optional
 * marker. Callers can find which end point is active and whether the marker has gone out of sync
 * with the selection.
 */
package selection

import app.marker3.Marker

data class ContextMenuSelection(
    private val startPoint: SelectionPoint,
    private val endPoint: SelectionPoint,
    val cfi: String,
    val content: String,
    private val marker: Marker?,
) {

    fun SelectionPoint.isStartPoint(): Boolean {
        return this == startPoint
    }

    fun getStartPoint(): SelectionPoint {
        return startPoint
    }

    fun getEndPoint(): SelectionPoint {
        return endPoint
    }

    fun getActivePoint(): SelectionPoint? {
        return if (startPoint.isActive) {
            startPoint
        } else if (endPoint.isActive) {
            endPoint
        } else {
            null
        }
    }

    /**
     * True only when a marker exists and its cfi differs from this selection's; a null marker
     * gives false.
     */
    fun isMarkerStale(): Boolean {
        return marker != null && (marker.cfi != cfi)
    }

    fun getMarker(): Marker? {
        return marker
    }

    companion object {
        val EMPTY: ContextMenuSelection = ContextMenuSelection(
            SelectionPoint.getEmpty(),
            SelectionPoint.getEmpty(),
            "",
            "",
            null)
    }
}
