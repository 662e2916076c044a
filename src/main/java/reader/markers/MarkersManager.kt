/*
 * Keeps an in-memory store of markers and their on-screen rects in step with the document's marker
 * provider and the web view, and turns that store into styled rects for the marker view model. The
 * constructor starts three streams. Dismissible context-menu actions are handled when the last
 * selection action was HOLD. Provider change events update the store and redraw. A Loading state
 * clears everything. Each menu action becomes a Single that saves through
 * `document.markerProvider`, renders through `webViewManager`, then writes the store. Updates
 * require the target cfi to be in the store already.
 */
package reader.markers

import app.marker3.Marker
import app.reader.progress.ReaderUtils
import app.reader.ui.ApplicationFeatureBridge
import app.layout.model.Chunk
import app.selection.SelectionManager
import app.selection.SelectionState2
import app.signal.ContextMenuViewModel
import app.signal.MarkerViewModel
import app.util6.plusAssign
import app.util6.disposableDelegate
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.model.reader.marker.MarkerStyle
import com.lanvivan.reader.book.BookReader
import com.lanvivan.reader.book.feature.marker.model.StyledRect
import com.lanvivan.reader.book.model.document.Document
import com.lanvivan.reader.book.ui.page.UiColor
import com.lanvivan.reader.book.ui.page.contextmenu.ContextMenuAction2
import com.lanvivan.reader.book.ui.viewmodel.LoadingStateSource
import com.lanvivan.reader.book.ui.viewmodel.SelectionActionModel
import com.lanvivan.reader.book.webview.manager.WebViewManager
import com.lanvivan.reader.book.webview.model.result.MarkersResult
import com.lanvivan.reader.book.webview.model.result.SelectionResult
import reader.synthesis.SynthesisUiManager
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import reader.loading.PresenterProvider
import events.MarkersChangedEvent

