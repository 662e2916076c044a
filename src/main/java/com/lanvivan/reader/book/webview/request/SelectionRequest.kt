/*
 * Builds a createSelection call from a start point, an end point, a granularity and a character
 * limit.
 */
package com.lanvivan.reader.book.webview.request

import com.lanvivan.reader.book.webview.model.JsPoint

import java.util.Locale

class SelectionRequest(
    startX: Double,
    startY: Double,
    endX: Double = startX,
    endY: Double = startY,
    granularity: Granularity = Granularity.WORD,
    maxSelectionLength: Int = DEFAULT_MAX_SELECTION_LENGTH
) : SimpleJsRequest("createSelection") {

    /**
     * The end coordinates default to the start, so a single point fills both startPoint and
     * endPoint.
     */
    init {
        builder.put("maxChars", maxSelectionLength)
        builder.put("startPoint", JsPoint(startX, startY))
        builder.put("endPoint", JsPoint(endX, endY))
        // Locale.ROOT keeps WORD as "word" whatever the device locale.
        builder.put(
            "granularity",
            granularity.name.lowercase(Locale.ROOT)
        )
    }

    enum class Granularity {
        CHARACTER,
        WORD,
        PHRASE
    }

    companion object {

        private const val DEFAULT_MAX_SELECTION_LENGTH = 3_000
    }
}
