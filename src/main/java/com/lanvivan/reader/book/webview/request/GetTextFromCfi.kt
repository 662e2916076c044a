/*
 * Builds a getTextFromCfi call with the CFI's string form placed inside single quotes.
 */
package com.lanvivan.reader.book.webview.request

import com.lanvivan.feature.cfi.NormalizedCfi

internal class GetTextFromCfi(private val cfi: NormalizedCfi) : JsRequest {

    override fun asString(): String {
        return "readerJS.getTextFromCfi('$cfi')"
    }
}
