/*
 * Reads the count from the result's pages section; a null section throws NullPointerException.
 */
package reader.pages

import com.lanvivan.reader.book.webview.model.result.RenderingResult

internal object PagesCountExtractor : PageCountProvider {

    override fun getPageCount(result: RenderingResult): Int = result.pages!!.pages
}
