/*
 * Paging strategy for paged rendering: the current item and the offset inside it are both counted
 * in the value that PagedRenderStrategy.calcPageCount returns for the view metrics and size.
 */
package app.paging

import com.lanvivan.reader.book.ui.ReaderViewMetrics
import com.lanvivan.reader.book.webview.model.result.ItemInfo
import com.lanvivan.reader.book.webview.model.result.RenderingResult
import app.layout.model.Chunk
import Kg.PageBoundsCalculator
import Fg.PagedRenderStrategy

object PagesPaging : PagingStrategy {

    override fun getItemInfoList(renderingResult: RenderingResult): List<ItemInfo> =
        renderingResult.pages!!.itemInfoList

    override fun findCurrentItem(
        metrics: ReaderViewMetrics,
        width: Int,
        height: Int,
        itemInfoList: List<ItemInfo>,
    ): ItemInfo? {
        val currentPage = PagedRenderStrategy.calcPageCount(metrics, width, height)
        // Each item is cast to PagingItemInfo, so an item of another kind throws. With items at
        // pages 0, 3 and 7 and a count of 5, the item at page 3 is picked, and null comes back if
        // none qualifies.
        return itemInfoList.lastOrNull {
            it as RenderingResult.PagesResult.PagingItemInfo
            it.page <= currentPage
        }
    }

    override fun offsetInItem(
        metrics: ReaderViewMetrics,
        width: Int,
        height: Int,
        itemInfo: ItemInfo,
    ): Int {
        val page = (itemInfo as RenderingResult.PagesResult.PagingItemInfo).page
        // With a count of 5 and the item at page 3, the offset is 2.
        return PagedRenderStrategy.calcPageCount(metrics, width, height) - page
    }

    override fun splitChunk(
        result: RenderingResult,
        chunk: Chunk,
        width: Int,
        height: Int,
    ): Pair<Int, Int> = PageBoundsCalculator.getPageRange(result, chunk, width)
}
