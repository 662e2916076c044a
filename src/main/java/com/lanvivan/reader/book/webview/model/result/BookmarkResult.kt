/*
 * A bookmark's content with its cfi; EMPTY sets both to empty strings.
 */
package com.lanvivan.reader.book.webview.model.result

data class BookmarkResult(val content: String, val cfi: String) {

    companion object {
        val EMPTY = BookmarkResult("", "")
    }
}
