/*
 * Base request: subclasses fill the shared builder in their init blocks, and asString builds its
 * text.
 */
package com.lanvivan.reader.book.webview.request

abstract class SimpleJsRequest(functionName: String) : JsRequest {
    internal val builder = JsRequestBuilder(functionName)
    override fun asString(): String = builder.build()
}
