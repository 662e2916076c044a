/*
 * Holds a selection's cfi, text and rects; truncated is false unless set.
 */
package com.lanvivan.feature.reader2.feature.webview.model.js.selection

import androidx.annotation.Keep

import com.lanvivan.feature.reader2.webview.model.js.JsRect

@Keep
data class JsSelectionResult(
    val cfi: String,
    val text: String,
    val rects: List<JsRect>,
    val truncated: Boolean = false,
)
