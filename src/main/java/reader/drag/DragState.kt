package reader.drag

import android.graphics.Bitmap

/**
 * Sealed class representing the current state of a drag operation.
 */
sealed class DragState {

    /**
     * State indicating no active drag operation.
     */
    data object Idle : DragState()

    /**
     * State indicating an active drag operation with associated data.
     *
     * @param bitmap The bitmap of the page being dragged.
     * @param isFirstPage Whether this is the first page or not.
     * @param isLastPage Whether this is the last page or not.
     */
    data class Dragging(
        val bitmap: Bitmap,
        val offset: Int,
        val webViewOffset: Int,
        val isFirstPage: Boolean,
        val isLastPage: Boolean,
    ) : DragState()
}
