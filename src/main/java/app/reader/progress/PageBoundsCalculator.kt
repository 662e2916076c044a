/*
 * Turns a horizontal scroll offset in paged reading mode into a pair of progress values for the
 * start and end of the visible page. getPageRange derives a page index, then computePageProgress
 * runs once for that page and once for the next. Each run finds the items around the page in the
 * rendering result and hands their page numbers to calculateProgress for interpolation.
 */
package app.reader.progress

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.webview.model.result.RenderingResult
import com.lanvivan.reader.book.webview.toJavaDouble
import java.math.BigDecimal
import app.layout.model.Chunk
import kotlin.math.roundToInt

object PageBoundsCalculator {

    /**
     * Uses the last item in list order starting on or before the page and the first starting after
     * it, defaulting to page 0 and the total page count. For example, items on pages 3 and 6 put
     * page 4 one third of the way through the page-3 item. The `!!` throws when the result has no
     * pages.
     */
    private fun computePageProgress(currentPage: Int, renderingResult: RenderingResult, chunk: Chunk): BigDecimal {
        val pagesResult = renderingResult.pages!!
        val itemsInfos = pagesResult.itemInfoList
        val totalPages = renderingResult.pages!!.pages

        val prevItemInfo = itemsInfos.findLast { it.page <= currentPage }
        val prevPage = prevItemInfo?.page ?: 0
        val prevItemId = prevItemInfo?.itemId

        val nextItemInfo = itemsInfos.find { it.page > currentPage }
        val nextPage = nextItemInfo?.page ?: totalPages

        return calculateProgress(
            currentPage = currentPage,
            prevPage = prevPage,
            nextPage = nextPage,
            prevItemId = prevItemId,
            chunk = chunk
        )
    }

    fun getPageRange(result: RenderingResult, chunk: Chunk, scrollX: Int): Pair<BigDecimal, BigDecimal> {
        val padding = ReaderPreferences.padding.getValue(ReaderPreferences.NavigationMode.PAGING)
        // The page width is the viewport width minus the paging padding, and the quotient is
        // rounded to the nearest page. For example, 1080 − 40 = 1040, so a scrollX of 2080 gives
        // page 2.
        val pageIndex = (scrollX / (result.viewport.width - padding).toJavaDouble()).roundToInt()
        return Pair(
            computePageProgress(pageIndex, result, chunk),
            computePageProgress(pageIndex + 1, result, chunk)
        )
    }

    fun getPageStart(result: RenderingResult, chunk: Chunk, scrollX: Int): BigDecimal =
        getPageRange(result, chunk, scrollX).first
}
