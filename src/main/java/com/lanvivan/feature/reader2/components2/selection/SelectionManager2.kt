/*
 * Manages text selection over a web view by turning screen touches into web coordinates, asking
 * webViewManager2.select for the matching rects, CFI and text, and publishing the result through
 * the read-only state flow. startSelection selects the word under a point. tryActivatePaw must
 * then mark a paw as dragged before handleMove will extend the range. handleTap and clearSelection
 * end or deactivate the selection. Scroll-offset emissions shift the stored geometry.
 * MultipagingHelper receives handleMove as a callback and is fed raw points while dragging.
 */
package com.lanvivan.feature.reader2.components2.selection

import android.graphics.Point
import android.graphics.Rect
import com.lanvivan.common.Delegates2
import com.lanvivan.common.android.Dimens
import com.lanvivan.common.android.launchCatching
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.core.model.reader.cfi.toCfi
import com.lanvivan.feature.reader2.components2.selection.SelectionManager2.SelectionState.ActivePaw
import com.lanvivan.feature.reader2.components2.selection.model.Granularity
import com.lanvivan.feature.reader2.components2.selection.multipaging.MultipagingHelper
import app.reader3.WebViewManager2
import com.lanvivan.feature.reader2.components2.webview.WebViewMetrics
import coordinates.toRect
import coordinates.toWebPoint
import geometry.WebPoint
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import navigation.NavigationManager2
import systemui.SystemUiSwitcher

