/*
 * Turns a raw scroll event into a ScrollInfo that combines fractional progress, an optional
 * viewport CFI range and the page-numeration state. transform runs its body inside rxSingle, so
 * the suspending steps run on subscription and the Single emits one result. The CFI range is
 * fetched from the web view and denormalized only for confirmed scrolls. Progress comes from the
 * paging strategy's calculation over the current chunk. toLorleVikState goes from the scroll
 * position to an item, that item's numeration, the chunk's block for the item and that block's
 * numeration, and returns an Error state at the first link it cannot find.
 */
package reader.scroll2

import app.bookprogress.BookProgressChanges
import app.bookprogress.ProgressState2
import app.paging.PagingStrategy
import app.reader.progress.CfiTransformer
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.cfi.CfiRange
import com.lanvivan.reader.book.feature.numeration.LorleVikInitializer
import com.lanvivan.reader.book.feature.numeration.LorleVikInitializerState
import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingContract
import com.lanvivan.reader.book.ui.ReaderViewMetrics
import com.lanvivan.reader.book.webview.manager.WebViewManager
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle

class ScrollInfoTransformer @Inject constructor(
  private val cfiTransformer: CfiTransformer,
  private val webViewManager: WebViewManager,
) {
  /**
   * Nothing passed in is stored, so each call builds a fresh ScrollInfo from the given strategy,
   * event and states.
   */
  fun transform(
    webViewManager: WebViewManager,
    behavior: PagingStrategy,
    scrollChangedInfo: ReaderScrollingContract.ScrollChangedInfo,
    managerState: ProgressState2,
    lorleVikInitializerState: LorleVikInitializerState,
  ): Single<ScrollInfo> = rxSingle {
      // Unconfirmed scroll events skip the web view query entirely, so their cfi and cfiRange are
      // both null.
      val cfiRange = if (scrollChangedInfo.isConfirmed) resolveViewportRange() else null

      // The cfi string is null whenever the range is null, whether the event was unconfirmed or
      // resolution failed.
      val cfi = cfiRange?.toCfi()?.toString()

      Logger.d(TAG) { "transform(): cfi $cfi cfiRange $cfiRange" }

      // The returned pair is destructured into the start and end progress of the visible page, and
      // both are widened to Double when the ScrollInfo is built.
      val (progress, pageEndProgress) =
        behavior.calculateProgress(
          renderingResult = managerState.renderingResult,
          chunk = managerState.currentChunk,
          currentX = scrollChangedInfo.scrollX,
          currentY = scrollChangedInfo.scrollY,
        )

      // Metrics here come from the webViewManager argument, which shadows the injected field that
      // resolveViewportRange uses.
      val lorleVikState =
        toLorleVikState(
          pagingStrategy = behavior,
          metrics = webViewManager.metrics,
          scrollChangedInfo = scrollChangedInfo,
          managerState = managerState,
          state = lorleVikInitializerState,
        )

      ScrollInfo(
        progress = progress.toDouble(),
        pageEndProgress = pageEndProgress.toDouble(),
        lorleVikState = lorleVikState,
        cfi = cfi,
        cfiRange = cfiRange,
        isConfirmed = scrollChangedInfo.isConfirmed,
        isOverscroll = scrollChangedInfo.isOverscroll,
      )
    }

  // Any failure while resolving the viewport range yields null
  private suspend fun resolveViewportRange(): CfiRange? =
    runCatching {
      // The raw range from the web view is passed through denormalizeCfiRange before it is
      // returned, and an exception from either call ends in null.
      val cfiRange = webViewManager.getViewportCFIRange()
      cfiTransformer.denormalizeCfiRange(cfiRange)
    }.getOrNull()

  /**
   * Only the Loaded case looks at the scroll position; the other initializer states map directly
   * to the numeration state of the same kind. Every failure in the Loaded path is logged and
   * returned as an Error instead of being thrown.
   */
  private fun toLorleVikState(
    pagingStrategy: PagingStrategy,
    metrics: ReaderViewMetrics,
    scrollChangedInfo: ReaderScrollingContract.ScrollChangedInfo,
    managerState: ProgressState2,
    state: LorleVikInitializerState,
  ): BookProgressChanges.LorleVikState {
    when (state) {
      is LorleVikInitializerState.Empty -> return BookProgressChanges.LorleVikState.Idle
      is LorleVikInitializerState.Loading -> return BookProgressChanges.LorleVikState.Loading
      is LorleVikInitializerState.Error -> return BookProgressChanges.LorleVikState.Error(state.throwable)
      is LorleVikInitializerState.Loaded -> {
        // The loaded numeration records the page size it was built for. A difference in either
        // width or height from the current metrics stops here with a MetricsMismatchException.
        if (
          metrics.pageWidth != state.settings.pageWidth || metrics.pageHeight != state.settings.pageHeight
        ) {
          val message =
            "metrics.pageWidth = ${metrics.pageWidth}, metrics.pageHeight = ${metrics.pageHeight}, lorleVik.pageWidth = ${state.settings.pageWidth}, lorleVik.pageHeight = ${state.settings.pageHeight}"
          val exception = LorleVikInitializer.LorleVikException.MetricsMismatchException(message)
          Logger.e(TAG, exception)
          return BookProgressChanges.LorleVikState.Error(exception)
        }

        // The item found from the scroll offsets must also have a numeration entry and a block in
        // the current chunk, or an Error is returned.
        val items = pagingStrategy.itemsFor(managerState.renderingResult)

        val itemInfo =
          pagingStrategy.findItemInfo(
            metrics = metrics,
            scrollX = scrollChangedInfo.scrollX,
            scrollY = scrollChangedInfo.scrollY,
            items = items,
          )

        if (itemInfo == null) {
          val exception = IllegalStateException("Couldn't find current item info")
          Logger.e(TAG, exception)
          return BookProgressChanges.LorleVikState.Error(exception)
        }

        val itemNumeration = state.bookLorleVik.itemPageNumerations.firstOrNull { it.itemId == itemInfo.itemId }

        if (itemNumeration == null) {
          val exception = IllegalStateException("Couldn't find item numeration")
          Logger.e(TAG, exception)
          return BookProgressChanges.LorleVikState.Error(exception)
        }

        // The block is taken from the currently rendered chunk, not from the numeration, by
        // matching item id; if several match, the first one is used.
        val block = managerState.currentChunk.blocks.find { it.itemId == itemInfo.itemId }

        if (block == null) {
          val exception = IllegalStateException("Couldn't find first rendered block numeration")
          Logger.e(TAG, exception)
          return BookProgressChanges.LorleVikState.Error(exception)
        }

        val blockNumeration = itemNumeration.blockPageNumerations.firstOrNull { it.blockId == block.id }

        if (blockNumeration == null) {
          val exception = IllegalStateException("Couldn't find block numeration")
          Logger.e(TAG, exception)
          return BookProgressChanges.LorleVikState.Error(exception)
        }

        val pagesFromBlockStart =
          pagingStrategy.countPagesFromBlockStart(
            metrics = metrics,
            scrollX = scrollChangedInfo.scrollX,
            scrollY = scrollChangedInfo.scrollY,
            itemInfo = itemInfo,
          )

        // For example, 4 pages before the block plus 3 pages scrolled gives 7, which is capped at
        // 5 when the item has 6 pages. With 20 pages before the item, the book page is then 25.
        val currentPageInItem =
          (blockNumeration.pagesCountBeforeInItem + pagesFromBlockStart).coerceAtMost(itemNumeration.itemPagesCount - 1)
        val currentPageInBook = itemNumeration.pagesCountBeforeInBook + currentPageInItem

        val loadedState =
          BookProgressChanges.LorleVikState.Loaded(
            currentInItem = currentPageInItem,
            totalInItem = itemNumeration.itemPagesCount,
            currentInBook = currentPageInBook,
            totalInBook = state.bookLorleVik.bookPagesCount,
          )

        val msg =
          "metrics = $metrics, " +
            "scrollChangedInfo = $scrollChangedInfo, " +
            "itemInfo = $itemInfo, " +
            "pagesFromBlockStart = $pagesFromBlockStart, " +
            "bookLorleVik = ${state.bookLorleVik}, " +
            "itemNumeration = $itemNumeration, " +
            "blockNumeration = $blockNumeration, " +
            "currentPageInItem = $currentPageInItem, " +
            "currentPageInBook = $currentPageInBook"

        // isValid decides between Loaded and Error, and on failure the full diagnostic message
        // becomes the exception text.
        return if (loadedState.isValid()) {
          Logger.d(TAG, msg)
          loadedState
        } else {
          val exception = IllegalStateException(msg)
          Logger.e(TAG, exception)
          BookProgressChanges.LorleVikState.Error(exception)
        }
      }
    }
  }

  companion object {
    private const val TAG = "BookProgressScrollInfoTransformer"
  }
}
