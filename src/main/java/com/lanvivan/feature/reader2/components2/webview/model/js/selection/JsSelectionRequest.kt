/*
 * A selection request sent between the reader and its web view: two points and a granularity, with
 * maxChars capping selected text at 3,000 characters unless the caller passes another limit.
 */
package com.lanvivan.feature.reader2.components2.webview.model.js.selection

import androidx.annotation.Keep
import com.lanvivan.feature.reader2.components2.selection.model.Granularity
import com.lanvivan.reader.book.webview.model.JsPoint

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
internal data class JsSelectionRequest(
    val startPoint: JsPoint,
    val endPoint: JsPoint,
    val granularity: Granularity,
    val maxChars: Int = DEFAULT_MAX_SELECTION_LENGTH
) {
    companion object {
        private const val DEFAULT_MAX_SELECTION_LENGTH = 3_000
    }
}
