/*
 * Holds the inputs that progress calculation needs, and reports whether all of them are usable.
 */
package app.bookprogress

import app.layout.model.Chunk
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.webview.model.result.RenderingResult

class ProgressState2(
    val currentChunk: Chunk = Chunk.EMPTY,
    val renderingResult: RenderingResult = RenderingResult.EMPTY,
    val navigationMode: ReaderPreferences.NavigationMode? = null,
    val items: List<*> = emptyList<Any>(),
    val documentUuid: String = ""
) {

    /**
     * Evaluated once at construction. All fields must differ from their defaults, so a
     * default-constructed instance is invalid.
     */
    val isValid = currentChunk.isEmpty.not() &&
            renderingResult != RenderingResult.EMPTY &&
            navigationMode != null &&
            items.isEmpty().not() &&
            documentUuid != ""
}
