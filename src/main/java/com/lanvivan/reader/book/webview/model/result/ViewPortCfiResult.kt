/*
 * Wraps the CFI string of the current viewport, with EMPTY holding a blank one.
 */
package com.lanvivan.reader.book.webview.model.result

data class ViewPortCfiResult(
    val cfi: String
) {

    companion object {
        val EMPTY = ViewPortCfiResult("")
    }
}
