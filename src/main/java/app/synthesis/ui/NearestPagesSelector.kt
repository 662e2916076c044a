/*
 * Estimates how much of a text selection lies on the current page versus pages after or before it,
 * from the viewport rectangle and the selection's rectangles. The scroll mode from reader settings
 * decides whether pages run vertically or horizontally, which changes the edges compared and the
 * dimension divided. Selections nowhere near the viewport yield NoSelection. Otherwise each
 * group's rectangle areas are summed, and the span of all rectangles is turned into a page count.
 */
package app.synthesis.ui

import android.graphics.Rect
import app.reader.selection2.SelectionRects
import app.reader3.WebViewRectProvider
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import javax.inject.Inject

internal class NearestPagesSelector @Inject constructor(
    private val webViewMetrics: WebViewRectProvider,
    private val settingsManager: ReaderSettingsManager,
) {

    /**
     * Grows the area by twice its width and height on every side, so the tested zone is five times
     * as wide and tall; e.g. a 1000x2000 viewport at the origin becomes (-2000,-4000,3000,6000).
     * Rect.intersects needs real overlap, so rects that only touch the edge leave the area free.
     */
    private fun isAreaFree(selectionArea: Rect, rects: List<Rect>): Boolean {
        val selectionWidth = selectionArea.width()
        val selectionHeight = selectionArea.height()

        val selectionAreaWithGaps = Rect(selectionArea)

        selectionAreaWithGaps.apply {
            left -= 2 * selectionWidth
            top -= 2 * selectionHeight
            right += 2 * selectionWidth
            bottom += 2 * selectionHeight
        }

        if (rects.isEmpty()) {
            return true
        }

        for (rect in rects) {
            if (Rect.intersects(selectionAreaWithGaps, rect)) {
                return false
            }
        }
        return true
    }

    private fun Rect.calculatePageCount(selectionRect: Rect): Int {
        return when {
            // Guards the integer division below; e.g. a 1000-wide viewport and a 2500-wide union
            // give 2 pages in horizontal mode, with partial pages dropped.
            height() <= 0 || width() <= 0 -> 0
            isVerticalScroll() -> selectionRect.height() / height()
            else -> selectionRect.width() / width()
        }
    }

    /**
     * Starts from an empty Rect, which Rect.union replaces with the first non-empty input, so the
     * result is the inputs' bounding box; an empty list yields an empty rect.
     */
    private fun List<Rect>.unionOf(): Rect {
        val union = Rect()
        for (rect in this) {
            union.union(rect)
        }
        return union
    }

    private fun isVerticalScroll(): Boolean = settingsManager.observeState.value.scrollIsEnabled

    fun selectNearestPages(illumination: SelectionRects): PageSelection {
        val viewPortSelectionArea = webViewMetrics.viewportRect
        val nearestRects = illumination.rects
        val thisPageSelectionArea = Rect(viewPortSelectionArea).apply {
            if (isVerticalScroll()) {
                // Избавляемся от 25% учета прочитанной страницы для вертикальной прокрутки
                bottom -= viewPortSelectionArea.height() / 4
            }
        }

        // The full viewport is tested here, not the trimmed area.
        if (isAreaFree(selectionArea = viewPortSelectionArea, rects = nearestRects)) {
            return PageSelection.NoSelection
        }

        // Максимально возможное выделение - для определения количества страниц
        val totalSelectionRect = nearestRects.unionOf()

        //На текущей странице без перелистывания
        val thisPageRects = nearestRects.filter {
            // contains needs the rect fully inside, so a rect crossing an edge goes to the next or
            // previous group instead, or to both if it crosses both.
            thisPageSelectionArea.contains(it)
        }

        //На следующей странице после перелистывания
        val nextPagesRects = if (isVerticalScroll()) {
            // In vertical mode the edge is the trimmed bottom, so rects reaching into the bottom
            // quarter count as next-page area; e.g. a height of 2000 moves that edge up by 500.
            nearestRects.filter { it.bottom > thisPageSelectionArea.bottom }
        } else {
            nearestRects.filter { it.right > thisPageSelectionArea.right }
        }

        //На предыдущей странице вообще при перелистывании назад
        val previousPagesRects = if (isVerticalScroll()) {
            nearestRects.filter { it.top < thisPageSelectionArea.top }
        } else {
            nearestRects.filter { it.left < thisPageSelectionArea.left }
        }

        //Общее количество страниц выделено "кровью по полу"
        val totalPageCount = viewPortSelectionArea.calculatePageCount(
            selectionRect = totalSelectionRect,
        )

        // Специально просто складываем площади без учета пересечения, в общем случае их может и не быть

        val thisPageArea = thisPageRects.fold(0) { acc, rect ->
            acc + rect.width() * rect.height()
        }
        val nextPagesArea = nextPagesRects.fold(0) { acc, rect ->
            acc + rect.width() * rect.height()
        }
        val previousPagesArea = previousPagesRects.fold(0) { acc, rect ->
            acc + rect.width() * rect.height()
        }

        return PageSelection.Computed(
            thisPageArea = thisPageArea,
            nextPagesArea = nextPagesArea,
            previousPagesArea = previousPagesArea,
            pagesCount = totalPageCount,
            unionRect = totalSelectionRect,
        )
    }

}
