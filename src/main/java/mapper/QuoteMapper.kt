/*
 * Maps a reader quote to its JS form, passing createdAt as its time value.
 */
package mapper

import app.book.model.ReaderQuote
import com.lanvivan.feature.reader2.webview.model.js.JsQuote

fun ReaderQuote.toJsQuote(): JsQuote {
    return JsQuote(uuid, cfi, color, comment, content, createdAt.time)
}
