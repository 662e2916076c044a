package com.lanvivan.feature.reader2.webview.model.js

import android.graphics.Rect

/**
 * What a touch on the reader page asks for, as mapped from the script's touch result
 * (JsTouchResultMapper) and handed to the touch handlers, which check for the kinds they serve.
 */
sealed class JsCommand {

    data class Link(val href: String) : JsCommand()

    data class Footnote(val footnoteHtml: String?) : JsCommand()

    /** A touched image: its resource in the book and where it lies on the page. */
    open class ImageTouch(val resourceId: String, val rect: Rect) : JsCommand()

    /** An image touch as the mapper builds it from the image source. */
    class Image(src: String, rect: Rect) : ImageTouch(src, rect)

    data class Quote(val id: String) : JsCommand()

    data class SelectPhrase(val highlightId: String) : JsCommand()

    data class OutMessageCompanion(val url: String) : JsCommand()

    object OpenDestination : JsCommand()

    object Handled : JsCommand()

    object SupportLink : JsCommand()

    object Unknown : JsCommand()
}
