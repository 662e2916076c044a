/*
 * Paging strategy for scroll rendering, where the height argument is the position compared with
 * each item's offset. Heights are converted with toJsInt and toJavaInt between the two number
 * forms.
 */
package app.paging

import com.lanvivan.reader.book.ui.ReaderViewMetrics
import com.lanvivan.reader.book.webview.model.result.ItemInfo
import com.lanvivan.reader.book.webview.model.result.RenderingResult
import com.lanvivan.reader.book.webview.toJavaInt
import com.lanvivan.reader.book.webview.toJsInt
import app.layout.model.Chunk
import Kg.ScrollPositionCalculator
import Fg.ScrollRenderStrategy

object ScrollPaging : PagingStrategy {

    override fun getItemInfoList(renderingResult: RenderingResult): List<ItemInfo> =
        renderingResult.scroll!!.itemInfoList

    override fun findCurrentItem(
        metrics: ReaderViewMetrics,
        width: Int,
        height: Int,
        itemInfoList: List<ItemInfo>,
    ): ItemInfo? {
        val offsetHeight = height.toJsInt()
        // Picks the last item whose offset is at or below the converted height. An item that is
        // not a ScrollItemInfo makes the cast throw, and null comes back when none qualifies.
        return itemInfoList.lastOrNull {
            it as RenderingResult.ScrollResult.ScrollItemInfo
            it.offset <= offsetHeight
        }
    }

    override fun offsetInItem(
        metrics: ReaderViewMetrics,
        width: Int,
        height: Int,
        itemInfo: ItemInfo,
    ): Int {
        // The part of height past the item's offset is passed to
        // ScrollRenderStrategy.calcPageCount in place of a height, so the count starts at the
        // item. With height 900 and offset 300, it receives 600.
        val remainingHeight =
            height - (itemInfo as RenderingResult.ScrollResult.ScrollItemInfo).offset.toJavaInt()
        return ScrollRenderStrategy.calcPageCount(metrics, width, remainingHeight)
    }

    override fun splitChunk(
        result: RenderingResult,
        chunk: Chunk,
        width: Int,
        height: Int,
    ): Pair<Int, Int> = ScrollPositionCalculator.getPositionRange(result, chunk, height)
}
