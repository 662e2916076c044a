/*
 * Supplies the vertical-scroll variant of ColumnsCountCalculator, reading from the non-null scroll
 * part of a RenderingResult. Content is always one column. Forward loading resolves to the scroll
 * size and backward loading to the WebViewManager's restrictedTopForScrolling. Prefetch decisions
 * compare the reader's progress against the chunk's start or end progress, widened by three scroll
 * steps. Positions come from ScrollPositionCalculator using the vertical scroll offset.
 */
package reader.render.strategy

import app.layout.model.Chunk
import app.reader.progress.ScrollPositionCalculator
import com.lanvivan.reader.book.feature.rendering.presenter.state.ReaderPresenterState.LoadingDirection
import com.lanvivan.reader.book.feature.rendering.presenter.state.WebViewReaderPresenterState
import com.lanvivan.reader.book.feature.rendering.presenter.state.WebViewReaderPresenterState.PageInfo
import com.lanvivan.reader.book.ui.ReaderViewMetrics
import com.lanvivan.reader.book.webview.manager.WebViewManager
import com.lanvivan.reader.book.webview.model.result.RenderingResult
import com.lanvivan.reader.book.webview.toJavaInt
import java.math.BigDecimal
import kotlin.math.max
import kotlin.math.min

internal object ScrollRenderStrategy : ColumnsCountCalculator {

    val RenderingResult.scrollPages: Int
        get() = scroll!!.pages

    /**
     * This is the chunk length divided evenly across the rendered scroll pages. A length of 5000
     * over 10 pages gives 500.
     */
    private val WebViewReaderPresenterState.scrollStep: Double
        get() = currentChunk.length.toDouble() / renderingResult.scrollPages

    override fun getColumnCount(renderingResult: RenderingResult) = 1

    override fun resolvePageInfo(
        direction: LoadingDirection,
        state: WebViewReaderPresenterState,
        webviewManager: WebViewManager,
    ): PageInfo.Offset {
        // require rejects INITIAL with IllegalArgumentException before the when is evaluated.
        require(direction != LoadingDirection.INITIAL)
        return when (direction) {
            // FORWARD places the position at the full scroll size, and BACKWARD at the manager's
            // restricted top.
            LoadingDirection.FORWARD -> PageInfo.Offset(0, state.renderingResult.scroll!!.size.toJavaInt())
            LoadingDirection.BACKWARD -> PageInfo.Offset(0, webviewManager.restrictedTopForScrolling)
            else -> error("Unexpected direction INITIAL")
        }
    }

    override fun shouldPrefetchBackward(
        pageInfo: PageInfo,
        state: WebViewReaderPresenterState,
    ): Boolean {
        val threshold = state.scrollStep * 3
        // This is true when endsAtEnd() is false and progress has passed the end progress less
        // three steps, floored at 0. With an end of 0.5 and a threshold of 0.1, any progress above
        // 0.4 qualifies.
        return !state.currentChunk.endsAtEnd() &&
                max(state.currentChunk.endProgress - threshold, 0.0) < pageInfo.progress
    }

    override fun shouldPrefetchForward(
        pageInfo: PageInfo,
        state: WebViewReaderPresenterState,
    ): Boolean {
        val threshold = state.scrollStep * 3
        // This is the mirror of the backward check. Progress must be below the start progress plus
        // three steps, capped at 1.0.
        return !state.currentChunk.startsAtBeginning() &&
                min(state.currentChunk.startProgress + threshold, 1.0) > pageInfo.progress
    }

    /**
     * Every chunk whose startsAtBeginning() is false is skipped in scroll mode.
     */
    override fun shouldSkipChunk(chunk: Chunk): Boolean = !chunk.startsAtBeginning()

    override fun calculatePosition(
        result: RenderingResult,
        chunk: Chunk,
        offsetX: Int,
        offsetY: Int,
    ): BigDecimal {
        // Only offsetY is used. offsetX is ignored in scroll mode.
        return ScrollPositionCalculator.getFirstPosition(
            result,
            chunk,
            offsetY,
        )
    }

    override fun calcPageCount(
        metrics: ReaderViewMetrics,
        totalContentLength: Int,
        viewport: Int,
    ): Int {
        // Integer division truncates, so a viewport of 2500 with a page height of 800 gives 3.
        // totalContentLength is not used.
        return viewport / metrics.pageHeight
    }

    override fun getPagePosition(
        chunk: Chunk,
        renderingResult: RenderingResult,
        readerViewMetrics: ReaderViewMetrics,
    ): Double {
        val scroll = renderingResult.scroll!!
        // The current vertical scroll offset is passed as offsetY, and the horizontal offset is
        // fixed at 0.
        return calculatePosition(
            renderingResult,
            chunk,
            0,
            scroll.offset.toJavaInt(),
        ).toDouble()
    }
}
