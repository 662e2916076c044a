/*
 * Turns pages horizontally while a selection handle is held at a screen edge, so a text selection
 * can span pages. Side events from the detector are handled on the computation scheduler, and only
 * while the action model last reported STARTED or CHANGED. A left or right edge starts a repeating
 * chain: lock interaction, run the scroller's page steps on the main thread, unlock, then recreate
 * the selection at the touch point. The shared volatile state must be IDLE before a new chain
 * starts. A CENTER event or a HOLD action cancels a running transition.
 */
package com.lanvivan.reader.book.feature.selection.multipaging.horizontal

import android.graphics.Point
import app.selection.InteractionGuard
import selection.SelectionState
import delegates.disposableDelegate
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.feature.selection.multipaging.horizontal.side.HorizontalSideDetector
import com.lanvivan.reader.book.ui.viewmodel.SelectionActionModel
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import selection3.MultipagingViewBehavior
import selection3.SelectionGestureHandler

class HorizontalMultipaging(
    selectionActionModel: SelectionActionModel,
    private val scroller: MultipagingViewBehavior.HorizontalBehavior,
    private val selectionLocker: InteractionGuard,
    private val createSelectionCompletable: (Point) -> CompletableSource,
    override val sideDetector: HorizontalSideDetector
) : SelectionGestureHandler {

    // Handle that is currently dragged, if any
    private var selector: Selector? = null

    /**
     * Cancellation and both move chains write scrollerDisposable, so starting one replaces the
     * subscription held for the other.
     */
    private var selectionActionModelDisposable: Disposable? by disposableDelegate()
    private var scrollerDisposable: Disposable?  by disposableDelegate()
    private var sideDetectorDisposable: Disposable? by disposableDelegate()

    /**
     * True only after a STARTED or CHANGED action; it gates side events and ends the repeat loops
     * when it turns false.
     */
    private var isSelecting: Boolean = false
    private var endHandleActive: Boolean = false

    /**
     * A move chain cycles IDLE, START_TRANSITION on subscribe, TRANSITION after the scroller step,
     * START_IDLE after the zero delay, then IDLE after unlock. It is written from both the main
     * and computation threads.
     */
    @Volatile
    private var state: State = State.IDLE

    init {
        // Edge events arriving while no selection is being dragged are dropped here.
        sideDetector.sides
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .filter { isSelecting }
            .subscribe({ onSideEvent(it) })
            .let { sideDetectorDisposable = it }

        selectionActionModel.observeActions().subscribe { (action, selection) ->
            onSelectionChanged(action, selection)
        }.let { selectionActionModelDisposable = it }
    }

    private fun onSideEvent(sidePoint: HorizontalSideDetector.SidePoint): Unit =
        when (sidePoint.side) {
            HorizontalSideDetector.Side.LEFT_TOP -> moveLeft(sidePoint.point)
            HorizontalSideDetector.Side.RIGHT_BOTTOM -> moveRight(sidePoint.point)
            HorizontalSideDetector.Side.CENTER -> cancelMovement()
        }

    private fun onSelectionChanged(action: SelectionActionModel.Action, selection: SelectionState?) {
        // The !! relies on an active selection always having a startPoint.
        selector = if (selection == null || selection.isInactive) {
            null
        } else if (selection.startPoint!!.isActive) {
            Selector.START
        } else {
            Selector.END
        }
        // A HOLD action, a cleared selection or an active end handle stops any page turn in
        // progress.
        if (action == SelectionActionModel.Action.HOLD || selection == null || selection.isEndHandleActive) {
            cancelMovement()
        }
        isSelecting = action in arrayOf(SelectionActionModel.Action.STARTED, SelectionActionModel.Action.CHANGED)
        endHandleActive = selection != null && selection.isEndHandleActive
    }

    private fun cancelMovement() {
        // This only acts mid-transition; from IDLE or START_IDLE it returns without touching the
        // scroller.
        if (state !in arrayOf(State.START_TRANSITION, State.TRANSITION)) {
            return
        }
        val priority = Logger.Priority.VERBOSE
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "cancelMovement()", null)
        }
        // State becomes START_IDLE as soon as paging is relocked on the main thread, and IDLE only
        // after the locker has released.
        scroller.lockPaging()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.computation())
            .doOnSubscribe {
                state = State.START_IDLE
            }
            .andThen(selectionLocker.unlock()
                .doOnComplete {
                    state = State.IDLE
                }
            )
            .subscribe()
            .let { scrollerDisposable = it }
    }

    /**
     * defer builds a new timer for each subscription, so every repeat of a move chain waits again.
     */
    private fun delayed(value: Long): Completable =
        Completable.defer { Completable.timer(value, TimeUnit.MILLISECONDS, Schedulers.computation()) }

    private fun transitionDelay(): Completable =
        delayed(ANIMATION_DELAY)

    private fun zeroDelay(): Completable =
        delayed(0)

    private fun moveLeft(point: Point) {
        // If endHandleActive is false, any IDLE drag may turn left. If it is true, only the END
        // selector may; the START selector is blocked. In that case repeatUntil sees
        // endHandleActive already true, so the chain runs once.
        val moveEnd = endHandleActive && selector == Selector.END
        if (state == State.IDLE && isSelecting && (!endHandleActive || moveEnd)) {
            // Keep turning pages while the selection is being dragged
            leftMoveCompletable(point)
                .repeatUntil { !isSelecting || endHandleActive }
                .subscribe()
                .let { scrollerDisposable = it }
        }
    }

    private fun moveRight(point: Point) {
        val moveStart = endHandleActive && selector == Selector.START
        // This mirrors moveLeft: with endHandleActive true, only the START selector may turn
        // right.
        if (state == State.IDLE && isSelecting && (!endHandleActive || moveStart)) {
            rightMoveCompletable(point)
                .repeatUntil { !isSelecting || endHandleActive }
                .subscribe()
                .let { scrollerDisposable = it }
        }
    }

    private fun leftMoveCompletable(point: Point) =
        Completable.defer { leftMoveSequence(point) }

    /**
     * The chain waits 1200 ms, then locks interaction. It calls finishSelection, hops threads
     * through a zero delay, calls clearSelection, unlocks, and finally builds a new selection at
     * the same point.
     */
    private fun leftMoveSequence(point: Point): CompletableSource {
        return transitionDelay()
            .subscribeOn(Schedulers.computation())
            .doOnSubscribe { state = State.START_TRANSITION }
            .andThen(selectionLocker.lock())
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(scroller.finishSelection().doOnComplete { state = State.TRANSITION })
            .observeOn(Schedulers.computation())
            .andThen(zeroDelay().doOnComplete { state = State.START_IDLE })
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(scroller.clearSelection())
            .observeOn(Schedulers.computation())
            .andThen(selectionLocker.unlock().doOnComplete { state = State.IDLE })
            .andThen(createSelectionCompletable(point))
    }

    private fun rightMoveCompletable(point: Point) =
        Completable.defer { rightMoveSequence(point) }

    /**
     * This is the same as the left chain, except it uses prepareSelection and scrollToSelection.
     * It logs at ERROR priority whenever it is disposed, for example when a cancellation replaces
     * it.
     */
    private fun rightMoveSequence(point: Point): CompletableSource = transitionDelay()
        .subscribeOn(Schedulers.computation())
        .doOnSubscribe { state = State.START_TRANSITION }
        .andThen(selectionLocker.lock())
        .observeOn(AndroidSchedulers.mainThread())
        .andThen(scroller.prepareSelection().doOnComplete { state = State.TRANSITION })
        .observeOn(Schedulers.computation())
        .andThen(zeroDelay().doOnComplete { state = State.START_IDLE })
        .observeOn(AndroidSchedulers.mainThread())
        .andThen(scroller.scrollToSelection())
        .observeOn(Schedulers.computation())
        .andThen(selectionLocker.unlock().doOnComplete { state = State.IDLE })
        .andThen(createSelectionCompletable(point))
        .doOnDispose {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "moveRight(): dispose", null)
            }
        }

    /**
     * Clearing the three fields goes through their delegates. The flags and state are reset so the
     * next selection starts from IDLE.
     */
    override fun release() {
        selectionActionModelDisposable = null
        scrollerDisposable = null
        sideDetectorDisposable = null
        isSelecting = false
        endHandleActive = false
        state = State.IDLE
    }

    private enum class Selector {
        START,
        END
    }

    /**
     * Only IDLE allows a new move, and only START_TRANSITION and TRANSITION allow cancelMovement.
     */
    private enum class State {
        START_IDLE,
        IDLE,
        START_TRANSITION,
        TRANSITION
    }

    companion object {
        private const val TAG = "HorizontalMultipaging"
        /**
         * Wait in milliseconds before each page turn while the handle stays at an edge.
         */
        private const val ANIMATION_DELAY = 1200L
    }
}
