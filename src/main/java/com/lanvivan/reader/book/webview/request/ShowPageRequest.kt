/*
 * Builds a showPage request that carries the target pageNumber argument.
 */
package com.lanvivan.reader.book.webview.request

class ShowPageRequest(page: Int) : SimpleJsRequest("showPage") {
    init {
        builder.put("pageNumber", page)
    }
}
