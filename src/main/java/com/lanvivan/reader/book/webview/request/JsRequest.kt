/*
 * Anything that can render itself as JavaScript source text through asString.
 */
package com.lanvivan.reader.book.webview.request

/**
 * JavaScript request.
 */
interface JsRequest {
    fun asString(): String
}
