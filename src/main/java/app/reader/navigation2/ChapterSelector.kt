package app.reader.navigation2

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.NavigationMode
import com.lanvivan.reader.book.ui.ReaderViewMetrics
import com.lanvivan.reader.book.webview.model.result.ChapterInfo
import com.lanvivan.reader.book.webview.model.result.RenderingResult
import com.lanvivan.reader.book.webview.toJsInt
import javax.inject.Inject
import reader.render.strategy.PagedRenderStrategy

/**
 * Determines the current chapter based on view metrics and navigation mode.
 */
class ChapterSelector @Inject constructor() {

    /**
     * Finds the current chapter based on scroll position and navigation mode.
     *
     * @param mode The current navigation mode (scroll or paging)
     * @param metrics View metrics containing scroll position
     * @param chapterInfoList List of chapter information with offsets/pages
     * @return The chapter the reader is currently viewing, or null if not found
     */
    fun findCurrentChapter(
        mode: NavigationMode,
        metrics: ReaderViewMetrics,
        chapterInfoList: List<ChapterInfo>
    ): ChapterInfo? {
        // Both branches return null when no chapter starts at or before the current position, for
        // example before the first chapter's offset or with an empty list.
        return when (mode) {
            NavigationMode.SCROLL -> findScrollChapter(metrics, chapterInfoList)
            NavigationMode.PAGING -> findPagingChapter(metrics, chapterInfoList)
        }
    }

    /**
     * Extracts chapter info list from the appropriate rendering result based on mode.
     */
    fun getChapterInfoList(
        mode: NavigationMode,
        renderingResult: RenderingResult
    ): List<ChapterInfo> {
        return when (mode) {
            // Throws if the rendering result has no scroll part, so the mode must match the
            // strategy that produced the result.
            NavigationMode.SCROLL -> renderingResult.scroll!!.chapterInfoList
            NavigationMode.PAGING -> renderingResult.pages!!.chapterInfoList
        }
    }

    /**
     * Finds current chapter in scroll mode based on scrollY offset.
     * We take the last chapter with offset <= current offset.
     */
    private fun findScrollChapter(
        metrics: ReaderViewMetrics,
        chapterInfoList: List<ChapterInfo>
    ): ChapterInfo? {
        // Offsets in the list are compared against the value converted by toJsInt, so both sides
        // are on the same scale.
        val scrollY = metrics.scrollY.toJsInt()
        // The cast throws unless every entry is a scroll chapter; findLast relies on entries being
        // in ascending offset order.
        return chapterInfoList
            .findLast { (it as RenderingResult.ScrollResult.ScrollChapterInfo).offset <= scrollY }
    }

    /**
     * Finds current chapter in paging mode based on page number.
     * We take the last chapter with page <= current page.
     */
    private fun findPagingChapter(
        metrics: ReaderViewMetrics,
        chapterInfoList: List<ChapterInfo>
    ): ChapterInfo? {
        // The value from calcPageCount is treated as the current page; a chapter starting on page
        // 5 is chosen while it is 5 or more.
        val pageCount = PagedRenderStrategy.calcPageCount(metrics, metrics.scrollX, metrics.scrollY)
        // maxByOrNull picks the highest qualifying page regardless of list order; on equal pages
        // the first such entry wins.
        return chapterInfoList
            .asSequence()
            .map { it as RenderingResult.PagesResult.PagingChapterInfo }
            .filter { it.page <= pageCount }
            .maxByOrNull { it.page }
    }
}
