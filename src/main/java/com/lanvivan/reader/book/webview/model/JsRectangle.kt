/*
 * Edge coordinates as doubles, carried by every Element as its rect.
 */
package com.lanvivan.reader.book.webview.model

data class JsRectangle(
    val left: Double,
    val top: Double,
    val right: Double,
    val bottom: Double
)