class SelectionManager2 @Inject constructor(
    private val webViewManager2: WebViewManager2,
    private val metrics: WebViewMetrics,
    private val systemUiSwitcher: SystemUiSwitcher,
    private val coroutineScope: CoroutineScope,
    private val swapHelper: SwapHelper,
    navigationManager2: NavigationManager2,
) {

    private val mutableState = MutableStateFlow<SelectionState>(SelectionState.Empty)
    val state: StateFlow<SelectionState> = mutableState.asStateFlow()

    /**
     * Guards the fetch in handleMove: while a select call is still running, launchIfIdle drops new
     * moves instead of queueing them.
     */
    private var selectionJob: Job? by Delegates2.jobProperty()
    /**
     * Only startSelection sets this, so the slop check measures distance from where the selection
     * began, not from the previous move.
     */
    private var lastPoint = Point()

    /**
     * handleMove is passed in so the helper can re-run a move with its own points; while it
     * reports paging, handleMove returns early.
     */
    private val multipagingHelper = MultipagingHelper(navigationManager2, metrics, coroutineScope, ::handleMove)

    init {
        observeScrollOffset()
    }

    private fun resetState() {
        mutableState.value = SelectionState.Empty
    }

    /**
     * Each emitted offset is added to the x of the current rects and paws. Empty states are
     * skipped, so offsets arriving before a selection exists are not applied later.
     */
    private fun observeScrollOffset() {
        webViewManager2.scrollOffsetFlow()
            .onEach { offset ->
                val selected = mutableState.value as? SelectionState.Selected ?: return@onEach
                mutableState.value = selected.shiftRects(offset)
            }
            .launchIn(coroutineScope)
    }

    /**
     * Failures inside a selection coroutine are logged at ERROR priority, if the logger's minimum
     * allows it, and are not rethrown.
     */
    private fun launchSafely(block: suspend () -> Unit): Job = coroutineScope.launchCatching({ block() }) {
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "SelectionManager2", "launchSafe()", it)
        }
    }

    private fun launchIfIdle(block: suspend () -> Unit) {
        if (selectionJob == null || selectionJob?.isActive == false) {
            selectionJob = launchSafely(block)
        }
    }

    /**
     * Distances are truncated to Int before comparing. Both beyond pawHitRadius gives NONE;
     * otherwise the nearer paw wins. For example, start 20px and end 20px is a tie that resolves
     * to END.
     */
    private fun resolveActivePaw(point: WebPoint, selected: SelectionState.Selected): ActivePaw {
        val startDistance = point.distanceTo(selected.startPoint).toInt()
        val endDistance = point.distanceTo(selected.endPoint).toInt()
        return when {
            startDistance > pawHitRadius && endDistance > pawHitRadius -> ActivePaw.NONE
            startDistance < endDistance -> ActivePaw.START
            else -> ActivePaw.END
        }
    }

    private suspend fun fetchSelectionState(
        start: WebPoint,
        end: WebPoint,
        granularity: Granularity,
        activePaw: ActivePaw,
        activePointOffset: Int,
    ): SelectionState.Selected? {
        val result = webViewManager2.select(start, end, granularity)

        // Null tells callers to keep the current state unchanged, so an empty hit never replaces
        // an existing selection.
        if (result.rects.isEmpty()) return null

        val rects = result.rects.map { it.toRect() }

        val firstRect = rects.first()
        val lastRect = rects.last()

        // Paws anchor at the bottom-left of the first rect and the bottom-right of the last, which
        // is why handleMove lifts points by pawOffset before selecting.
        val pawStartPoint = WebPoint(firstRect.left, firstRect.bottom)
        val pawEndPoint = WebPoint(lastRect.right, lastRect.bottom)

        return SelectionState.Selected(
            startPoint = pawStartPoint,
            endPoint = pawEndPoint,
            cfi = result.cfi.toCfi(),
            text = result.text,
            rects = rects,
            activePaw = activePaw,
            granularity = granularity,
            activePointOffset = activePointOffset,
            isSelectionLimitReached = result.truncated,
        )
    }

    /**
     * Only x moves; y is untouched, so scrolling is treated as purely horizontal.
     */
    private fun SelectionState.Selected.shiftRects(offset: Int): SelectionState.Selected {
        val shiftedRects = rects.map { r ->
            Rect(r.left + offset, r.top, r.right + offset, r.bottom)
        }

        val pawStart = startPoint.copy(x = startPoint.x + offset)
        val pawEnd = endPoint.copy(x = endPoint.x + offset)

        return copy(startPoint = pawStart, endPoint = pawEnd, rects = shiftedRects)
    }

    /**
     * With slops of 48dp horizontally and 12dp vertically, a drift of 30dp across and 10dp down
     * keeps the old granularity, while 13dp down switches to CHARACTER.
     */
    private fun isMovedBeyondSlop(point: Point): Boolean {
        return abs(lastPoint.x - point.x) > maxHorizontalSlop || abs(lastPoint.y - point.y) > maxVerticalSlop
    }

    /**
     * Even when no paw is hit, the state is rewritten with NONE, CHARACTER granularity and the
     * 48dp offset limit. The return value only reports whether a paw was hit.
     */
    fun tryActivatePaw(point: Point): Boolean {
        val jsPoint = point.toWebPoint(metrics)
        val sel = mutableState.value as? SelectionState.Selected ?: return false
        val paw = resolveActivePaw(jsPoint, sel)
        mutableState.value = sel.copy(
            activePaw = paw,
            granularity = Granularity.CHARACTER,
            activePointOffset = activePointOffsetLimit,
        )
        return paw != ActivePaw.NONE
    }

    fun hasSelection() = mutableState.value.isActive

    fun startSelection(point: Point) {
        // Ignored while a paw is being dragged, so a new selection cannot replace one in progress.
        if (mutableState.value.activePaw != ActivePaw.NONE) return
        val jsPoint = point.toWebPoint(metrics)
        lastPoint = point
        launchSafely {
            // Starts from a collapsed range at the touch point with WORD granularity and END
            // active. System UI is hidden only if the select call returned rects.
            fetchSelectionState(jsPoint, jsPoint, Granularity.WORD, ActivePaw.END, 0)
                ?.let {
                    mutableState.value = it
                    systemUiSwitcher.setVisible(false)
                }
        }
    }

    fun handleMove(point: Point): Boolean {
        val selected = mutableState.value as? SelectionState.Selected
            ?: return false

        val activePaw = selected.activePaw

        if (activePaw == ActivePaw.NONE) return false

        // Returns true so the move is consumed while the helper handles paging.
        if (multipagingHelper.isPaging()) return true

        val jsPoint = point.toWebPoint(metrics)

        var start = if (activePaw == ActivePaw.START) jsPoint else selected.startPoint
        var end = if (activePaw == ActivePaw.END) jsPoint else selected.endPoint

        // The dragged end is lifted by activePointOffset so the selection follows a point above
        // the finger. The fixed end is lifted by pawOffset to move it off the rect bottom back
        // into the text line.
        if (activePaw == ActivePaw.END) {
            start = start.copy(y = start.y - pawOffset)
            end = end.copy(y = end.y - selected.activePointOffset)
        } else {
            start = start.copy(y = start.y - selected.activePointOffset)
            end = end.copy(y = end.y - pawOffset)
        }

        // Selected is only built from a non-empty rect list, so first() has an element here.
        val rectHeight = selected.rects.first().height()

        // If the dragged point crosses the fixed one, the points and the active paw trade roles so
        // start stays before end.
        val shouldSwapPaws = swapHelper.shouldSwap(start, end, rectHeight, activePaw)
        val newActivePaw = if (shouldSwapPaws) activePaw.swap() else activePaw

        if (shouldSwapPaws) {
            val temp = end
            end = start
            start = temp
        }

        // On a single line, the dragged end is clamped so it cannot sit above the fixed end.
        if (swapHelper.isSameLine(start, end)) {
            if (newActivePaw == ActivePaw.END && end.y < start.y) {
                end = end.copy(y = start.y)
            }
            if (newActivePaw == ActivePaw.START && start.y > end.y) {
                start = start.copy(y = end.y)
            }
        }

        val granularity = if (isMovedBeyondSlop(point)) Granularity.CHARACTER else selected.granularity

        // Once the select result reports truncation, automatic paging stops so the range cannot
        // keep growing.
        if (selected.isSelectionLimitReached) {
            multipagingHelper.stop()
        } else {
            multipagingHelper.trackPoint(point) // raw point
        }

        launchIfIdle {
            val newState = fetchSelectionState(start, end, granularity, newActivePaw, selected.activePointOffset)
            if (newState != null) {
                // The new state is applied only if a paw is still active, so a clearSelection that
                // lands during the fetch is not overwritten.
                mutableState.update { current -> if (current.isActive) newState else current }
            }
        }

        return true
    }

    /**
     * A tap near either paw keeps the selection. A tap elsewhere clears it to Empty. Either way
     * the tap counts as handled whenever a selection existed.
     */
    fun handleTap(point: Point): Boolean {
        val jsPoint = point.toWebPoint(metrics)
        val selected = mutableState.value as? SelectionState.Selected
            ?: return false
        val paw = resolveActivePaw(jsPoint, selected)

        if (paw == ActivePaw.NONE) {
            resetState()
        }

        return true
    }

    /**
     * Keeps the text and rects visible but deactivates the paws, so later moves return false until
     * tryActivatePaw succeeds again.
     */
    fun clearSelection() {
        multipagingHelper.stop()
        mutableState.update { current ->
            if (current is SelectionState.Selected) current.copy(activePaw = ActivePaw.NONE) else current
        }
    }

    sealed class SelectionState(
        open val startPoint: WebPoint?,
        open val endPoint: WebPoint?,
        open val cfi: Cfi?,
        open val text: String,
        open val rects: List<Rect>,
        open val activePaw: ActivePaw,
    ) {
        /**
         * Empty always has NONE, so it is never active. A Selected state is active only while a
         * paw is being dragged.
         */
        val isActive get() = activePaw != ActivePaw.NONE

        data object Empty : SelectionState(
            startPoint = null,
            endPoint = null,
            cfi = null,
            text = "",
            rects = emptyList(),
            activePaw = ActivePaw.NONE,
        )

        data class Selected(
            override val startPoint: WebPoint,
            override val endPoint: WebPoint,
            override val cfi: Cfi,
            override val text: String,
            override val rects: List<Rect>,
            override val activePaw: ActivePaw,
            val granularity: Granularity,
            val activePointOffset: Int,
            val isSelectionLimitReached: Boolean,
        ) : SelectionState(startPoint, endPoint, cfi, text, rects, activePaw)

        enum class ActivePaw {
            START,
            END,
            NONE;

            /**
             * NONE maps to itself, so swapping when no paw is active has no effect.
             */
            fun swap(): ActivePaw {
                return when (this) {
                    START -> END
                    END -> START
                    NONE -> NONE
                }
            }
        }
    }

    companion object {
        const val defaultOffset = 8

        /**
         * Each threshold is given in dp and converted to pixels once. pawHitRadius is compared
         * against web-coordinate distances in resolveActivePaw.
         */
        private val pawHitRadius = Dimens.dpToPx(48)
        private val maxHorizontalSlop = Dimens.dpToPx(48)
        private val maxVerticalSlop = Dimens.dpToPx(12)
        private val activePointOffsetLimit = Dimens.dpToPx(48)
        private val pawOffset = Dimens.dpToPx(5)
    }
}
