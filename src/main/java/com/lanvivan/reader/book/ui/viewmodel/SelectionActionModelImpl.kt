/*
 * Turns selection gestures into a stream of (Action, state) pairs and filters out repeated or
 * noisy changes. Every start, hold, change and clear goes into a BehaviorRelay, so observeActions
 * replays the latest pair to new subscribers and last reads it directly. lastState keeps a copy of
 * the latest emitted state as the baseline for the next update. After a hold, a 200 ms timer sets
 * a volatile flag that makes updateSelection drop events until the timer ends or clearSelection
 * runs.
 */
package com.lanvivan.reader.book.ui.viewmodel

import app.selection.SelectionState2
import app.util6.disposableDelegate
import com.lanvivan.reader.book.ui.viewmodel.SelectionActionModel.Action
import com.lanvivan.common.logger.Logger
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SelectionActionModelImpl : SelectionActionModel {

    companion object {}

    private val debounceMillis = 200L

    @Volatile
    private var ignoreSelectionChanges = false

    private val actionRelay: BehaviorRelay<Pair<Action, SelectionState2?>> = BehaviorRelay.create()

    /**
     * Built once and shared by every observer; LATEST keeps only the newest pair for a slow
     * subscriber.
     */
    private val actions: Flowable<Pair<Action, SelectionState2?>> = actionRelay.toFlowable(BackpressureStrategy.LATEST)

    private var lastState: SelectionState2? = null
    private var shouldIgnoreSelectionChangingDisposable: Disposable? by disposableDelegate()

    /**
     * Only start and end points matter; when previous is null each point is compared with null.
     */
    private fun isStateChanged(current: SelectionState2, previous: SelectionState2?): Boolean {
        return current.startPoint != previous?.startPoint || current.endPoint != previous?.endPoint
    }

    private fun setDisposable(disposable: Disposable?) {
        shouldIgnoreSelectionChangingDisposable = disposable
    }

    override fun holdSelection(state: SelectionState2) {
        val priority = Logger.Priority.VERBOSE
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "SelectionActionModel", "notifyHold(): state = $state", null)
        }
        // HOLD is sent first; the timer below sets the flag as soon as it is subscribed, clears it
        // when it fires 200 ms later, and its Disposable is stored through setDisposable, which
        // clearSelection also calls with null.
        actionRelay.accept(Action.HOLD to state)
        // A copy keeps the baseline apart from the caller's object.
        lastState = state.copy()

        // Changes are ignored while the timer runs
        Observable
                .timer(debounceMillis, TimeUnit.MILLISECONDS)
                .doOnSubscribe { ignoreSelectionChanges = true }
                .doOnTerminate { ignoreSelectionChanges = false }
                .subscribe()
                .let { setDisposable(it) }
    }

    override fun observeActions(): Flowable<Pair<Action, SelectionState2?>> {
        return actions
    }

    override val last: Pair<Action, SelectionState2?>?
        get() = actionRelay.value

    override fun clearSelection() {
        val priority = Logger.Priority.VERBOSE
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "SelectionActionModel", "notifyCleared()", null)
        }
        // The flag is also reset directly, so updates are accepted right after a clear even if the
        // timer was still running.
        setDisposable(null)
        ignoreSelectionChanges = false
        // With no baseline, the next update is compared against null points.
        lastState = null
        actionRelay.accept(Action.CLEARED to null)
    }

    override fun updateSelection(state: SelectionState2) {
        // Example: hold at 0 ms, an update at 150 ms is dropped and lastState stays the held
        // state; at 250 ms the update emits CHANGED only if its start or end point differs from
        // that state.
        if (!ignoreSelectionChanges) {
            if (isStateChanged(state, lastState)) {
                val priority = Logger.Priority.VERBOSE
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "SelectionActionModel", "notifyChanged(): state = $state", null)
                }
                actionRelay.accept(Action.CHANGED to state)
                lastState = state.copy()
            }
        }
    }

    override fun startSelection(state: SelectionState2) {
        val priority = Logger.Priority.VERBOSE
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "SelectionActionModel", "notifyStarted(): state = $state", null)
        }
        // STARTED is emitted unconditionally and becomes the baseline, without opening an ignore
        // window.
        actionRelay.accept(Action.STARTED to state)
        lastState = state.copy()
    }
}
