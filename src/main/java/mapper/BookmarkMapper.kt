/*
 * Maps a user bookmark to its JS form, parsing its CFI string into parts.
 */
package mapper

import app.book.model.UserBookmark
import com.lanvivan.feature.reader2.webview.model.js.JsBookmark

fun UserBookmark.toJsBookmark(): JsBookmark {
    // A null progress is sent as 0.
    return JsBookmark(uuid, cfi.parseJsCfiObject(), content, progress ?: 0, "")
}
