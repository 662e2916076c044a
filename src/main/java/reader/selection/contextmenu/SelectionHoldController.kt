/*
 * Decides whether the context menu shows the current text selection. Selection actions are
 * combined with distinct scroll changes. On each update the selection goes to ContextMenuViewModel
 * only while scrolling is confirmed, the action is HOLD and the selection overlaps the visible
 * page, and otherwise ContextMenuSelection.EMPTY is published. The same update removes the marker
 * at a newly started selection's cfi and refreshes markers when a selection is cleared.
 */
package reader.selection.contextmenu

import app.selection.SelectionState2
import app.signal.ContextMenuViewModel
import app.signal.ViewScrollViewModel
import app.util6.disposableDelegate
import util.doNothing
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingContract.ScrollChangedInfo
import com.lanvivan.reader.book.ui.viewmodel.SelectionActionModel
import com.lanvivan.reader.book.webview.manager.WebViewManager
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import reader.markers.MarkersManager
import selection.ContextMenuSelection

class SelectionHoldController @Inject constructor(
    private val contextMenuViewModel: ContextMenuViewModel,
    private val webViewManager: WebViewManager,
    private val preferences: ReaderPreferences,
    private val selectionActionModel: SelectionActionModel,
    private val viewScrollViewModel: ViewScrollViewModel,
    private val markersManager: MarkersManager
) {

    private val readerMetrics
        get() = webViewManager.metrics

    private var actionsDisposable: Disposable? by disposableDelegate()

    init {
        // combineLatest stays silent until both streams have emitted once. After that it re-emits
        // whenever either stream changes, so a scroll alone can hide or reshow the menu for the
        // same selection. No observeOn follows, so handling runs on the emitting thread.
        actionsDisposable = Flowable.defer { observeSelectionState() }
            .combineLatest(
                Flowable.defer { observeViewScroll() }
                    .subscribeOn(Schedulers.computation())
                    .distinctUntilChanged()
            )
            .subscribeOn(Schedulers.computation())
            .subscribe { it -> handleSelectionUpdate(it) }
    }

    private fun observeSelectionState() = selectionActionModel.observeActions()

    private fun observeViewScroll() = viewScrollViewModel.observeScrollChanges()

    private fun handleSelectionUpdate(
        states: Pair<Pair<SelectionActionModel.Action, SelectionState2?>, ScrollChangedInfo>
    ) {
        val (action, state) = states.first
        // Marker updates below run whether the menu is shown or cleared.
        if (states.second.isConfirmed) {
            handleHeldSelection(preferences.navigationMode, states.first)
        } else {
            clearSelection()
        }

        if (action == SelectionActionModel.Action.STARTED) {
            state?.let { markersManager.removeMarkerByCfi(it.cfi) }
        } else if (action == SelectionActionModel.Action.CLEARED) {
            markersManager.refreshMarkerView()
        } else {
            doNothing()
        }
    }

    fun clearActionsDisposable() {
        actionsDisposable = null
    }

    private fun clearSelection() {
        contextMenuViewModel.setSelection(ContextMenuSelection.EMPTY)
    }

    private fun handleHeldSelection(
        mode: ReaderPreferences.NavigationMode,
        pair: Pair<SelectionActionModel.Action, SelectionState2?>
    ) {
        val action = pair.first
        val state = pair.second

        // A HOLD with a null state passes this check, and the requireNotNull below then throws
        // IllegalArgumentException.
        if (action != SelectionActionModel.Action.HOLD || state != null && isOutsideViewport(state, mode)) {
            clearSelection()
            return
        }

        requireNotNull(state) { "selection state must not be noll when selection is held" }
        // Both end points are non-null here, because isOutsideViewport treats a missing point or
        // coordinate as outside. The checks in buildSelectionRequest therefore do not throw on
        // this path.
        showSelectionRequest(buildSelectionRequest(state))
    }

    private fun buildSelectionRequest(state: SelectionState2): ContextMenuSelection {
        return ContextMenuSelection(
            startPoint = requireNotNull(state.startPoint) { "start point is required" },
            endPoint = requireNotNull(state.endPoint) { "end point is required" },
            cfi = state.cfi,
            content = state.content,
            highlight = state.highlight,
        )
    }

    private fun showSelectionRequest(selection: ContextMenuSelection) {
        contextMenuViewModel.setSelection(selection)
    }

    // A selection counts as outside when either end point is missing or lies beyond the visible area
    private fun isOutsideViewport(state: SelectionState2, mode: ReaderPreferences.NavigationMode) = when (mode) {
        ReaderPreferences.NavigationMode.PAGING -> isOutsidePagingViewport(state)
        ReaderPreferences.NavigationMode.SCROLL -> isOutsideScrollViewport(state)
    }

    /**
     * The test is an overlap on x: a selection stays visible when it starts before the page's
     * right edge and ends after its left edge. With scrollX 1000 and pageWidth 500, the page spans
     * 1000 to 1500. A selection from 1400 to 1600 stays shown, while one starting at 1600 clears
     * the menu.
     */
    private fun isOutsidePagingViewport(state: SelectionState2): Boolean {
        val viewportStart = readerMetrics.scrollX
        val viewportEnd = viewportStart + readerMetrics.pageWidth
        val selectionStartOk = state.startPoint?.point?.x?.let { it <= viewportEnd } == true
        val selectionEndOk = state.endPoint?.point?.x?.let { it >= viewportStart } == true
        return !selectionStartOk || !selectionEndOk
    }

    /**
     * Scroll mode uses the same overlap test on y, over scrollY to scrollY plus pageHeight.
     */
    private fun isOutsideScrollViewport(state: SelectionState2): Boolean {
        val viewportStart = readerMetrics.scrollY
        val viewportEnd = viewportStart + readerMetrics.pageHeight
        val selectionStartOk = state.startPoint?.point?.y?.let { it <= viewportEnd } == true
        val selectionEndOk = state.endPoint?.point?.y?.let { it >= viewportStart } == true

        return !selectionStartOk || !selectionEndOk
    }
}
