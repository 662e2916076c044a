/*
 * Measures how the illumination rectangles lie relative to the WebView's visible rectangle.
 * selectNearestPages first checks whether any rectangle falls inside a test area that extends the
 * visible rectangle by twice its size on every side, and returns NoSelectionOnNearestPages if none
 * does. Otherwise it sums rectangle areas inside the current region, past its trailing edge and
 * before its leading edge. It does this along the vertical axis in scroll mode and the horizontal
 * axis otherwise. It also reports how many whole visible spans fit in the union of all rectangles.
 */
package reader.synthesis

import android.graphics.Rect
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.webview.manager.WebViewManager
import illumination.IlluminationState
import javax.inject.Inject
import reader.synthesis.PageSelection.Computed
import reader.synthesis.PageSelection.NoSelectionOnNearestPages

internal class PageSelector @Inject constructor(
    private val webViewManager: WebViewManager,
    private val preferences: ReaderPreferences
) {

    fun selectNearestPages(illumination: IlluminationState): PageSelection {
        val visibleRect = webViewManager.metrics.visibleRect
        val selection = illumination.rects

        // In scroll mode the current region drops the bottom quarter of the visible rectangle. For
        // example, a height of 800 moves the bottom up by 200. This region is only used for
        // classification and is not returned.
        val unionRect = Rect(visibleRect).apply {
            if (isScrollMode) {
                bottom -= (height() / 4)
            }
        }

        // The emptiness test uses the full visible rectangle, not the trimmed region.
        if (isAreaFree(visibleRect, selection)) {
            return NoSelectionOnNearestPages
        }

        val pagesUnion = unionOf(selection)
        val scaleFactor = computeScaleFactor(visibleRect, pagesUnion)

        // contains requires a rectangle to lie wholly inside the region. A rectangle crossing an
        // edge is counted only in the next or previous list, and one crossing both edges is
        // counted in both.
        val thisPages = selection.filter { page -> unionRect.contains(page) }
        val nextPages = if (isScrollMode) selection.filter { page ->
            page.bottom > unionRect.bottom
        } else selection.filter { page ->
            page.right > unionRect.right
        }
        val prevPages = if (isScrollMode) selection.filter { page ->
            page.top < unionRect.top
        } else selection.filter { page ->
            page.left < unionRect.left
        }

        val thisPagesArea = thisPages.sumOf { page -> page.width() * page.height() }
        val nextPagesArea = nextPages.sumOf { page -> page.width() * page.height() }
        val prevPagesArea = prevPages.sumOf { page -> page.width() * page.height() }

        // pagesCount receives the span count, and unionRect receives the bounding box of all
        // rectangles rather than the trimmed region.
        return Computed(
            thisPageArea = thisPagesArea,
            nextPagesArea = nextPagesArea,
            previousPagesArea = prevPagesArea,
            pagesCount = scaleFactor,
            unionRect = pagesUnion
        )
    }

    private val isScrollMode get() = preferences.isScroll

    private fun computeScaleFactor(
        visibleRect: Rect,
        pagesRect: Rect
    ): Int {
        // An empty or inverted visible rectangle returns 0 instead of dividing by zero.
        if (visibleRect.height() <= 0 || visibleRect.width() <= 0) {
            return 0
        }

        // This is integer division. For example, a union height of 3000 over a visible height of
        // 800 gives 3.
        return if (isScrollMode) {
            pagesRect.height() / visibleRect.height()
        } else {
            pagesRect.width() / visibleRect.width()
        }
    }

    private fun isAreaFree(
        area: Rect,
        other: List<Rect>
    ): Boolean {

        val areaWidth = area.width()
        val areaHeight = area.height()

        // The test area is five times the width and height, centred on the original. For example,
        // a 100×200 area at the origin becomes (-200, -400, 300, 600).
        val testArea = Rect(area).apply {
            left -= 2 * areaWidth
            top -= 2 * areaHeight
            right += 2 * areaWidth
            bottom += 2 * areaHeight
        }

        // With no rectangles at all, the area counts as free.
        if (other.isEmpty()) {
            return true
        }

        for (rect in other) {
            if (Rect.intersects(testArea, rect)) {
                return false
            }
        }

        return true
    }

    /**
     * Rect() starts empty, and Rect.union adopts the first non-empty rectangle and ignores empty
     * ones. The result is therefore the bounding box of the non-empty inputs, or an empty Rect if
     * there are none.
     */
    private fun unionOf(rects: List<Rect>) = Rect().apply {
        for (r in rects) {
            union(r)
        }
    }

}
