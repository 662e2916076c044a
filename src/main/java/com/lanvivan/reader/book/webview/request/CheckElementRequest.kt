/*
 * Builds a checkElement JS request that carries one point made from the given x and y.
 */
package com.lanvivan.reader.book.webview.request

import com.lanvivan.reader.book.webview.model.JsPoint

class CheckElementRequest(x: Double, y: Double) : SimpleJsRequest("checkElement") {

    init {
        builder.put("point", JsPoint(x, y))
    }
}
