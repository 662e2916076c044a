/*
 * Carries a web view text selection: its CFI, optional progress, selected text, on-screen
 * rectangles and a truncation flag.
 */
package com.lanvivan.reader.book.webview.model.result

import android.graphics.Rect

data class SelectionResult(
    val cfi: String,
    val progress: Int?,
    val text: String,
    val rects: List<Rect>,
    val truncated: Boolean = false
) {

    companion object {
        val EMPTY = SelectionResult(cfi = "", progress = null, text = "", rects = emptyList())
    }
}
