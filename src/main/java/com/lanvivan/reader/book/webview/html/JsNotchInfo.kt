/*
 * Plain holder for four integer insets, one per screen side.
 */
package com.lanvivan.reader.book.webview.html

data class JsNotchInfo(
    val left: Int,
    val right: Int,
    val top: Int,
    val bottom: Int,
)
