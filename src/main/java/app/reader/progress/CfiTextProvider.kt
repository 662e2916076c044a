/*
 * Process-wide holder. init builds an extractor from the entry point's web view manager and
 * selection helper, release clears it, and getTextFromRange returns null while none is set.
 */
package app.reader.progress

import app.reader.di.ReaderEntryPoint
import com.lanvivan.feature.cfi.CfiRange

object CfiTextProvider {

    private var textExtractor: CfiTextExtractor? = null

    suspend fun getTextFromRange(range: CfiRange): String? {
        return textExtractor?.extractText(range)
    }

    fun init(entryPoint: ReaderEntryPoint) {
        textExtractor = CfiTextExtractor(
            webViewManager = entryPoint.webViewManager,
            cfiTransformer = entryPoint.textSelectionHelper,
        )
    }

    fun release() {
        textExtractor = null
    }
}
