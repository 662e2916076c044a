/*
 * Combines the reader screen's separate signal holders behind one injectable object that
 * implements every view-model interface the screen needs, and forwards each call to the one helper
 * that owns that stream. It keeps no state of its own: the values, threading and backpressure of
 * each Flowable come from the helper it returns. A producer and its consumers meet only inside the
 * same helper, so writers and readers of one stream must share one ReaderViewModel instance.
 */
package com.lanvivan.reader.book.ui.viewmodel

import android.graphics.Point
import com.lanvivan.reader.book.feature.marker.model.StyledRect
import markers.MarkersChangedEvent
import app.selection.SelectionState2
import app.selectors.SelectionRects
import app.selectors.Selectors
import app.signal.BookLoadingRetryViewModel
import app.signal.ContextMenuViewModel
import app.signal.DropSignal
import app.signal.MarkerViewModel
import app.signal.MediaElementsViewModel
import app.signal.SelectionViewModel
import app.signal.ViewScrollViewModel
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingContract.ScrollChangedInfo
import com.lanvivan.reader.book.ui.page.contextmenu.ContextMenuAction2
import io.reactivex.Flowable
import javax.inject.Inject
import selection.ContextMenuSelection

internal class ReaderViewModel @Inject constructor() : ViewScrollViewModel,
        LoadingStateSource,
        MarkerViewModel,
        SelectionViewModel,
        ContextMenuViewModel,
        MediaElementsViewModel,
        SelectionActionModel,
        BookLoadingInDirectionViewModel,
        BookLoadingRetryViewModel {


    /**
     * Stores the latest scroll info and publishes each update; onScrollChanged is its only writer
     * here, and currentScrollInfo and observeScrollChanges read it.
     */
    private val scrollInfo: ScrollInfoHolder = ScrollInfoHolder()
    private val stateRelay: LoadingStateSourceImpl = LoadingStateSourceImpl()
    private val contextRelay: ReaderViewStateHolder = ReaderViewStateHolder()
    private val selectionRelay: ReaderViewStateHolderSingle = ReaderViewStateHolderSingle()
    /**
     * clearMarkers and setMarkers both feed the single relay behind observeMarkers.
     */
    private val markersRelay: MarkersRelay = MarkersRelay()
    private val selectorsRelay: SelectionRelay = SelectionRelay()
    private val viewEventRelay: ReaderViewStateHolderPair = ReaderViewStateHolderPair()
    /**
     * Size, context menu action and context menu selection all go through this one holder, so each
     * of those streams replays its latest value to late subscribers.
     */
    private val contextMenuRelay: ContextMenuRelay = ContextMenuRelay()
    private val elementsRelay: ElementsRelay = ElementsRelay()
    /**
     * Selection gestures pass through here; after holdSelection, updateSelection calls are ignored
     * for 200 ms, so CHANGED events right after a hold are dropped.
     */
    private val selectionActionModel: SelectionActionModelImpl = SelectionActionModelImpl()
    /**
     * Receives the forward and backward loading, error and showContent calls and exposes their
     * result through observeState.
     */
    private val navigationRelay: BookLoadingInDirectionViewModelImpl = BookLoadingInDirectionViewModelImpl()
    /**
     * retry and observeRetry both go through this one object.
     */
    private val loadingRelay = DropSignal()


    override fun holdSelection(state: SelectionState2) {
        selectionActionModel.holdSelection(state)
    }

    override fun loadingForward(
        pageId: Int,
        index: Int,
        navigationMode: ReaderPreferences.NavigationMode
    ) {
        navigationRelay.loadingForward(pageId, index, navigationMode);
    }

    override fun observeSize(): Flowable<Point> {
        return contextMenuRelay.observeSize()
    }

    override fun observeState(): Flowable<BookLoadingInDirectionViewModel.DirectionLoadingStateInfo> {
        return navigationRelay.observeState();
    }

    override fun observeContextMenu(): Flowable<ContextMenuAction2> {
        return contextMenuRelay.observeContextMenu()
    }

    override fun backwardError(
        pageId: Int,
        index: Int,
        id: Int,
        navigationMode: ReaderPreferences.NavigationMode
    ) {
        navigationRelay.backwardError(pageId, index, id, navigationMode);
    }

    /**
     * Not part of any implemented interface, so callers need the concrete type to push an action;
     * observeContextMenu delivers it on the main thread.
     */
    fun sendContextMenuAction(action: ContextMenuAction2) {
        contextMenuRelay.sendContextMenuAction(action)
    }

    /**
     * Also outside the interfaces; the info is stored for currentScrollInfo before it is emitted
     * to observeScrollChanges subscribers.
     */
    fun onScrollChanged(scrollChangedInfo: ScrollChangedInfo) {
        scrollInfo.updateScrollInfo(scrollChangedInfo)
    }

    override fun observeRects(): Flowable<SelectionRects> {
        return selectorsRelay.observeRects()
    }

    override fun observeSelectors(): Flowable<Selectors> {
        return selectorsRelay.observeSelectors()
    }

    override fun observeActions(): Flowable<Pair<SelectionActionModel.Action, SelectionState2?>> {
        return selectionActionModel.observeActions()
    }

    /**
     * Emits empty rects and Selectors(null, null) instead of completing the streams, so observers
     * stay subscribed.
     */
    override fun resetSelectors() {
        this.selectorsRelay.resetSelectors()
    }

    override fun setSize(size: Point) {
        this.contextMenuRelay.setSize(size);
    }

    override fun observeMarkers(): Flowable<List<StyledRect>> {
        return markersRelay.observeMarkers()
    }

    override fun observeRetry(): Flowable<*> {
        return loadingRelay.observeRetry()
    }

    /**
     * The action relay's current value: null until the first start, hold, change or clear.
     */
    override val last: Pair<SelectionActionModel.Action, SelectionState2?>?
        get() = selectionActionModel.last

    override fun clearSelection() {
        selectionActionModel.clearSelection()
    }

    override fun emit(state: LoadingStateSource.ViewState) {
        stateRelay.emit(state);
    }

    override fun currentScrollInfo(): ScrollChangedInfo? {
        return this.scrollInfo.currentScrollInfo()
    }

    override fun states(): Flowable<LoadingStateSource.ViewState> {
        return this.stateRelay.states();
    }

    override fun setElements(elements: List<*>) {
        elementsRelay.setElements(elements)
    }

    override fun observeElements(): Flowable<List<*>> {
        return elementsRelay.observeElements()
    }

    override fun showContent(navigationMode: ReaderPreferences.NavigationMode) {
        navigationRelay.showContent(navigationMode);
    }

    /**
     * Produces no event while the hold window runs or when start and end points match the last
     * emitted state.
     */
    override fun updateSelection(state: SelectionState2) {
        selectionActionModel.updateSelection(state)
    }

    override fun forwardError(
        pageId: Int,
        index: Int,
        id: Int,
        throwable: Throwable,
        navigationMode: ReaderPreferences.NavigationMode
    ) {
        navigationRelay.forwardError(pageId, index, id, throwable, navigationMode);
    }

    override fun setSelectors(selectors: Selectors) {
        selectorsRelay.setSelectors(selectors)
    }

    override fun startSelection(state: SelectionState2) {
        selectionActionModel.startSelection(state)
    }

    override fun sendContextMenuSelection(contextMenuSelection: ContextMenuSelection) {
        contextMenuRelay.sendContextMenuSelection(contextMenuSelection);
    }

    /**
     * Observers receive the markers of MarkersChangedEvent.empty() as a normal emission.
     */
    override fun clearMarkers() {
        markersRelay.clearMarkers()
    }

    override fun observeContextSelection(): Flowable<ContextMenuSelection> {
        return contextMenuRelay.observeContextSelection()
    }

    override fun setRects(selection: SelectionRects) {
        selectorsRelay.setRects(selection)
    }

    override fun setMarkers(markers: MarkersChangedEvent) {
        markersRelay.setMarkers(markers)
    }

    /**
     * Only updates made after subscribing arrive; currentScrollInfo gives the value held now.
     */
    override fun observeScrollChanges(): Flowable<ScrollChangedInfo> {
        return scrollInfo.observeScrollChanges()
    }

    /**
     * Signals observeRetry subscribers through loadingRelay.
     */
    override fun retry() {
        loadingRelay.retry()
    }

    override fun loadingBackward(
        pageId: Int,
        index: Int,
        navigationMode: ReaderPreferences.NavigationMode
    ) {
        navigationRelay.loadingBackward(pageId, index, navigationMode);
    }
}
