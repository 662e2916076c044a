/*
 * Data holder for a cfi, text, a JsRect list and a truncated flag that defaults to false; @Keep
 * shields it from shrinking.
 */
package com.lanvivan.feature.reader2.webview.model.result

import androidx.annotation.Keep
import com.lanvivan.feature.reader2.webview.model.js.JsRect

@Keep
data class RawSelectionResult(
    val cfi: String,
    val text: String,
    val rects: List<JsRect>,
    val truncated: Boolean = false
) {
    companion object {
        private val EMPTY = RawSelectionResult("", "", emptyList())
    }
}
