/*
 * Supplies the paged (column-based) variant of ColumnsCountCalculator. Column count, prefetch
 * checks and positions are read from the non-null pages part of a RenderingResult, and every
 * method that dereferences it with !! throws if it is missing. Page info always resolves to page 0
 * at position 0. Positions come from PageBoundsCalculator.getPageStart, using the current page
 * times the page width as the horizontal offset.
 */
package reader.render.strategy

import app.layout.model.Chunk
import app.reader.progress.PageBoundsCalculator
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.feature.rendering.presenter.state.ReaderPresenterState.LoadingDirection
import com.lanvivan.reader.book.feature.rendering.presenter.state.WebViewReaderPresenterState
import com.lanvivan.reader.book.feature.rendering.presenter.state.WebViewReaderPresenterState.PageInfo
import com.lanvivan.reader.book.ui.ReaderViewMetrics
import com.lanvivan.reader.book.webview.manager.WebViewManager
import com.lanvivan.reader.book.webview.model.result.RenderingResult
import com.lanvivan.reader.book.webview.toJavaDouble
import java.math.BigDecimal
import kotlin.math.max
import kotlin.math.min

internal object PagedRenderStrategy : ColumnsCountCalculator {

    private val ZERO_PAGE_INFO = PageInfo.Offset(page = 0, position = 0)

    override fun getColumnCount(renderingResult: RenderingResult): Int {
        return renderingResult.pages!!.columnsCount
    }

    override fun resolvePageInfo(
        direction: LoadingDirection,
        state: WebViewReaderPresenterState,
        webviewManager: WebViewManager,
    ): PageInfo.Offset {
        // All arguments are ignored, so every loading direction starts at page 0, position 0.
        return ZERO_PAGE_INFO
    }

    override fun shouldPrefetchBackward(
        pageInfo: PageInfo,
        state: WebViewReaderPresenterState,
    ): Boolean {
        val pages = state.renderingResult.pages!!.pages
        // This is true when the chunk's endsAtEnd() is false and the page is within the last
        // three. With 10 pages, pages 7 and up qualify. With 2 pages, max(-1, 0) is 0, so any page
        // qualifies.
        return !state.currentChunk.endsAtEnd() &&
                pageInfo.page >= max(
            pages - 3,
            0,
        )
    }

    override fun shouldPrefetchForward(
        pageInfo: PageInfo,
        state: WebViewReaderPresenterState,
    ): Boolean {
        val pages = state.renderingResult.pages!!.pages
        // With 10 pages, pages 0 to 3 qualify. With 2 pages, min(3, 2) caps the bound at 2.
        return !state.currentChunk.startsAtBeginning() && pageInfo.page <= min(3, pages)
    }

    override fun shouldSkipChunk(chunk: Chunk): Boolean {
        return false
    }

    override fun calculatePosition(
        result: RenderingResult,
        chunk: Chunk,
        offsetX: Int,
        offsetY: Int,
    ): BigDecimal {
        // Only offsetX is used, passed as the content width. offsetY is ignored in paged mode.
        return PageBoundsCalculator.getPageStart(
            renderingResult = result,
            chunk = chunk,
            contentWidth = offsetX,
        )
    }

    override fun calcPageCount(
        metrics: ReaderViewMetrics,
        totalContentLength: Int,
        viewport: Int,
    ): Int {
        // The padding configured for PAGING navigation is subtracted from each page's width before
        // dividing.
        val padding = ReaderPreferences.padding.getValue(
            ReaderPreferences.NavigationMode
                .PAGING
        ).toJavaDouble()

        // Math.round on a double returns a Long, hence toInt(). For example, 3000 of content with
        // a page width of 400 and padding of 25 gives 3000 / 375 = 8.
        return Math.round(totalContentLength / (metrics.pageWidth - padding)).toInt()
    }

    override fun getPagePosition(
        chunk: Chunk,
        renderingResult: RenderingResult,
        readerViewMetrics: ReaderViewMetrics,
    ): Double {
        val pages = renderingResult.pages!!
        return calculatePosition(
            renderingResult,
            chunk,
            pages.page * readerViewMetrics.pageWidth,
            0,
        ).toDouble()
    }
}
