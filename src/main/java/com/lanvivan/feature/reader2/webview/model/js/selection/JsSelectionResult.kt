/*
 * Returns a selection's CFI, text and rectangles; truncated is false unless the producer sets it.
 */
package com.lanvivan.feature.reader2.webview.model.js.selection

import androidx.annotation.Keep
import com.lanvivan.feature.reader2.webview.model.js.JsRect

@Keep
data class JsSelectionResult(
    val cfi: String,
    val text: String,
    val rects: List<JsRect>,
    val truncated: Boolean = false,
)
