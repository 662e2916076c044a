/*
 * Marker positions, each a list of android.graphics.Rect. The positions field is tagged with the
 * name "markers", and EMPTY holds no positions.
 */
package com.lanvivan.reader.book.webview.model.result

import android.graphics.Rect
import json.JsonName

data class MarkersResult(
    @JsonName("markers") val positions: List<MarkerPosition>
) {

    companion object {
        val EMPTY = MarkersResult(emptyList())
    }

    data class MarkerPosition(val rects: List<Rect>)
}
