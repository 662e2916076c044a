package com.lanvivan.reader.book.webview.model

/**
 * A point on the page in the coordinates the JavaScript side uses, in double precision.
 */
data class JsPoint(
    val x: Double,
    val y: Double
)
