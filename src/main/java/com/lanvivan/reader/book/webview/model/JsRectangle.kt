package com.lanvivan.reader.book.webview.model

/**
 * Element bounds as reported from JavaScript, in double precision.
 */
internal data class JsRectangle(
    val left: Double,
    val top: Double,
    val right: Double,
    val bottom: Double
)
