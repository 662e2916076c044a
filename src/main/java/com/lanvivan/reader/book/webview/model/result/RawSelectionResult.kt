/*
 * Holds a selection's cfi, its text and its rectangles; truncated is false unless set.
 */
package com.lanvivan.reader.book.webview.model.result

import com.lanvivan.reader.book.webview.model.JsRectangle

data class RawSelectionResult(
    val cfi: String,
    val text: String,
    val rects: List<JsRectangle>,
    val truncated: Boolean = false,
) {
    companion object {
        /**
         * A shared value with empty strings and no rectangles.
         */
        val EMPTY = RawSelectionResult(cfi = "", text = "", rects = emptyList(), truncated = false)
    }
}
