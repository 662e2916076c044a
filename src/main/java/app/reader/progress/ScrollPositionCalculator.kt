package app.reader.progress

import com.lanvivan.reader.book.webview.model.result.RenderingResult
import com.lanvivan.reader.book.webview.toJavaInt
import com.lanvivan.reader.book.webview.toJavaIntRounded

import app.layout.model.Chunk

import java.math.BigDecimal
import kotlin.math.max

/**
 * Утилита для расчета позиции скролла
 */
object ScrollPositionCalculator {

    /**
     * Вычисляет отношение скролла при проскролле до позиции top.
     * @param chunk - один из чанков, в которые разбивается книга
     * @return text progress
     */
    private fun computeScrollPosition(
        top: Int,
        result: RenderingResult,
        chunk: Chunk
    ): BigDecimal {
        // Requires scroll data in the result; a missing scroll throws.
        val size = with(result.scroll!!) { size.toJavaInt() }
        val scrollItems = result.scroll!!.itemInfoList

        // The item at or above top is the paragraph containing top; with none, interpolation
        // starts from offset 0.
        val prevItem = scrollItems
            .lastOrNull { it.offset.toJavaInt() <= top }

        val prevItemOffset = prevItem?.offset?.toJavaInt() ?: 0
        val prevItemId = prevItem?.itemId

        // Without a later item the scroll size bounds the span, e.g. top 900 after the last item
        // at 800 with size 1000 interpolates over 800..1000.
        val nextItemOffset = scrollItems.firstOrNull {
            it.offset.toJavaInt() > top
        }?.offset?.toJavaInt() ?: size

        return calculateProgress(
            currentPage = top,
            prevPage = prevItemOffset,
            nextPage = nextItemOffset,
            prevItemId = prevItemId,
            chunk = chunk
        )
    }

    /**
     * Отношение скролла при проскролле до позиции top.
     *
     * Если на запрашиваемой позиции нет абзаца, то брать следующий.
     *
     * @param chunk - один из чанков, в которые разбивается книга
     * @return text progress
     */
    fun getPositionRange(
        result: RenderingResult,
        chunk: Chunk,
        top: Int
    ): Pair<BigDecimal, BigDecimal> {
        // Clamping to the first item offset skips empty space before the first paragraph, so the
        // range starts at the next paragraph.
        val firstInViewportPosition = max(top, result.scroll!!.itemInfoList.firstOrNull()?.offset?.toJavaInt() ?: 0)
        val height = result.viewport.height.toJavaIntRounded()
        // End position is one viewport height below the start, e.g. start 120, height 600 gives
        // 720.
        val toPosition = firstInViewportPosition + height

        return computeScrollPosition(firstInViewportPosition, result, chunk) to
                computeScrollPosition(toPosition, result, chunk)
    }

    /**
     * Первая позиция экрана
     */
    fun getFirstPosition(
        result: RenderingResult,
        chunk: Chunk,
        top: Int
    ): BigDecimal {
        return getPositionRange(result, chunk, top).first
    }
}
