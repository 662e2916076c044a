/*
 * Describes a selection between two points at a given granularity, with a character limit that
 * defaults when omitted.
 */
package com.lanvivan.feature.reader2.webview.model.js.selection

import androidx.annotation.Keep
import com.lanvivan.reader.book.webview.model.JsPoint

@Keep
data class JsSelectionRequest(
    val startPoint: JsPoint,
    val endPoint: JsPoint,
    val granularity: Granularity,
    val maxChars: Int = DEFAULT_MAX_SELECTION_LENGTH,
) {
    companion object {
        /**
         * Used as maxChars when a caller passes none.
         */
        private const val DEFAULT_MAX_SELECTION_LENGTH = 3000
    }
}