class MarkersManager @Inject constructor(
	private val document: Document,
	private val webViewManager: WebViewManager,
	private val selectionActionModel: SelectionActionModel,
	private val markerViewModel: MarkerViewModel,
	private val selectionManager: SelectionManager,
	private val applicationFeatureBridge: ApplicationFeatureBridge,
	private val currentChunkProvider: PresenterProvider,
	private val contextMenuViewModel: ContextMenuViewModel,
	private val bookLoadingViewModel: LoadingStateSource,
	private val synthesisUIManager: Provider<SynthesisUiManager>
) {

	/**
	 * Every redraw, hit test and update lookup reads this store, so a marker drawn on screen but
	 * missing here cannot be tapped or updated.
	 */
	private val markerCache = WorkingMarkerStore()

	private var actionDisposable: Disposable? by disposableDelegate()
	private var markersUpdateDisposable: Disposable? by disposableDelegate()
	private var bookLoadingDisposable: Disposable? by disposableDelegate()

	/**
	 * Holds the per-action requests started by handleContextMenuAction2, which can overlap because
	 * each action subscribes separately.
	 */
	private val compositeDisposable = CompositeDisposable()

	init {
		// defer calls observeActions only at subscription time. An action is acted on only when
		// the last selection action was HOLD and carried a selection state.
		actionDisposable = Flowable
			.defer { contextMenuViewModel.observeActions() }
			.observeOn(AndroidSchedulers.mainThread())
			.filter { it.dismissible }
			.doOnNext { action ->
				val marker = selectionActionModel.last
				if (marker.first == SelectionActionModel.Action.HOLD) {
					marker.second?.let { handleContextMenuAction2(action, it) }
				}
			}
			.subscribe()

		// Each event pairs a marker with its updated form. A null update means the marker was
		// deleted, so the cached entry is dropped by cfi. Blocks are read lazily from the current
		// chunk.
		markersUpdateDisposable = Flowable
			.defer { document.markerProvider.observeMarkerChanges { currentChunkProvider.state.blocks } }
			.subscribeOn(Schedulers.computation())
			.subscribe(
				{
					val (marker, updatedMarker) = it
					when {
						updatedMarker != null -> markerCache.updateMarker(marker, updatedMarker)
						else -> markerCache.removeMarker(marker.cfi)
					}
					refreshMarkerView()
				},
				{
					// An error is only logged. Per Rx rules the stream then ends, so later
					// provider changes are no longer mirrored.
					val priority = Logger.Priority.ERROR
					if (priority >= Logger.minPriority) {
						Logger.log(priority, "MarkersManager", "error on observe: $it", null)
					}
				}
			)

		bookLoadingDisposable = bookLoadingViewModel
			.states()
			.subscribeOn(Schedulers.computation())
			.subscribe {
				when (it) {
					// Clearing on Loading drops the rects of the previous content so they are
					// neither drawn nor hit-tested.
					LoadingStateSource.State.Loading -> clearMarkers()
					else -> {
						//   ignore
					}
				}
			}
	}

	/**
	 * The bridge builds a fresh marker from the selection. If a highlight already exists, its
	 * comment, color and hidden flag are copied onto it so actions that save `marker` do not reset
	 * them.
	 */
	private fun handleContextMenuAction2(action: ContextMenuAction2, source: SelectionState2) {

		val rects = MarkersResult.MarkerPosition(source.rects)
		val oldMarker = source.highlight

		val marker = applicationFeatureBridge
			.createMarker(source)
			.let {
				if (oldMarker != null) {
					it.copy(comment = oldMarker.comment, color = oldMarker.color, hidden = oldMarker.hidden)
				} else {
					it
				}
			}

		// Highlight, Update, PickColor and ChangeQuoteAccessLevel need an existing highlight.
		// requireNotNull throws before any subscription, so that exception is not routed to the
		// logging handler below.
		val markerRequest = when (action) {
			is ContextMenuAction2.Search -> createNewMarker(marker, oldMarker, rects)

			is ContextMenuAction2.Quote2 -> applyHighlightColor(marker, action, rects)

			is ContextMenuAction2.Share -> updateMarkerIfFlagEnabled(oldMarker, marker, rects)

			is ContextMenuAction2.Highlight -> deleteMarker(requireNotNull(oldMarker))

			is ContextMenuAction2.Update -> replaceMarkerInfo(requireNotNull(oldMarker), marker, rects)

			is ContextMenuAction2.PickColor -> applyUnderlineColor(requireNotNull(oldMarker), action, rects)

			is ContextMenuAction2.ChangeQuoteAccessLevel -> {
				// When the bridge calls onCompleteAction, the same source is handled again with
				// makeHidden inverted and shouldShowResult false. For example, hiding with
				// makeHidden = true is reversed by a second pass with false, and no second result
				// is shown.
				editMarker(requireNotNull(oldMarker), action, rects, onCompleteAction = {
					handleContextMenuAction2(
						action.copy(makeHidden = !action.makeHidden, shouldShowResult = false),
						source
					)
				})
			}

			else -> throw IllegalStateException("Action does not use marker")
		}

		// On success the selection is cleared and the view redrawn from the store. Failures are
		// only logged.
		compositeDisposable += markerRequest
			.subscribe(
				{
					selectionManager.clearSelection()
					refreshMarkerView()
				},
				{
					val priority = Logger.Priority.ERROR
					if (priority >= Logger.minPriority) {
						Logger.log(priority, "MarkersManager", "handleContextMenuAction()", it)
					}
				}
			)
	}

	/**
	 * Takes the new cfi, content and hidden flag, but keeps the old color and comment because both
	 * replace flags are false.
	 */
	private fun replaceMarkerInfo(oldMarker: Marker, marker: Marker, rects: MarkersResult.MarkerPosition) =
		updateExistingMarker(oldMarker.cfi, marker, rects, false, false)

	/**
	 * With the flag on, an existing highlight is shared as it stands. A new selection is rendered
	 * and cached first. With the flag off, Unit is emitted so the success path still clears the
	 * selection.
	 */
	private fun updateMarkerIfFlagEnabled(oldMarker: Marker?, marker: Marker, rects: MarkersResult.MarkerPosition): Single<out Any> {
		return if (BookReader.shareQuoteEnabled.invoke()) {
			loadOrRenderMarker(oldMarker ?: marker, rects)
				.doOnSuccess(applicationFeatureBridge::shareQuote)
		} else {
			Completable.fromAction { applicationFeatureBridge.showShareUnavailable() }.toSingleDefault(Unit)
		}
	}

	/**
	 * The chunk is captured before the bridge request, so the marker is saved against the chunk
	 * current when the request began. With an existing highlight, color and comment are both
	 * replaced.
	 */
	private fun createNewMarker(marker: Marker, oldMarker: Marker?, rects: MarkersResult.MarkerPosition) =
		Maybe
			.defer {
				val chunk = currentChunkProvider.state
				applicationFeatureBridge
					.requestNewMarker(marker)
					.map { newMarker -> chunk to newMarker }
			}
			.flatMapSingle { (chunk, newMarker) ->
				saveMarker(oldMarker?.cfi, newMarker, rects, true, true, chunk)
			}

	/**
	 * Always renders as a new marker with the chosen color. renderMarker also adds it to the
	 * provider.
	 */
	private fun applyHighlightColor(marker: Marker, action: ContextMenuAction2.Quote2, rects: MarkersResult.MarkerPosition) =
		renderMarker(marker.copy(color = action.color.toMarkerColor()), rects)

	/**
	 * Only the color is replaced; the cfi, content and hidden flag stay those of the old marker.
	 */
	private fun applyUnderlineColor(oldMarker: Marker, action: ContextMenuAction2.PickColor, rects: MarkersResult.MarkerPosition) =
		updateExistingMarker(oldMarker.cfi, oldMarker.copy(color = action.color.toMarkerColor()), rects, true, false)

	/**
	 * Changes only the hidden flag. The result message is shown on the main thread because it
	 * drives UI.
	 */
	private fun editMarker(
		oldMarker: Marker,
		action: ContextMenuAction2.ChangeQuoteAccessLevel,
		rects: MarkersResult.MarkerPosition,
		onCompleteAction: () -> Unit
	) = updateExistingMarker(oldMarker.cfi, oldMarker.copy(hidden = action.makeHidden), rects, false, false)
		.observeOn(AndroidSchedulers.mainThread())
		.doOnSuccess {
			if (action.shouldShowResult) {
				applicationFeatureBridge.showQuoteAccessLevelChanged(action.makeHidden, oldMarker.uuid, onCompleteAction)
			}
		}

	private fun UiColor.toMarkerColor() = when (this) {
		UiColor.BLUE -> Color.BLUE
		UiColor.YELLOW -> Color.YELLOW
		UiColor.RED -> Color.RED
		UiColor.GREEN -> Color.GREEN
		UiColor.GREY -> Color.GREY
	}

	/**
	 * Clears the view and the store together so the drawn rects never outlive the cached entries.
	 */
	fun clearMarkers() {
		markerViewModel.clearMarkers()
		markerCache.clearMarkers()
	}

	fun refreshMarkerView() {
		markerViewModel.showMarkers(markerCache.toMarkersChangedEvent())
	}

	/**
	 * The store is left untouched, so the next refreshMarkerView draws the excluded marker again.
	 */
	fun showMarkersExcept(cfi: String) {
		markerViewModel.showMarkers(markerCache.toMarkersChangedEvent { it.cfi != cfi })
	}

	/**
	 * Handle click of a marker
	 * @return true to prevent a click be interpreted as a click on a text selected on a web.
	 */
	fun findMarkerAtPoint(point: Point): Single<Boolean> {
		// The point is converted on the calling thread. The store is searched only when the Single
		// is subscribed.
		val absolute = webViewManager.toScreenAbsolute(point)
		return Single.fromCallable {
			val tapped = markerCache.findMarkerAt(absolute)
			if (tapped != null) {
				// If the synthesis UI reports selection as unavailable, the tap is consumed
				// without restoring any selection.
				if (synthesisUIManager.get().showSelectionUnavailable()) {
					return@fromCallable true
				}

				val (marker, rects) = tapped
				// A marker with this uuid is removed on tap and false is returned, so the click is
				// still treated as a text click.
				if (marker.uuid == "cfiHighlight") {
					markerCache.removeMarker(marker.cfi)
					refreshMarkerView()
					return@fromCallable false
				}
				val selection = SelectionResult(
					marker.cfi,
					marker.progress,
					marker.content,
					rects,
					true
				)
				// Rebuilds the selection from the marker's stored cfi, progress, content and
				// cached rects.
				selectionManager.restoreSelection(selection, marker)
			}
			return@fromCallable tapped != null
		}
	}

	/** Returns the marker as is if it is already cached, otherwise loads and renders it to webView */
	private fun loadOrRenderMarker(marker: Marker, rects: MarkersResult.MarkerPosition, chunk: Chunk? = null): Single<Marker> {
		// The check goes by cfi only, so a cached marker is returned unchanged even if its other
		// fields differ from `marker`.
		return if (markerCache.getMarkerForCfi(marker.cfi) == null) {
			renderMarker(marker, rects, chunk)
		} else {
			Single.fromCallable { marker }
		}
	}

	/** Renders marker to web */
	private fun renderMarker(marker: Marker, rects: MarkersResult.MarkerPosition, chunk: Chunk? = null): Single<Marker> {
		// chunkChanged is true only when a chunk is passed and it is not the current one. For
		// example, saving to chunk A while chunk B is shown keeps the caller's rects, because the
		// web view cannot measure A.
		return Single
			.defer {
				val currentChunk = currentChunkProvider.state
				val chunkChanged = chunk != null && chunk != currentChunk
				document.markerProvider
					.addMarker(marker, (chunk ?: currentChunk).blocks)
					.map { marker -> marker to chunkChanged }
			}
			.subscribeOn(Schedulers.computation())
			.flatMap { markerPair ->
				val (marker, chunkChanged) = markerPair
				// a marker of another chunk keeps the given rects instead of being rendered
				if (chunkChanged) {
					Single.just(rects)
				} else {
					// Only one cfi is requested, so the first position holds the marker's rects.
					webViewManager
						.renderMarkers(listOf(marker.cfi))
						.map { result: MarkersResult -> MarkersResult.MarkerPosition(rects = result.positions[0].rects) }
				}.doOnSuccess { newRects ->
					markerCache.addMarker(marker, newRects)
				}.doOnError {
					// A failed render or measure drops the cfi from the store, so no stale rects
					// stay hit-testable.
					markerCache.removeMarker(marker.cfi)
				}.map { marker }
			}
	}

	/**
	 * Renders a new marker, or updates the cached marker with the given cfi
	 */
	fun saveMarker(
		initialToken: String?,
		new: Marker,
		markerRects: MarkersResult.MarkerPosition,
		replaceColor: Boolean = false,
		replaceComment: Boolean = false,
		chunkToApply: Chunk? = null
	): Single<Marker> {
		// A null token means a new marker. Otherwise the token must be a cfi already in the store.
		return if (initialToken == null) {
			renderMarker(new, markerRects, chunkToApply)
		} else {
			updateExistingMarker(
				initialToken,
				new,
				markerRects,
				replaceColor,
				replaceComment,
				chunkToApply
			)
		}
	}

	private fun updateExistingMarker(
		token: String,
		markerToSave: Marker,
		rects: MarkersResult.MarkerPosition,
		replaceColor: Boolean,
		replaceComment: Boolean,
		chunkToApply: Chunk? = null
	): Single<Marker> {
		// This throws synchronously, while the Single is being built, not through onError.
		val oldMarker = markerCache.getMarkerForCfi(token)
			?: throw IllegalArgumentException("cannot find marker with cfi = $token in cache")
		// Fields not listed, such as uuid, keep the old values. hidden is always taken from the
		// new marker, while color and comment follow the flags.
		val mergedMarker = oldMarker.copy(
			cfi = markerToSave.cfi,
			content = markerToSave.content,
			comment = if (replaceComment) markerToSave.comment else oldMarker.comment,
			color = if (replaceColor) markerToSave.color else oldMarker.color,
			hidden = markerToSave.hidden
		)
		return updateMarkerInCache(oldMarker, mergedMarker, rects, chunkToApply)
	}

	private fun updateMarkerInCache(
		oldMarker: Marker,
		mergedMarker: Marker,
		rects: MarkersResult.MarkerPosition,
		chunk: Chunk?
	): Single<Marker> {
		// The entry is replaced under the old cfi with what the provider returned, because the
		// merged marker may carry a different cfi.
		return Single
			.defer {
				val currentChunk = currentChunkProvider.state
				document.markerProvider.updateMarker(mergedMarker, (chunk ?: currentChunk).blocks)
			}
			.subscribeOn(Schedulers.computation())
			.doOnSuccess { savedMarker ->
				markerCache.replaceMarker(oldMarker.cfi, savedMarker, rects)
			}
	}

	/**
	 * The cached instance is looked up at subscription and is what the provider deletes. The store
	 * entry is removed only after the provider succeeds.
	 */
	private fun deleteMarker(marker: Marker): Single<Marker> {
		return Single
			.fromCallable { markerCache.getMarkerForCfi(marker.cfi) }
			.subscribeOn(Schedulers.computation())
			.flatMap { document.markerProvider.deleteMarker(it) }
			.doOnSuccess { markerCache.removeMarker(it.cfi) }
	}

	/**
	 * The store is cleared on subscribe and then refilled from the web view's positions, paired by
	 * index. If the counts differ (for example 3 markers and 2 positions), a warning is logged and
	 * an empty list is shown, leaving the store empty. Errors clear the view and complete
	 * normally.
	 */
	fun renderMarkers(markers: List<Marker>): Completable {
		return webViewManager
			.renderMarkers(markers.map { it.cfi })
			.map { (positions) ->
				ReaderUtils.requireWorkerThread()
				if (markers.size != positions.size) {
					val priority = Logger.Priority.WARNING
					if (priority >= Logger.minPriority) {
						Logger.log(
							priority,
							"MarkersManager",
							"renderMarkers(): markers.size != positions.size,\nmarkers = $markers\npositions = $positions",
							null
						)
					}
					return@map emptyList<StyledRect>()
				}
				val markerPairs = markers.mapIndexed { index: Int, marker: Marker ->
					marker to positions[index]
				}
				markerCache.setMarkers(markerPairs)
				markerPairs
					.asSequence()
					.map { (marker, position) -> toStyledRect(marker to position.rects) }
					.toList()
			}
			.doOnSubscribe { markerCache.clearMarkers() }
			.doOnSuccess { markerViewModel.showMarkers(MarkersChangedEvent(it)) }
			.doOnError {
				val priority = Logger.Priority.ERROR
				if (priority >= Logger.minPriority) {
					Logger.log(priority, "MarkersManager", "renderMarkers()", it)
				}
				markerViewModel.clearMarkers()
			}
			.ignoreElement()
			.onErrorComplete()
	}


	/**
	 * The snapshot is taken in fromCallable before renderMarkers subscribes and clears the store.
	 * That order keeps the markers being re-rendered from being lost.
	 */
	fun renderAllMarkers(): Completable {
		return Single
			.fromCallable {
				markerCache
					.getMarkerPositions()
					.map { (marker, _) -> marker }
			}
			.flatMapCompletable(::renderMarkers)
	}

	/**
	 * By default every cached marker is kept; a filter drops markers for which it returns false.
	 */
	private fun WorkingMarkerStore.toMarkersChangedEvent(filter: (Marker) -> Boolean = { true }): MarkersChangedEvent {
		return MarkersChangedEvent(
			getMarkerPositions()
				.asSequence()
				.filter { (marker, _) -> filter(marker) }
				.map { toStyledRect(it) }
				.toList()
		)
	}

	private fun toStyledRect(pair: Pair<Marker, List<Rect>>): StyledRect {
		val (marker, rects) = pair
		return buildStyledRect(marker, rects)
	}

	companion object RectMapper {

		/**
		 * SOLID markers are filled and UNDERLINE markers are underscored.
		 */
		private fun MarkerStyle.toRectStyle(): StyledRect.Style = when (this) {
			MarkerStyle.SOLID -> StyledRect.Style.FILL
			MarkerStyle.UNDERLINE -> StyledRect.Style.UNDERSCORE
		}

		/**
		 * Draws each rect in the marker's color code, converted to RectF.
		 */
		private fun buildStyledRect(marker: Marker, rects: List<Rect>): StyledRect {
			return StyledRect(
				marker.color.colorCode,
				marker.style.toRectStyle(),
				rects.map { RectF(it) }
			)
		}
	}
}
