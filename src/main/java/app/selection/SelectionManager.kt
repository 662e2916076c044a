/*
 * Turns touches on the reader page into text selections made by the web view and keeps the current
 * selection as a SelectionState. The public handlers work out which handle (start or end point) a
 * touch controls and convert view points to screen-absolute ones. They then queue Start, Move or
 * End events on relays. A pipeline on a dedicated single thread takes each event, blocks on
 * webViewManager.createSelection, rebuilds the state from the returned rects and notifies the
 * action and view models. The state is volatile because the caller's thread and the selection
 * thread both write it. bind must run before shouldHandleTouch, and resetStateAndRelease shuts the
 * selection thread down.
 */
package app.selection

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Vibrator
import buildinfo.BuildInfo
import reader.loading.PresenterProvider
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.reader.ui.R
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.reader.book.BookReader
import com.lanvivan.reader.book.ui.ReaderUiController
import com.lanvivan.reader.book.ui.viewmodel.LoadingStateSource
import com.lanvivan.reader.book.ui.viewmodel.SelectionActionModel
import com.lanvivan.reader.book.webview.manager.WebViewManager
import com.lanvivan.reader.book.webview.model.result.SelectionResult
import com.lanvivan.reader.book.webview.request.SelectionRequest
import com.lanvivan.reader.book.webview.toJavaInt
import dagger.hilt.android.qualifiers.ActivityContext
import delegates.disposableDelegate
import selection3.MultipagingViewBehavior
import selection3.SelectionBehaviorFactory
import selection3.SelectionGestureHandler
import selection2.GranularityManager
import selection2.GranularityProvider
import haptics.isHapticFeedbackEnabled
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.max
import app.marker3.Marker
import paws.PawHelper
import paws.PointUtils
import app.platform.DeviceInfo
import app.platform.NotificationHelper
import selection.SelectionPoint
import relay.EventRelay
import rx.single
import app.signal.SelectionViewModel
import app.selectors.SelectionRects
import app.selectors.Selectors
import reader.synthesis.SynthesisUiManager
import app.reader.progress.NamedThreadFactory

/**
 * The synthesis UI manager comes in as a Provider and is fetched with get() on every use rather
 * than once at construction.
 */
