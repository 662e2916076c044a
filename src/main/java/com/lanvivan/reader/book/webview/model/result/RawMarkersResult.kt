/*
 * Holds marker positions, each a list of rectangles, filled from the JSON key "markers".
 */
package com.lanvivan.reader.book.webview.model.result

import com.lanvivan.reader.book.webview.model.JsRectangle
import json.JsonName

data class RawMarkersResult(
    @JsonName("markers")
    val positions: List<RawMarkerPosition>,
) {
    data class RawMarkerPosition(
        val rects: List<JsRectangle>,
    )

    companion object {
        /**
         * A shared value with no positions at all.
         */
        val EMPTY = RawMarkersResult(positions = emptyList())
    }
}
