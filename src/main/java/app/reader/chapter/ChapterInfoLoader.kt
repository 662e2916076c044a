/*
 * Builds a deferred Rx Single that loads the chapter the reader is currently showing from the
 * document's resource provider. On each subscription it reads the presenter's state and infers the
 * navigation mode from which rendering result is present. The chapter selector then turns that
 * mode, the rendering result and the web view metrics into the current chapter info. When no
 * chapter can be resolved, it emits Chapter.EMPTY instead of loading.
 */
package app.reader.chapter

import app.reader.navigation2.ChapterSelector
import app.toc.Chapter
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.model.document.Document
import com.lanvivan.reader.book.webview.manager.WebViewManager
import io.reactivex.Single
import io.reactivex.SingleSource
import reader.loading.ReaderPresenter
import javax.inject.Inject

class ChapterInfoLoader @Inject constructor(
    private val document: Document,
    private val webViewManager: WebViewManager,
    private val chapterManagerStateBehavior: ChapterSelector,
    private val presenter: ReaderPresenter,
) {

    /**
     * Any null step in the chain below falls through to Chapter.EMPTY rather than an error.
     */
    private fun resolveChapterSource(): SingleSource<Chapter> {
        val chapterInfo = run {
            val state = presenter.currentState
            state.takeIf { it.isRendered }
                ?.let { readerPresenterState ->
                    readerPresenterState.renderingResult
                        ?.let { renderingResult ->
                            if (renderingResult.scroll != null && renderingResult.pages == null) {
                                ReaderPreferences.NavigationMode.SCROLL
                            } else if (renderingResult.scroll == null && renderingResult.pages != null) {
                                ReaderPreferences.NavigationMode.PAGING
                            } else {
                                null
                            }
                        }
                        ?.let { navigationMode ->
                            val infos = chapterManagerStateBehavior.getChapterInfoList(navigationMode, state.renderingResult)
                            chapterManagerStateBehavior.findCurrentChapter(
                                navigationMode = navigationMode,
                                metrics = webViewManager.getMetrics(),
                                infos = infos,
                            )
                        }
                }
        }
        // Null here means the state was not rendered, had no rendering result, had an ambiguous
        // mode, or the selector found no chapter.
        return if (chapterInfo == null || chapterInfo.isItemContainsNoChapters()) {
            Single.just(Chapter.EMPTY)
        } else {
            document.resourceProvider.loadChapter(
                itemId = chapterInfo.itemId,
                chapterId = chapterInfo.id
            )
        }
    }

    /**
     * Deferring makes every subscription read the presenter state at that moment rather than at
     * creation time.
     */
    fun createChapterSingle(): Single<Chapter> =
        Single.defer { resolveChapterSource() }
}
