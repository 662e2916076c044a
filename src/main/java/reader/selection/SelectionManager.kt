/*
 * Manages text selection in a book web view: a long press builds a word selection through the JS
 * bridge, then widens it to a phrase after a pause, and handle drags rebuild it at character
 * granularity. The current selection lives in one MutableStateFlow shared by all methods. Touch
 * entry points (startSelection, movePaw, handleMove, handleTap, reset) change it directly or
 * launch coroutines that call createSelection and write the result back. Drag rebuilds and the
 * delayed phrase upgrade both hold a single mutex so their suspended bridge calls do not
 * interleave. Horizontal page offsets and file changes from the JS callback shift or clear the
 * stored geometry.
 */
package reader.selection

import android.graphics.Point
import android.graphics.Rect
import app.geometry2.PointUtils
import app.platform.catchAndLogIn
import app.platform.launchSafe
import app.player3.Player2
import app.reader.selection.SelectionActions
import app.reader3.WebViewManager2
import app.reader3.WebViewRectProvider
import app.util6.closableDelegate
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.utils.DimensionUtils
import com.lanvivan.feature.cfi.toCfi
import com.lanvivan.feature.reader2.selection.api.model.SelectionState
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import com.lanvivan.feature.reader2.webview.callback.JsCallback
import com.lanvivan.feature.reader2.webview.model.js.JsCommand
import com.lanvivan.feature.reader2.webview.model.js.selection.Granularity
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import listen.state.VoiceController
import reader.bridge.BookWebViewBridge
import reader.drag.NavigationManager2
import reader.edgescroll.EdgeScrollCoordinator
import reader.geometry.PointRectMapper
import reader.selection.api.SelectionManager as SelectionManagerApi

/**
 * Implements the reader selection API, keeping TextSelection, QuoteSelection or EmptySelection as
 * the only state that observers read.
 */
