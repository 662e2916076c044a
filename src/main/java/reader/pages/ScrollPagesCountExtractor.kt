/*
 * Reads the count from the result's scroll section; a null section throws NullPointerException.
 */
package reader.pages

import com.lanvivan.reader.book.webview.model.result.RenderingResult

internal object ScrollPagesCountExtractor : PageCountProvider {

    override fun getPageCount(result: RenderingResult): Int = result.scroll!!.pages
}
