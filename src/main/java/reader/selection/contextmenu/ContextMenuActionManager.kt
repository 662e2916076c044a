/*
 * Turns context menu taps into reader actions for a held text selection. A subscription started in
 * the constructor receives actions from ContextMenuViewModel on the main thread and drops
 * dismissible ones. It acts only when SelectionActionModel's last entry is a HOLD with a
 * selection. Dismiss passes the text to ApplicationFeatureBridge, Cancel requests a marker from
 * the bridge and saves it through MarkersManager, and Note resolves the selection's cfi to content
 * and an item id for the bridge.
 */
package reader.selection.contextmenu

import app.reader.ui.ApplicationFeatureBridge
import app.layout.model.Chunk
import app.marker3.Marker
import app.selection.SelectionManager
import app.selection.SelectionState2
import app.signal.ContextMenuViewModel
import app.util6.disposableDelegate
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.model.document.Document
import com.lanvivan.reader.book.model.document.resource.ResourceProvider
import com.lanvivan.reader.book.ui.ReaderTextSettings
import com.lanvivan.reader.book.ui.page.contextmenu.ContextMenuAction2
import com.lanvivan.reader.book.ui.viewmodel.SelectionActionModel
import com.lanvivan.reader.book.webview.model.result.MarkersResult
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import reader.loading.PresenterProvider
import reader.markers.MarkersManager
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

class ContextMenuActionManager @Inject constructor(
    private val document: Document,
    private val selectionManager: SelectionManager,
    private val selectionActionModel: SelectionActionModel,
    private val applicationFeatureBridge: ApplicationFeatureBridge,
    private val markersManager: MarkersManager,
    private val currentChunkProvider: PresenterProvider,
    private val contextMenuViewModel: ContextMenuViewModel
) {

    private var contextMenuActionDisposable: Disposable? by disposableDelegate()

    init {
        // Actions are handled from construction on, and defer asks ContextMenuViewModel for its
        // stream only at subscribe time.
        contextMenuActionDisposable = Flowable.defer { observeContextMenuActions() }
            .observeOn(AndroidSchedulers.mainThread())
            .filter { isActive(it) }
            .doOnNext { handleHoldAction(it) }
            .subscribe()
    }

    /**
     * Sets the delegated property to null, and disposableDelegate decides what that does to the
     * running subscription.
     */
    fun clearContextMenuActionDisposable() {
        contextMenuActionDisposable = null
    }

    private fun observeContextMenuActions() = contextMenuViewModel.observeActions()

    private fun isActive(action: ContextMenuAction2): Boolean = !action.dismissible

    private fun handleHoldAction(action: ContextMenuAction2) {
        // The check uses the last recorded selection action, not data in the menu event, so a tap
        // that arrives after the selection has left HOLD is ignored.
        val (user, selected) = selectionActionModel.getLast()

        if (user == SelectionActionModel.Action.HOLD && selected != null) {
            handleSelectedAction(action, selected)
        }
    }

    private fun handleSelectedAction(action: ContextMenuAction2, selectionState: SelectionState2) {
        val text = selectionState.content
        val cfi = selectionState.cfi
        val menuPosition = selectionState.position
        val oldMarker = selectionState.highlight
        // The Note lookup below finishes on other threads after clearSelection, and it uses these
        // captured values.
        val markerPosition = MarkersResult.MarkerPosition(selectionState.rects)

        when (action) {
            is ContextMenuAction2.Dismiss -> {
                applicationFeatureBridge.handleTextAction(text)
            }

            is ContextMenuAction2.Cancel -> {
                // Font size, line height value and font family from ReaderPreferences are passed
                // to the bridge as selectedColor.
                val selectedColor = ReaderPreferences.run { ReaderTextSettings(fontSize, lineHeight.value, fontFamily) }
                // The chunk is read at tap time, so the saved marker is tied to it even if the
                // bridge calls back later.
                val chunk = currentChunkProvider.state

                applicationFeatureBridge.requestMarker(text, cfi, menuPosition, selectedColor) { marker ->
                    addMarkerFromSelection(oldMarker, markerPosition, chunk, marker)
                }
            }

            is ContextMenuAction2.Note -> {
                val resourceProvider = document.resourceProvider
                val chunk = currentChunkProvider.state

                // The lookup runs on the computation scheduler and the result arrives on the main
                // thread as a pair of the cfi and its item id. Errors are only logged.
                resourceProvider.getContentByCfi(cfi, chunk.blocks)
                    .subscribeOn(Schedulers.computation())
                    .flatMap { resourceProvider.zipWithCfi(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ (first, second) ->
                        applicationFeatureBridge.handleTextWithContent(text, first, second)
                    }, { logError(it) })
            }

            else -> null
        }?.also {
            // Only a handled action ends the selection
            selectionManager.clearSelection()
        }
    }

    private fun addMarkerFromSelection(
        oldMarker: Marker?, markerPosition: MarkersResult.MarkerPosition, chunk: Chunk, marker: Marker
    ) {
        // Passes the cfi of the selection's existing highlight, or null when there is none,
        // together with the rects captured at tap time. On success the marker view is refreshed.
        markersManager.saveMarker(oldMarker?.cfi, marker, markerPosition, addAsNew = true, chunk = chunk)
            .subscribe(
                { refreshMarkers(it) },
                { logError(it) }
            )
    }

    private fun refreshMarkers(marker: Marker?) {
        markersManager.refreshMarkerView()
    }

    private fun logError(e: Throwable) {
        Logger.e(TAG, "handleContextMenuAction()", e)
    }

    /**
     * If getItemIdByCfi fails, the zipped Single fails too.
     */
    private fun ResourceProvider.zipWithCfi(lanvivanCfi: String): Single<Pair<String, String>> =
        Single.just(lanvivanCfi).zipWith(getItemIdByCfi(lanvivanCfi))

    companion object {
        private const val TAG = "ContextMenuActionManager"
    }
}
