/*
 * Builds a changeContent call that tells the page what to remove from, and add to, each end of its
 * content.
 */
package com.lanvivan.reader.book.webview.request

internal class ChangeContentRequest(
    removeFromStart: List<String> = emptyList(),
    removeFromEnd: List<String> = emptyList(),
    addToStart: String = "",
    addToEnd: String = "",
    encoded: Boolean
) : SimpleJsRequest("changeContent") {

    init {
        // encoded has no default, so every caller must state it.
        builder
            .put("removeFromStart", removeFromStart)
            .put("removeFromEnd", removeFromEnd)
            .put("addToStart", addToStart)
            .put("addToEnd", addToEnd)
            .put("encoded", encoded)
    }
}
