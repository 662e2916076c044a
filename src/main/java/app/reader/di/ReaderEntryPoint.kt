/*
 * Lets code outside Hilt injection reach reader-level objects bound in ReaderComponent, so these
 * accessors need a ReaderComponent instance rather than the application graph. Hilt implements
 * each property as a plain getter for the matching binding. ReaderFunctions builds on this
 * interface to group the progress handlers and to pick a view for a navigation mode. Several
 * property names differ from their declared types, so the type, not the name, tells which object
 * comes back.
 */
package app.reader.di

import app.bookprogress.BookProgressManager
import app.bookprogress.ProgressTracker
import app.caltelin.SaveReadingCfiHandler
import app.reader.chapter.ChapterInfoLoader
import app.reader.input.TouchNavigationController
import app.reader.input.VolumeKeyController
import app.reader.progress.CfiTransformer
import app.selection.SelectionManager
import app.touch.EdgeTouchFilter
import com.lanvivan.reader.book.feature.numeration.LorleVikInitializer
import com.lanvivan.reader.book.feature.overlay.marker.MarkerOverlay
import com.lanvivan.reader.book.feature.overlay.selection.SelectionOverlay
import com.lanvivan.reader.book.feature.rendering.view.ReaderPagingView
import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingView
import com.lanvivan.reader.book.feature.bookmark.BookmarkManager
import com.lanvivan.reader.book.newUI.systemUI.SystemUIManager
import com.lanvivan.reader.book.ui.viewmodel.ReaderViewModel
import com.lanvivan.reader.book.webview.manager.WebViewManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import style.StylePicker
import illumination.IlluminationManager
import illumination.IlluminationOverlay
import position.PositionStore
import reader.loading.ReaderPresenter
import reader.markers.MarkersManager
import reader.selection.contextmenu.ContextMenuActionManager
import reader.selection.contextmenu.SelectionHoldController
import reader.synthesis.SynthesisUiManager
import renlenex.ReadingProgressReporter
import renlenex.UiProgressForwarder
import scroll.loading.ScrollContentLoadingOverlay

@EntryPoint
@InstallIn(ReaderComponent::class)
interface ReaderEntryPoint {
    val audioPlayer: BookProgressManager
    val highlightManager: TouchNavigationController
    val layoutFeature: IlluminationManager
    val bookStatsTracker: ReaderPresenter
    val noteRepository: SynthesisUiManager
    val markerOverlay: MarkerOverlay
    /**
     * The progressHandlers helper puts this into a List of ProgressTracker.ProgressHandler, so
     * UiProgressForwarder must stay a subtype of that interface or the helper stops compiling.
     */
    val scrollController: UiProgressForwarder
    val bookmarkManager: BookmarkManager
    val numerationController: LorleVikInitializer
    val markerManager: MarkersManager
    /**
     * The scrollingViewFor helper returns this in SCROLL mode, typed as ReaderScrollingContract.
     */
    val scrollView: ReaderScrollingView
    val systemUiManager: SystemUIManager
    val coverController: PositionStore
    val pageNavigator: SelectionManager
    val readerViewModel: ReaderViewModel
    val documentRenderer: ContextMenuActionManager
    /**
     * The scrollingViewFor helper returns this in PAGING mode, so ReaderPagingView must also
     * implement ReaderScrollingContract.
     */
    val pagingView: ReaderPagingView
    val searchController: ScrollContentLoadingOverlay
    val readerSession: SaveReadingCfiHandler
    val webViewManager: WebViewManager
    val selectionController: SelectionOverlay
    val bookmarkManagerWrapper: SelectionHoldController
    val overlayHelper: IlluminationOverlay
    val tocController: EdgeTouchFilter
    /**
     * This is the first entry in progressHandlers, ahead of scrollController and readerSession.
     */
    val readerToolbarState: ReadingProgressReporter
    val bookmarkFeature: ChapterInfoLoader
    val textSelectionHelper: CfiTransformer
    val stylePicker: StylePicker
    val noteManager: ProgressTracker
    val loadingState: VolumeKeyController
}
