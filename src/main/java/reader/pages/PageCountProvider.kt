package reader.pages

import com.lanvivan.reader.book.webview.model.result.RenderingResult

/**
 * Reads the number of pages of a chapter from the renderer's result, for one layout mode.
 */
interface PageCountProvider {
    fun getPageCount(result: RenderingResult): Int
}
