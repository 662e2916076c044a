/*
 * Selection result from the web view: the cfi string, selected text and its rects, with truncated
 * defaulting to false.
 */
package com.lanvivan.feature.reader2.components2.webview.model.js.selection

import androidx.annotation.Keep
import com.lanvivan.feature.reader2.components2.webview.model.js.JsRect

@Keep
internal data class JsSelectionResult(
    val cfi: String,
    val text: String,
    val rects: List<JsRect>,
    val truncated: Boolean = false
)
