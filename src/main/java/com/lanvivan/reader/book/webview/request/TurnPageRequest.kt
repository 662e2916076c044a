/*
 * Builds a showPage request with next and previous flags instead of a page number.
 */
package com.lanvivan.reader.book.webview.request

class TurnPageRequest(next: Boolean, previous: Boolean) : SimpleJsRequest("showPage") {
    init {
        with(builder) {
            put("next", next)
            put("previous", previous)
        }
    }
}
