/*
 * Page elements decoded through ElementTypeAdapter. Image, Link and Footnote each carry their own
 * rect, while None has an all-zero rect.
 */
package com.lanvivan.reader.book.webview.model.result

import com.lanvivan.reader.book.webview.model.JsRectangle

sealed class Element(@Transient open val rect: JsRectangle) {

    data class Image(
        val src: String,
        val width: Int,
        val height: Int,
        override val rect: JsRectangle
    ) : Element(rect)

    data class Link(
        val href: String,
        override val rect: JsRectangle
    ) : Element(rect)

    data class Footnote(
        val href: String,
        val content: String,
        override val rect: JsRectangle,
    ) : Element(rect)

    object None : Element(JsRectangle(0.0, 0.0, 0.0, 0.0))
}
