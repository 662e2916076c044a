/*
 * Watches text-selection actions and side events during horizontal multipaging, and stops an
 * ongoing scroll transition when they call for it. The action subscription records which handle is
 * being dragged, whether the selection is changing and whether it is visible. The side-event
 * subscription reads that selecting flag. Cancelling stops the scroller on the main thread and
 * then unlocks the selection locker, moving the state through START_IDLE to IDLE. release() drops
 * all subscriptions and resets the flags and the state.
 */
package com.lanvivan.feature.reader2.feature.selection.multipaging.horizontal

import app.util6.disposableDelegate
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.reader2.feature.selection.multipaging.Multipaging
import com.lanvivan.feature.reader2.feature.selection.multipaging.ScrollController
import com.lanvivan.feature.reader2.feature.selection.multipaging.horizontal.side.HorizontalSideDetector
import com.lanvivan.feature.reader2.ui.viewmodel.SelectionActionModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import selection.SelectionInfo
import selection.SelectionLocker

internal class HorizontalMultipaging constructor(
    selectionActionModel: SelectionActionModel,
    private val scroller: ScrollController.Scroller,
    private val selectionLocker: SelectionLocker,
    private val createSelectionCompletable: (SelectionInfo) -> Completable,
    val sideDetector: HorizontalSideDetector,
) : Multipaging {

    /**
     * Each subscription is held through disposableDelegate, and release() clears all three by
     * assigning null.
     */
    private var selectionActionModelDisposable: Disposable? by disposableDelegate()
    private var scrollerDisposable: Disposable? by disposableDelegate()
    private var sideDetectorDisposable: Disposable? by disposableDelegate()

    private var selector: Selector? = null
    private var isSelecting: Boolean = false
    private var selectionVisible: Boolean = false

    /**
     * Written in the scroller chain's callbacks and read from computation-thread subscribers, so
     * it is marked volatile.
     */
    @Volatile
    private var state: State = State.IDLE

    init {

        // Side events are only handled while the selection is being changed
        sideDetectorDisposable =
            sideDetector.observeSides()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .filter { isSelecting }
                .subscribe { cancelMovement() }

        selectionActionModelDisposable =
            selectionActionModel.observeActions()
                .subscribe { (action, info) ->
                    selector = when (val point = info
                        ?.takeIf(SelectionInfo::isSelecting)
                        ?.let { it.currentHandle()!! }) {
                        null -> null
                        else -> when {
                            point.isStart() -> Selector.START
                            else -> Selector.END
                        }
                    }

                    // A HOLD action, a missing info or a visible selection stops movement. A
                    // CHANGED action with a hidden selection does not.
                    if (action == SelectionActionModel.Action.HOLD || info == null || info.isVisible()) {
                        cancelMovement()
                    }

                    // Only STARTED and CHANGED count as selecting. The side-event filter reads
                    // this flag.
                    isSelecting = action in arrayOf(
                        SelectionActionModel.Action.STARTED,
                        SelectionActionModel.Action.CHANGED,
                    )

                    selectionVisible = info?.isVisible() ?: false
                }
    }

    private fun cancelMovement() {
        // This only acts during a transition, so repeated calls while idle do nothing.
        if (state in arrayOf(State.START_TRANSITION, State.TRANSITION)) {
            Logger.v(tag = TAG) { "cancelMovement()" }
            // The state is set to START_IDLE on subscribe, so a second call made before the stop
            // completes is ignored. It becomes IDLE only after unlock() completes.
            scrollerDisposable =
                scroller.stop()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.computation())
                    .doOnSubscribe { state = State.START_IDLE }
                    .andThen(selectionLocker.unlock().doOnComplete { state = State.IDLE })
                    .subscribe()
        }
    }

    override fun release() {
        selectionActionModelDisposable = null

        scrollerDisposable = null

        sideDetectorDisposable = null

        isSelecting = false

        selectionVisible = false

        // With the state back at IDLE, any later cancelMovement() call is a no-op.
        state = State.IDLE
    }

    companion object {
        private const val TAG = "HorizontalMultipaging"
    }

    private enum class State {
        START_IDLE,
        IDLE,
        START_TRANSITION,
        TRANSITION,
    }

    private enum class Selector {
        START, END,
    }
}
