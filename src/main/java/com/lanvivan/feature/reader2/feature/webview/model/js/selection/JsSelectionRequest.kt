/*
 * Describes a selection between two points at a given granularity, with maxChars capping the
 * selected text and defaulting to 3000 characters.
 */
package com.lanvivan.feature.reader2.feature.webview.model.js.selection

import androidx.annotation.Keep

import com.lanvivan.feature.reader2.feature.selection.model.Granularity
import com.lanvivan.reader.book.webview.model.JsPoint

@Keep
data class JsSelectionRequest(
    val startPoint: JsPoint,
    val endPoint: JsPoint,
    val granularity: Granularity,
    val maxChars: Int = DEFAULT_MAX_SELECTION_LENGTH,
) {
    companion object {
        private const val DEFAULT_MAX_SELECTION_LENGTH = 3000
    }
}