class SelectionManager @Inject constructor(
    private val webViewManager: WebViewManager,
    private val selectionViewModel: SelectionViewModel,
    private val bookLoadingViewModel: LoadingStateSource,
    private val selectionActionModel: SelectionActionModel,
    @ActivityContext private val context: Context,
    private val bookReader: BookReader,
    private val currentChunkProvider: PresenterProvider,
    private val synthesisUIManager: Provider<SynthesisUiManager>,
) {

    /**
     * How far, in pixels, the finger must travel from a fresh Start point before dragging begins
     * to move the end point.
     */
    private val movementThreshold: Int by lazy {
        context.getDimensionPixelOffset(R.dimen.selection_initial_movement_threshold)
    }
    /**
     * Radius around a handle point within which a touch counts as touching that handle;
     * adjustForFinger also uses it as the vertical lift.
     */
    private val tapZoneRadius: Int by lazy {
        context.getDimensionPixelOffset(R.dimen.selector_tap_zone_radius)
    }
    /**
     * Recomputed on every read from the current web view metrics; it is the lowest y that
     * adjustForFinger will produce.
     */
    private val topInset: Int
        get() = webViewManager.metrics.topOffset + 2.toJavaInt()

    /**
     * Every handler checks this guard first and refuses the gesture (false or a false Single)
     * while it is locked.
     */
    private val interactionGuard: InteractionGuard by lazy { SelectionLockerImpl(selectionActionModel, bookLoadingViewModel) }
    private val selectionAction: GranularityProvider by lazy {
        // When the granularity changes, the callback re-runs moveActivePoint from the state's end
        // point; the !! means it throws if no end point exists at that moment.
        GranularityManager(selectionActionModel) { _, selectionState -> moveActivePoint(selectionState.endPoint?.point!!) }
    }

    /**
     * One thread means createSelection calls never overlap; after resetStateAndRelease shuts it
     * down, the pipeline cannot process further events.
     */
    private val selectionExecutor = Executors.newSingleThreadExecutor(NamedThreadFactory("selection_thread"))
    private val selectionScheduler: Scheduler =
        Schedulers.from(selectionExecutor)
    /**
     * Holds the subscription created in init; resetStateAndRelease assigns null to it.
     */
    private var selectionDisposable: Disposable? by disposableDelegate()

    /**
     * Written from the selection thread (applySelectionResult) and from the caller's thread
     * (handlers, resetState). Methods copy it into a local so each check reads one snapshot.
     */
    @Volatile
    private var state = SelectionState.EMPTY
    private val pawHelper: PawHelper by lazy { PawHelper(webViewManager.metrics) }

    /**
     * Stays null until bind; shouldHandleTouch throws IllegalArgumentException before then.
     */
    private var gestureHandler: SelectionGestureHandler? = null

    // Set by handleUp so that the following handleEnd is ignored.
    private var skipNextUp = false
    /**
     * Last event taken by the pipeline; moveActivePoint reads a Start's position from it to apply
     * the movement threshold.
     */
    private var lastEvent: SelectionEvent? = null

    private val moveRelay = EventRelay.create<SelectionEvent>()
    private val endRelay = EventRelay.create<SelectionEvent>()
    /**
     * Publishes every createSelection result, including empty ones; handleSelectionRequest waits
     * on it.
     */
    private val resultRelay = EventRelay.create<SelectionResult>()
    /**
     * True from a down or a selection request until up or end; while false, shouldHandleTouch
     * declines every touch.
     */
    private val pendingTouch = AtomicBoolean(false)

    private val vibrator: Vibrator by lazy { NotificationHelper.getVibrator(context) }

    /**
     * Height of the first rect of the last non-empty result, passed to the crossing checks in
     * moveActivePoint.
     */
    private var lastRectHeight = 0

    /**
     * Start and end are screen-absolute points. The two flags become the new state's start and end
     * activity, so Start always produces a state with neither handle active.
     */
    private sealed class SelectionEvent(val start: Point, val end: Point, val startFlag: Boolean, val endFlag: Boolean, val granularity: SelectionRequest.Granularity) {
        class Start(start: Point, end: Point, granularity: SelectionRequest.Granularity) : SelectionEvent(start, end, false, false, granularity)
        class Move(start: Point, end: Point, attachedLeft: Boolean, attachedRight: Boolean, granularity: SelectionRequest.Granularity) : SelectionEvent(start, end, attachedLeft, attachedRight, granularity)
        class End(start: Point, end: Point, attachedLeft: Boolean, attachedRight: Boolean, granularity: SelectionRequest.Granularity) : SelectionEvent(start, end, attachedLeft, attachedRight, granularity)
    }

    init {
        // Move events keep only the latest one, the other events are all processed in order.
        selectionDisposable = Flowable.merge(
            moveRelay.toFlowable(BackpressureStrategy.LATEST).observeOn(selectionScheduler, false, 1),
            endRelay.toFlowable(BackpressureStrategy.BUFFER).observeOn(selectionScheduler),
        )
            .subscribeOn(selectionScheduler)
            .doOnNext { event ->
                lastEvent = event
                // blockingGet holds the selection thread until the web view answers, which is why
                // this work cannot run on the caller's thread.
                val result = webViewManager.createSelection(event.start, event.end, event.granularity, getMagnifierScalePercent()).blockingGet()
                // The result is published before the state is updated, so a resultRelay subscriber
                // can see it while state still holds the previous selection.
                resultRelay.accept(result)
                when (event) {
                    is SelectionEvent.Start -> {
                        // startHandleActive = true makes the next move go through the threshold
                        // branch of moveActivePoint instead of a handle branch.
                        if (result.rects.isNotEmpty()) {
                            vibrate()
                            applySelectionResult(result, startPointActive = false, endPointActive = false, startHandleActive = true, highlight = null)
                            notifySelectionStarted(state)
                        } else {
                            // Clear is announced only if something was selected before, so a tap
                            // on empty text with no selection sends nothing.
                            val hasActiveSelection = state.hasSelection()
                            resetState()
                            if (hasActiveSelection) notifySelectionCleared()
                        }
                    }
                    is SelectionEvent.Move -> {
                        // An empty result leaves state untouched in applySelectionResult, yet the
                        // change notification still fires with the old state.
                        applySelectionResult(result, event.startFlag, event.endFlag, state.startHandleActive, state.highlight)
                        notifySelectionChanged(state)
                    }
                    is SelectionEvent.End -> {
                        // Ends the initial-handle phase and keeps any highlight attached to the
                        // selection.
                        applySelectionResult(result, event.startFlag, event.endFlag, startHandleActive = false, highlight = state.highlight)
                        notifySelectionHold(state)
                    }
                }
            }.subscribe()
    }

    /**
     * Returns true only when the touch lands within tapZoneRadius of a handle. If both are in
     * range, the nearer one wins; for example, start 10px away and end 30px away activates start.
     * pendingTouch is set whenever a selection exists, even if no handle is hit.
     */
    fun handleDown(point: Point): Boolean {
        if (interactionGuard.isLocked()) return false
        val currentState = state
        if (!currentState.hasSelection()) return false
        val startPaw = currentState.startPoint!!
        val endPaw = currentState.endPoint!!
        pendingTouch.set(true)
        val absoluteDown = point.toAbsolutePoint()
        var isStartPointActive = PointUtils.isInNearby(startPaw.point, absoluteDown, tapZoneRadius)
        var isEndPointActive = PointUtils.isInNearby(endPaw.point, absoluteDown, tapZoneRadius)
        if (isStartPointActive && isEndPointActive) {
            if (PointUtils.distance(startPaw.point, absoluteDown) < PointUtils.distance(endPaw.point, absoluteDown)) {
                isStartPointActive = true
                isEndPointActive = false
                log(Logger.Priority.DEBUG) { "handleDown(): start point is closer to the point" }
            } else {
                isStartPointActive = false
                isEndPointActive = true
                log(Logger.Priority.DEBUG) { "handleDown(): end point is closer to the point" }
            }
        }
        log(Logger.Priority.DEBUG) { "handleDown():\nisStartPointActive = $isStartPointActive,\nisEndPointActive = $isEndPointActive" }
        // Records which handle is active, so later moves and shouldHandleTouch follow the handle
        // chosen here.
        state = state.update(isStartPointActive, isEndPointActive)
        return isStartPointActive || isEndPointActive
    }

    /**
     * The coordinates and distances are not used; the answer depends only on whether handleDown
     * activated a handle.
     */
    fun handleDragging(start: Point, end: Point, distanceX: Float, distanceY: Float): Boolean {
        if (interactionGuard.isLocked()) return false
        val currentState = state
        if (!currentState.hasSelection()) return false
        val isStartPointActive = currentState.startPoint!!.isActive
        val isEndPointActive = currentState.endPoint!!.isActive
        return isStartPointActive || isEndPointActive

    }

    /**
     * If the synthesis manager takes the request, this resolves true without selecting anything.
     * Otherwise it sends a Start whose two ends are the touch point and resolves to whether the
     * web view returned any rects.
     */
    fun handleSelectionRequest(point: Point): Single<Boolean> {
        if (interactionGuard.isLocked()) return false.single
        if (synthesisUIManager.get().requestSelection()) return true.single
        pendingTouch.set(true)
        val absolutePoint = point.toAbsolutePoint()
        // The Start is emitted in doOnSubscribe, after the relay subscription exists, so its
        // result cannot be published before anyone listens; firstOrError takes the first result
        // published after that.
        return resultRelay.toFlowable(BackpressureStrategy.LATEST)
            .doOnSubscribe { emitEvent(SelectionEvent.Start(absolutePoint, absolutePoint, selectionAction.granularity)) }
            .map { it.rects.isNotEmpty() }
            .firstOrError()
    }

    /**
     * The start point is ignored; only the finger's current position moves the active handle.
     */
    fun handleMove(start: Point?, end: Point): Boolean = moveActivePoint(end)

    /**
     * skipNextUp is set before any check, so the next handleEnd returns early even when there is
     * no selection.
     */
    fun handleUp(point: Point): Single<Boolean> {
        skipNextUp = true
        val currentState = state
        if (!currentState.hasSelection()) return false.single
        // These bare expressions only assert that both endpoints exist, throwing
        // NullPointerException otherwise.
        currentState.startPoint!!
        currentState.endPoint!!
        pendingTouch.set(false)
        state = state.update(false, false, false, false)
        // Tapping away from both handles clears the selection and resolves true; tapping on a
        // handle keeps the selection and resolves false.
        val clear = isOutsideTapZone(state, point.toAbsolutePoint(), tapZoneRadius)
        if (clear) clearSelection()
        return clear.single
    }

    /**
     * Ends a drag: the active endpoint moves to the lift point, lifted by adjustForFinger, and the
     * other endpoint stays put. The End event then goes into the buffered queue.
     */
    fun handleEnd(point: Point) {
        pendingTouch.set(false)
        if (skipNextUp) {
            skipNextUp = false
            return
        }
        val currentState = state
        if (!currentState.hasSelection()) return

        val startPaw = currentState.startPoint!!
        val endPaw = currentState.endPoint!!

        emitEvent(
            SelectionEvent.End(
                if (startPaw.isActive) point.toAbsolutePoint().adjustForFinger() else startPaw.point,
                if (endPaw.isActive) point.toAbsolutePoint().adjustForFinger() else endPaw.point,
                startPaw.isActive,
                endPaw.isActive,
                selectionAction.granularity,
            ),
        )
    }

    /**
     * Always false during synthesis playback or while locked. The handle points may be null here,
     * because hasSelection is checked only after the distance tests.
     */
    fun isPointNearHandle(point: Point): Boolean {
        if (synthesisUIManager.get().isPlaybackStarted() || interactionGuard.isLocked()) return false
        val currentState = state
        val absolutePoint = point.toAbsolutePoint()
        val isTouchShiftedEnd = PointUtils.isInNearby(currentState.endPoint?.point, absolutePoint, tapZoneRadius)
        val isTouchShiftedStart = PointUtils.isInNearby(currentState.startPoint?.point, absolutePoint, tapZoneRadius)
        return currentState.hasSelection() && (isTouchShiftedEnd || isTouchShiftedStart)

    }

    /**
     * Requires bind. With a pending touch it intercepts when the gesture handler asks to, when the
     * guard is locked, or when a handle or the initial start handle is active.
     */
    fun shouldHandleTouch(start: Point?, end: Point): Boolean {
        val delegate = requireNotNull(gestureHandler) { "SelectionManager must be bound to view before using" }
        if (!pendingTouch.get()) return false
        return delegate.touchInterceptor.shouldIntercept(start, end) || interactionGuard.isLocked() || state.run {
            interactionGuard.isLocked() || hasSelection() && (startPoint!!.isActive || endPoint!!.isActive || startHandleActive)
        }
    }

    fun hasActiveSelection(): Boolean = state.hasSelection()

    /**
     * Runs on the caller's thread, not the selection scheduler. If the result has no rects, state
     * keeps its previous value, but both notifications still fire.
     */
    fun restoreSelection(result: SelectionResult, highlight: Marker?) {
        applySelectionResult(result, false, false, false, highlight)
        notifySelectionStarted(state)
        state = state.update(true)
        notifySelectionHold(state)
    }

    /**
     * The gesture handler gets a callback that wraps moveActivePoint in a Completable, so it can
     * move the active handle itself.
     */
    fun bind(multipagingViewBehavior: MultipagingViewBehavior) {
        gestureHandler = SelectionBehaviorFactory.createSelectionMultipaging(
            webViewManager,
            selectionActionModel,
            multipagingViewBehavior,
            interactionGuard,
        ) { point -> Completable.fromAction { moveActivePoint(point) } }
    }

    /**
     * gestureHandler is released but not set to null, so shouldHandleTouch still passes its bind
     * check afterwards.
     */
    fun resetStateAndRelease() {
        resetState()
        gestureHandler?.release()
        selectionDisposable = null
        selectionExecutor.shutdown()
        lastEvent = null
    }

    /**
     * Core of dragging: exactly one handle may be active, and check throws IllegalStateException
     * if both are. When the dragged handle crosses the stationary one, the endpoints are swapped
     * and the call recurses, so the finger keeps dragging under the other role.
     */
    private fun moveActivePoint(newActivePoint: Point): Boolean {
        log(Logger.Priority.DEBUG) { "move(): newActivePoint = $newActivePoint" }
        if (synthesisUIManager.get().requestSelection()) return true
        val currentState = state
        if (!currentState.hasSelection()) return false

        val startPaw = currentState.startPoint!!
        val endPaw = currentState.endPoint!!

        check(!startPaw.isActive || !endPaw.isActive) { "Only one of the selection points must be active" }

        val action = selectionAction.granularity
        // Column count from reader preferences, used by the crossing and same-column checks.
        var viewColumnCount = ReaderPreferences.renderedColumnsCount
        val absoluteNewActivePoint = newActivePoint
            .toAbsolutePoint()
            .adjustForFinger()

        return when {
            startPaw.isActive -> {
                val stationaryPaw = PointUtils.anchor(endPaw)
                if (pawHelper.crossesEnd(stationaryPaw.point, absoluteNewActivePoint, viewColumnCount, lastRectHeight)) {
                    state = state.swapEndpoints()
                    return moveActivePoint(newActivePoint)
                }

                // Within one column the start cannot go below the end. For example, with the end
                // at y=500 and the finger at y=620, the start becomes (x, 500).
                val limitedPoint = if (PointUtils.isInSameColumn(webViewManager.metrics, absoluteNewActivePoint, stationaryPaw.point, viewColumnCount) &&
                    absoluteNewActivePoint.y > stationaryPaw.y
                ) {
                    Point(absoluteNewActivePoint.x, stationaryPaw.y)
                } else absoluteNewActivePoint
                emitEvent(
                    SelectionEvent.Move(
                        limitedPoint,
                        stationaryPaw.point,
                        true,
                        false,
                        action,
                    ),
                )
                true
            }

            endPaw.isActive -> {
                val stationaryPaw = PointUtils.anchor(startPaw)
                if (pawHelper.crossesStart(stationaryPaw.point, absoluteNewActivePoint, viewColumnCount, lastRectHeight)) {
                    state = state.swapEndpoints()
                    return moveActivePoint(newActivePoint)
                }

                // The mirror rule: within one column the end cannot go above the start. With the
                // start at y=300 and the finger at y=250, the end becomes (x, 300).
                val limitedPoint = if (stationaryPaw.y > absoluteNewActivePoint.y &&
                    PointUtils.isInSameColumn(webViewManager.metrics, stationaryPaw.point, absoluteNewActivePoint, viewColumnCount)
                ) {
                    Point(absoluteNewActivePoint.x, stationaryPaw.y)
                } else absoluteNewActivePoint

                emitEvent(
                    SelectionEvent.Move(
                        stationaryPaw.point,
                        limitedPoint,
                        false,
                        true,
                        action,
                    ),
                )

                true
            }

            // Reached right after a Start, when neither handle is active yet. Small jitter is
            // swallowed: with a threshold of 24, a move 10px from the Start point is ignored.
            // Beyond that distance the end point becomes active and the call recurses into the end
            // branch.
            state.startHandleActive -> {
                require(!startPaw.isActive && !endPaw.isActive) {
                    "Paws should be not active! leftPaw = $startPaw, rightPaw = $endPaw"
                }

                // The threshold applies only while the last processed event is a Start; after any
                // other event the move proceeds immediately.
                val absoluteStartPointPosition = (lastEvent as? SelectionEvent.Start)?.start
                if (absoluteStartPointPosition != null &&
                    PointUtils.distance(absoluteStartPointPosition, absoluteNewActivePoint) < movementThreshold
                ) {
                    log(Logger.Priority.INFO) {
                        "move(): ignore move event, start = $absoluteStartPointPosition, absoluteNewActivePoint = $absoluteNewActivePoint, initialSelectionMovementThreshold = $movementThreshold"
                    }
                    return true
                }

                state = state.update(false, true)
                moveActivePoint(newActivePoint)
            }

            else -> false
        }
    }

    /**
     * Logs the snapshot it is given but forwards the field as it is at call time, and maps hold to
     * the action model's startSelection.
     */
    private fun notifySelectionHold(state: SelectionState) {
        log(Logger.Priority.INFO) { "notifySelectionHold(): state = $state " }
        selectionActionModel.startSelection(this.state)
    }

    private fun notifySelectionChanged(state: SelectionState) {
        log(Logger.Priority.INFO) { "notifySelectionChanged(): state = $state " }
        selectionActionModel.updateSelection(this.state)
    }

    private fun notifySelectionCleared() {
        log(Logger.Priority.INFO) { "notifySelectionCleared()" }
        selectionActionModel.clearSelection()
        selectionViewModel.clear()
    }

    /**
     * Maps started to the action model's holdSelection, again passing the current field rather
     * than the parameter.
     */
    private fun notifySelectionStarted(state: SelectionState) {
        log(Logger.Priority.INFO) { "notifySelectionStarted(): state = $state " }
        selectionActionModel.holdSelection(this.state)
    }

    /**
     * first() and last() throw on an empty list; the only caller passes rects after checking they
     * are non-empty. The selectors sit at the same corners as the state's endpoints.
     */
    private fun updateSelectionRects(rects: List<Rect>) {
        val selectionRects = SelectionRects(rects.map { RectF(it) })
        val screenRects = selectionRects.rects
        val startPointF = PointF(screenRects.first().left, screenRects.first().bottom)
        val endPointF = PointF(screenRects.last().right, screenRects.last().bottom)
        val selectors = Selectors(startPointF, endPointF)
        selectionViewModel.setSelectionRects(selectionRects)
        selectionViewModel.setSelectors(selectors)
    }

    /**
     * Also releases the granularity manager; unlike clearSelection, it sends no notification.
     */
    fun resetState() {
        state = SelectionState.EMPTY
        selectionAction.release()
    }

    /**
     * Sends the clear notification even if nothing was selected.
     */
    fun clearSelection() {
        resetState()
        notifySelectionCleared()
    }

    /**
     * Only moves go to the lossy relay; Start and End go to the buffered relay, so they are never
     * dropped.
     */
    private fun emitEvent(event: SelectionEvent) {
        when (event) {
            is SelectionEvent.Move -> moveRelay.accept(event)
            else -> endRelay.accept(event)
        }
    }

    /**
     * True only when the point is outside both radii; missing endpoints are passed on as null.
     */
    private fun isOutsideTapZone(state: SelectionState, point: Point, tapZoneRadius: Int): Boolean =
        !PointUtils.isInNearby(state.startPoint?.point, point, tapZoneRadius) &&
            !PointUtils.isInNearby(state.endPoint?.point, point, tapZoneRadius)

    /**
     * Runs only when haptic feedback is enabled for this context.
     */
    private fun vibrate() {
        if (context.isHapticFeedbackEnabled) {
            DeviceInfo.vibrateOneShot(vibrator, 20L, 200)
        }
    }

    /**
     * Every stored and compared point is in this screen-absolute space.
     */
    private fun Point.toAbsolutePoint(): Point = webViewManager.toScreenAbsolute(this)

    // Shifts the point above the finger, but not above the top inset, unless the start handle is active.
    private fun Point.adjustForFinger(): Point {
        // Copies the point so the caller's instance is not mutated.
        val adjustedPoint = Point(this)
        val startHandleActive = state.startHandleActive
        if (!startHandleActive) {
            // For example, with tapZoneRadius 40 and topInset 60, y=100 becomes max(60, 60) = 60
            // and y=30 also becomes 60.
            adjustedPoint.y = max(topInset, adjustedPoint.y - tapZoneRadius)
        }
        return adjustedPoint
    }

    /**
     * Null at the default zoom. Otherwise the zoom is converted to a whole percentage (fraction
     * truncated) and clamped to 1..100; for example, 0.75 gives 75 and 1.5 gives 100.
     */
    private fun getMagnifierScalePercent(): Int? {
        return bookReader.uiController.zoom.takeIf { it.toDouble() != ReaderUiController.ZoomMode.DEFAULT.value }?.let {
            (it.toDouble() * 100).toInt().coerceIn(1, 100)
        }
    }

    /**
     * An empty result changes nothing but a log line. Otherwise the start point is the bottom-left
     * of the first rect, the end point is the bottom-right of the last rect, and the activity
     * flags come from the caller.
     */
    private fun applySelectionResult(result: SelectionResult, startPointActive: Boolean, endPointActive: Boolean, startHandleActive: Boolean, highlight: Marker?) {
        result.takeIf { it.rects.isNotEmpty() }?.also { selectionResult ->
            lastRectHeight = selectionResult.rects.first().height()
            logSelectionCreated(result)
            state = SelectionState(
                selectionResult.rects.first().run { SelectionPoint(Point(left, bottom), startPointActive) },
                selectionResult.rects.last().run { SelectionPoint(Point(right, bottom), endPointActive) },
                startHandleActive,
                selectionResult.truncated,
                result.cfi,
                result.progress,
                result.text,
                highlight,
                result.rects,
            )
            updateSelectionRects(selectionResult.rects)
        } ?: log(Logger.Priority.DEBUG) { "select(): rects are empty" }
    }

    /**
     * Runs only in debug builds and blocks on the CFI conversion on whichever thread applied the
     * result.
     */
    private fun logSelectionCreated(result: SelectionResult) {
        if (!BuildInfo.instance.isDebug()) return
        val chunks = currentChunkProvider.state.chunks
        val cfi = bookReader.document.cfiConverter.convert(result.cfi, chunks).blockingGet()
        log(Logger.Priority.DEBUG) { "select(): selection created, cfi $cfi, text \"${result.text.replace("\n", "\\n")}\"" }
    }

    /**
     * Inline, with the message built lazily, so the string is never formatted when the priority is
     * below Logger.minPriority.
     */
    private inline fun log(priority: Logger.Priority, message: () -> String) {
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, message(), null)
        }
    }

    companion object {
        private const val TAG = "SelectionManager"
    }
}