class SelectionManager @Inject constructor(
    private val jsApi: BookWebViewBridge,
    private val metrics: WebViewRectProvider,
    private val mainMenuManager: Lazy<VoiceController>,
    private val coroutineScope: CoroutineScope,
    private val swapHelper: CallPhoneDirectiveHandler,
    private val quoteManager: SelectionActions,
    private val navigationManager: NavigationManager2,
    private val webViewManager: WebViewManager2,
    private val jsCallback: JsCallback,
    private val synthesisUIManager: Player2,
    private val settingsManager: ReaderSettingsManager,
) : SelectionManagerApi {
    companion object {
        /**
         * Handle hit-box sizes in pixels: the touch zone around a handle reaches PAW_SIZE behind
         * its anchor and PAW_HEIGHT + PAW_SIZE ahead of it.
         */
        private val PAW_SIZE: Int = DimensionUtils.dpToPx(12)
        private val PAW_HEIGHT: Int = DimensionUtils.dpToPx(24)
        /**
         * Vertical lift applied to the dragged point after movePaw, so the selection follows a
         * spot 36dp above the finger.
         */
        private val MENU_OFFSET = DimensionUtils.dpToPx(36)
        /**
         * Moves the fixed end 5dp up from its rect's bottom edge when a drag rebuilds the
         * selection, so that point falls inside the text line.
         */
        private val HANDLE_MOVE_THRESHOLD = DimensionUtils.dpToPx(5)
    }

    /**
     * Only one drag rebuild may run at a time; launchExclusive checks whether this job is still
     * active.
     */
    private var selectionJob: Job? by closableDelegate()
    private var updateToPhraseSelectionJob: Job? by closableDelegate()
    /**
     * Last horizontal page offset in pixels, updated by horizontalOffsetChanges and used to
     * compute deltas.
     */
    private var horizontalOffset = 0

    private val selectionState: MutableStateFlow<SelectionState> =
        MutableStateFlow(SelectionState.EmptySelection)
    private val readOnlySelectionState: StateFlow<SelectionState> =
        selectionState.asStateFlow()
    /**
     * Public change stream that reports a QuoteSelection as EmptySelection, so observers see a
     * text selection or nothing.
     */
    private val selectionStateChanges =
        readOnlySelectionState.map {
            when (it) {
                is SelectionState.QuoteSelection -> SelectionState.EmptySelection
                else -> it
            }
        }
    /**
     * Point of the long press in view coordinates, compared with the first drag point in
     * pawSideAt.
     */
    private var lastTouchPoint = Point()
    /**
     * Its callback feeds points back into handleMove, so edge scrolling drives the same drag path
     * as real touches.
     */
    private val selectionMenuController =
        EdgeScrollCoordinator(navigationManager, metrics, coroutineScope, settingsManager) {
            handleMove(it)
        }

    // Emits the difference between the previous and the new horizontal offset
    private val horizontalOffsetChanges =
        jsCallback
            .onHorizontalOffsetChange
            .map {
                // Example: stored offset 300, new offset 100, so the delta is 200 and every stored
                // rect moves 200px right.
                val newOffset = DimensionUtils.toPx(it.x)
                val delta = horizontalOffset - newOffset
                horizontalOffset = newOffset
                delta
            }.drop(1)
            .filter { !settingsManager.isContinuousScroll().value }
    /**
     * Shared by launchExclusive and updatePhraseSelectionAt so a drag rebuild and the phrase
     * upgrade never run concurrently.
     */
    private val selectionMutex = Mutex()

    init {
        observeSelectionState()
        observeFileProgress()
    }

    // Clears the selection when another file is reported, skipping the first one
    private fun observeFileProgress() {
        // distinctUntilChanged plus drop(1) ignores the first file id and repeats of the same id,
        // clearing only when the file actually changes.
        jsCallback
            .onFileProgress
            .map { it.fileId }
            .distinctUntilChanged()
            .drop(1)
            .onEach { clearSelection() }
            .catchAndLogIn(coroutineScope)
    }

    /**
     * Keeps stored points and rects aligned with the page after a horizontal shift; only x values
     * change and y values are kept.
     */
    private fun observeSelectionState() {
        horizontalOffsetChanges
            .onEach { offset ->
                selectionState.update {
                    when (it) {
                        is SelectionState.TextSelection -> {
                            val newRects =
                                it.rects.map { rect ->
                                    Rect(rect.left + offset, rect.top, rect.right + offset, rect.bottom)
                                }

                            it.copy(
                                textStartPoint = PointUtils.copy(it.textStartPoint, x = it.textStartPoint.x + offset),
                                textEndPoint = PointUtils.copy(it.textEndPoint, x = it.textEndPoint.x + offset),
                                rects = newRects,
                            )
                        }
                        is SelectionState.QuoteSelection -> {
                            val newRects =
                                it.rects.map { rect ->
                                    Rect(
                                        rect.left + offset,
                                        rect.top,
                                        rect.right + offset,
                                        rect.bottom,
                                    )
                                }

                            it.copy(
                                rects = newRects,
                                startPoint = PointUtils.copy(it.startPoint, x = it.startPoint.x + offset),
                                endPoint = PointUtils.copy(it.endPoint, x = it.endPoint.x + offset),
                            )
                        }
                        // Nothing to move when there is no selection.
                        SelectionState.EmptySelection -> it
                    }
                }
            }.catchAndLogIn(coroutineScope)
    }

    /**
     * Asks the bridge for a selection between two absolute points and converts it into state,
     * returning null if the bridge returns nothing or no rects.
     */
    private suspend fun buildSelection(
        start: Point,
        end: Point,
        granularity: Granularity,
        touchingPaw: SelectionState.TouchingPaw,
        contextMenuPreferredPosition: SelectionState.ContextMenuPreferredPosition,
        activePointOffset: Int,
        initialTouchingPawIsSet: Boolean,
    ): SelectionState.TextSelection? {
        val selection = jsApi.createSelection(start, end, granularity) ?: return null
        if (selection.rects.isEmpty()) return null
        val androidRects = selection.rects.map { PointRectMapper.toRect(it) }
        // Start handle anchor is the bottom-left of the first rect and end anchor is the
        // bottom-right of the last rect.
        val textStartPoint = PointUtils.of(androidRects.first().left, androidRects.first().bottom)
        val textEndPoint = PointUtils.of(androidRects.last().right, androidRects.last().bottom)
        val textSelection =
            SelectionState.TextSelection(
                textStartPoint = textStartPoint,
                textEndPoint = textEndPoint,
                startTouchPoint = start,
                endTouchPoint = end,
                cfi = selection.cfi.toCfi(),
                text = selection.text,
                rects = androidRects,
                touchingPaw = touchingPaw,
                contextMenuPreferredPosition = contextMenuPreferredPosition,
                granularity = granularity,
                activePointOffset = activePointOffset,
                selectionLimitReached = selection.truncated,
                initialTouchingPawIsSet = initialTouchingPawIsSet,
            )

        return textSelection
    }

    /**
     * Hit-tests a point against both handle zones, checking END first so END wins where the zones
     * overlap.
     */
    private fun touchingPawAt(
        point: Point,
        selection: SelectionState.TextSelection,
    ): SelectionState.TouchingPaw {
        val dxStart = point.x - selection.textStartPoint.x
        val dyStart = point.y - selection.textStartPoint.y
        val dxEnd = point.x - selection.textEndPoint.x
        val dyEnd = point.y - selection.textEndPoint.y

        return when {
            // End zone spans from PAW_SIZE before to PAW_HEIGHT + PAW_SIZE after the anchor on
            // both axes, i.e. -12dp..36dp around textEndPoint.
            dxEnd in -PAW_SIZE..(PAW_HEIGHT + PAW_SIZE) &&
                dyEnd in -PAW_SIZE..(PAW_HEIGHT + PAW_SIZE) ->
                SelectionState.TouchingPaw.END
            // Start zone is mirrored horizontally, -36dp..12dp on x, with the same vertical range.
            dxStart in -(PAW_HEIGHT + PAW_SIZE)..PAW_SIZE &&
                dyStart in -PAW_SIZE..(PAW_HEIGHT + PAW_SIZE) ->
                SelectionState.TouchingPaw.START
            else -> SelectionState.TouchingPaw.NONE
        }
    }

    /**
     * Chooses which handle a first drag grabs from its direction relative to the long press; y is
     * negated so upward movement is positive.
     */
    private fun pawSideAt(point: Point): SelectionState.TouchingPaw {
        val dx = point.x - lastTouchPoint.x
        val dy = -(point.y - lastTouchPoint.y)
        // Example: 10px right and 10px up gives dy 10 ≥ 5, so START; 20px right and 2px down gives
        // -2 ≥ 10 false, so END.
        return if (dy >= dx / 2) SelectionState.TouchingPaw.START else SelectionState.TouchingPaw.END
    }

    /**
     * Shows a tapped highlight as a QuoteSelection unless synthesis is paused or the highlight id
     * is not found.
     */
    private suspend fun selectPhraseAt(command: JsCommand.SelectPhrase) {
        if (synthesisUIManager.isPaused()) return
        val highlight = quoteManager.findHighlight(command.highlightId) ?: return
        val cfi = highlight.cfi.toCfi()
        val rects = jsApi.getRectsFromCfi(cfi)
        val textStartPoint = PointUtils.of(rects.first().left, rects.first().bottom)
        val textEndPoint = PointUtils.of(rects.last().right, rects.last().bottom)
        selectionState.value =
            SelectionState.QuoteSelection(highlight, rects, textStartPoint, textEndPoint)
    }

    /**
     * Drops the call when a previous drag job is still active instead of queueing it, so fast move
     * events only trigger one rebuild at a time.
     */
    private fun launchExclusive(block: suspend () -> Unit) {
        if (selectionJob?.isActive == true) return

        selectionJob =
            launchSafe {
                selectionMutex.withLock { block() }
            }
    }

    /**
     * Runs block in coroutineScope and logs failures at ERROR level instead of letting them
     * propagate.
     */
    private fun launchSafe(block: suspend () -> Unit) =
        coroutineScope.launchSafe(
            block = { block() },
            onError = {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "SelectionManager", "launchSafe()", it)
                }
            },
        )

    /**
     * Waits 700 ms and then widens the word selection to a phrase at the same point.
     */
    private fun updatePhraseSelectionAt(
        text: String,
        point: Point,
    ) {
        updateToPhraseSelectionJob =
            launchSafe {
                delay(700)
                selectionMutex.withLock {
                    val selection = selectionState.value as? SelectionState.TextSelection
                    // Skips the upgrade if the selection is gone, its handle was released, or its
                    // text changed since the word was selected; a null selection also fails the
                    // text check.
                    if (selection?.touchingPaw == SelectionState.TouchingPaw.NONE ||
                        selection?.text != text
                    ) {
                        return@launchSafe
                    }

                    // The phrase is rebuilt with END as the active handle and
                    // initialTouchingPawIsSet false, so the next drag again picks its handle from
                    // direction.
                    buildSelection(
                        start = point,
                        end = point,
                        granularity = Granularity.PHRASE,
                        touchingPaw = SelectionState.TouchingPaw.END,
                        contextMenuPreferredPosition = SelectionState.ContextMenuPreferredPosition.TOP,
                        activePointOffset = 0,
                        initialTouchingPawIsSet = false,
                    )?.let {
                        selectionState.value = it
                    }
                }
            }
    }

    /**
     * Rebuilds the selection for one drag step: choose the handle, move its end to the finger,
     * keep the other end fixed, and swap ends if they cross.
     */
    private suspend fun dragPaw(point: Point) {
        val selection = selectionState.value as? SelectionState.TextSelection ?: return

        var actualPaw = selection.touchingPaw
        if (actualPaw == SelectionState.TouchingPaw.NONE) {
            return
        }
        if (selectionMenuController.isPageFlipping()) return

        val granularity = selection.granularity
        var initialTouchingPawIsSet = selection.initialTouchingPawIsSet
        // On the first drag after a long press the handle comes from drag direction rather than
        // from the stored paw, and later steps keep it.
        if (!initialTouchingPawIsSet) {
            actualPaw = pawSideAt(point)
            initialTouchingPawIsSet = true
        }
        // Converted to absolute coordinates, while pawSideAt above uses the raw point, matching
        // lastTouchPoint's view coordinates.
        val absolutePoint = PointRectMapper.toAbsolutePoint(point, metrics)

        val start =
            (if (actualPaw == SelectionState.TouchingPaw.START) absolutePoint else selection.textStartPoint)
        val end =
            (if (actualPaw == SelectionState.TouchingPaw.END) absolutePoint else selection.textEndPoint)

        var (newStart, newEnd) =
            when (actualPaw) {
                // The fixed end is moved 1px inward and HANDLE_MOVE_THRESHOLD up, and the dragged
                // end is raised by activePointOffset (0 after a long press, MENU_OFFSET after
                // movePaw).
                SelectionState.TouchingPaw.END ->
                    PointUtils.copy(start, x = start.x + 1, y = start.y - HANDLE_MOVE_THRESHOLD) to
                        PointUtils.copy(end, y = end.y - selection.activePointOffset)
                else ->
                    PointUtils.copy(start, y = start.y - selection.activePointOffset) to
                        PointUtils.copy(end, x = end.x - 1, y = end.y - HANDLE_MOVE_THRESHOLD)
            }

        // Height of the first line rect is passed to needsSwap as the line height.
        val lineHeight = selection.rects.first().height()
        // When the dragged end passes the fixed one, the active handle and the two points swap, so
        // start still precedes end.
        if (swapHelper.needsSwap(newStart, newEnd, lineHeight, actualPaw)) {
            actualPaw = actualPaw.swap()
            val temp = newEnd
            newEnd = newStart
            newStart = temp
        }

        // On a single line the dragged end's y is clamped to the other end's y, so the two points
        // stay level.
        if (swapHelper.isSameLine(newStart, newEnd)) {
            when (actualPaw) {
                SelectionState.TouchingPaw.END -> {
                    if (newEnd.y < newStart.y) newEnd = PointUtils.copy(newEnd, y = newStart.y)
                }
                SelectionState.TouchingPaw.START -> {
                    if (newStart.y > newEnd.y) newStart = PointUtils.copy(newStart, y = newEnd.y)
                }
                SelectionState.TouchingPaw.NONE -> {}
            }
        }

        val contextMenuPreferredPosition =
            SelectionState.ContextMenuPreferredPosition.fromTouchingPaw(actualPaw)

        // When the bridge reported truncation, edge scrolling is stopped with onUp instead of
        // continuing with onMove.
        if (selection.selectionLimitReached) {
            selectionMenuController.onUp()
        } else {
            selectionMenuController.onMove(point)
        }

        buildSelection(
            newStart,
            newEnd,
            granularity,
            actualPaw,
            contextMenuPreferredPosition,
            selection.activePointOffset,
            initialTouchingPawIsSet,
        )?.let {
            // The result is applied only if the current state still reports a touching paw, so a
            // state released by reset or cleared while createSelection was suspended is not
            // overwritten.
            selectionState.update { state ->
                if (state.hasTouchingPaw()) it else state
            }
        }
    }

    /**
     * Ends a drag: stops edge scrolling, drops the pending phrase job, and keeps the text
     * selection with its handle released.
     */
    override fun reset() {
        selectionMenuController.onUp()
        updateToPhraseSelectionJob = null
        selectionState.update {
            when (it) {
                is SelectionState.TextSelection -> {
                    it.copy(
                        touchingPaw = SelectionState.TouchingPaw.NONE,
                    )
                }
                else -> it
            }
        }
    }

    override fun isPawTouched(): Boolean = selectionState.value.touchingPaw != SelectionState.TouchingPaw.NONE

    /**
     * Grabs a handle when the touch hits one, switching to character granularity and lifting the
     * tracked point by MENU_OFFSET.
     */
    override fun movePaw(point: Point) {
        val absolutePoint = PointRectMapper.toAbsolutePoint(point, metrics)
        val value = selectionState.value as? SelectionState.TextSelection ?: return

        val touchingPaw = touchingPawAt(absolutePoint, value)
        if (touchingPaw == SelectionState.TouchingPaw.NONE) return

        selectionState.value =
            value.copy(
                touchingPaw = touchingPaw,
                granularity = Granularity.CHARACTER,
                activePointOffset = MENU_OFFSET,
            )
    }

    override fun clearSelection() {
        selectionState.value = SelectionState.EmptySelection
    }

    /**
     * Returns true when the tap was used for selection: a tap off the handles clears a text
     * selection, and a quote is cleared only while the web view is not scrolling.
     */
    override suspend fun handleTap(
        point: Point,
        command: JsCommand,
    ): Boolean =
        when (val value = selectionState.value) {
            is SelectionState.TextSelection -> {
                val touchingPaw = touchingPawAt(PointRectMapper.toAbsolutePoint(point, metrics), value)
                if (touchingPaw == SelectionState.TouchingPaw.NONE) {
                    clearSelection()
                }
                true
            }
            is SelectionState.QuoteSelection -> {
                if (!webViewManager.isScrolling.value) {
                    clearSelection()
                }
                true
            }
            SelectionState.EmptySelection -> {
                // With no selection only a SelectPhrase command is consumed; every other command
                // is left to the caller.
                if (command is JsCommand.SelectPhrase) {
                    selectPhraseAt(command)
                    true
                } else {
                    false
                }
            }
        }

    /**
     * Returns false when no handle is held; during page flipping the move is consumed without
     * rebuilding.
     */
    override fun handleMove(point: Point): Boolean {
        val selection = selectionState.value as? SelectionState.TextSelection ?: return false
        if (selection.touchingPaw == SelectionState.TouchingPaw.NONE) return false
        if (selectionMenuController.isPageFlipping()) return true
        launchExclusive {
            dragPaw(point)
        }

        return true
    }

    /**
     * True only while the current state reports a touching paw, not merely when text is selected.
     */
    override fun hasSelection(): Boolean = selectionState.value.hasTouchingPaw()

    /**
     * Ignored while synthesis is buffering or a handle is already held, so a long press cannot
     * replace an active drag.
     */
    override fun startSelection(point: Point) {
        if (
            synthesisUIManager.isBuffering() ||
            selectionState.value.touchingPaw != SelectionState.TouchingPaw.NONE
        ) {
            return
        }
        val absolutePoint = PointRectMapper.toAbsolutePoint(point, metrics)
        // Stored before the coroutine starts, so the first drag can pick a direction even if the
        // word build has not finished yet.
        lastTouchPoint = point

        launchSafe {
            val wordSelection =
                buildSelection(
                    start = absolutePoint,
                    end = absolutePoint,
                    granularity = Granularity.WORD,
                    touchingPaw = SelectionState.TouchingPaw.END,
                    contextMenuPreferredPosition = SelectionState.ContextMenuPreferredPosition.TOP,
                    activePointOffset = 0,
                    initialTouchingPawIsSet = false,
                ) ?: return@launchSafe
            selectionState.value = wordSelection
            // After the word selection is stored, resume is called on the voice controller and the
            // delayed phrase upgrade is scheduled.
            mainMenuManager.get().resume()
            updatePhraseSelectionAt(wordSelection.text, absolutePoint)
        }
    }

    /**
     * Returns the stream in which QuoteSelection appears as EmptySelection; getSelectionState
     * exposes the raw state.
     */
    override fun getSelectionStateChanges() = selectionStateChanges

    override fun getSelectionState() = readOnlySelectionState
}
