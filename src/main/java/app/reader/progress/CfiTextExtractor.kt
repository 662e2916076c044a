/*
 * Fetches the text a CFI range covers by normalizing the range with the transformer, reading it
 * through the web view manager and shortening long results.
 */
package app.reader.progress

import com.lanvivan.feature.cfi.CfiRange
import com.lanvivan.reader.book.webview.manager.WebViewManager

internal class CfiTextExtractor(
    private val webViewManager: WebViewManager,
    private val cfiTransformer: CfiTransformer,
) {

    suspend fun extractText(range: CfiRange): String? {
        // Any exception from either step yields null instead of propagating.
        return runCatching {
            val normalizedCfi = cfiTransformer.normalizeCfiRange(range)
            webViewManager.getTextFromCfi(normalizedCfi)
        }.getOrNull()?.abbreviate()
    }

    private fun String.abbreviate(): String {
        // A 60-character string keeps its first and last 24 characters around "...", giving 51.
        return if (length >= 50) {
            replaceRange(24, length - 24, "...")
        } else {
            this
        }
    }
}
