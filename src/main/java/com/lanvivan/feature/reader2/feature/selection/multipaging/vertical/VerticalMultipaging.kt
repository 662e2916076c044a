/*
 * Watches selection actions and keeps a flag for whether a non-empty selection is being started or
 * changed. When the selection is held or emptied during a scrolling movement, it unlocks the
 * selection and returns to idle. The init block registers a listener with the side detector and
 * subscribes to the action stream. release() clears both disposables, the pending point and the
 * flags.
 */
package com.lanvivan.feature.reader2.feature.selection.multipaging.vertical

import android.graphics.Point
import com.lanvivan.common.Delegates2
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.reader2.feature.selection.multipaging.Multipaging
import com.lanvivan.feature.reader2.feature.selection.multipaging.ScrollController.Scroller2
import com.lanvivan.feature.reader2.ui.viewmodel.SelectionActionModel
import com.lanvivan.feature.reader2.ui.viewmodel.SelectionActionModel.Action
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import selection.SelectionLocker
import sidedetection.SideDetector
import sidedetection.SideListener

class VerticalMultipaging(
    selectionActionModel: SelectionActionModel,
    private val scroller: Scroller2,
    private val selectionLocker: SelectionLocker,
    private val createSelectionCompletable: (point: Point) -> Completable?,
    override val sideDetector: SideDetector
) : Multipaging {

    private val sideListener = object : SideListener {
    }

    override fun release() {
        selectionActionModelDisposable = null

        movementPending = false

        scrollerDisposable = null
        state = State.IDLE

        pendingPoint = null
    }

    private var pendingPoint: Point? = null

    @Volatile
    private var state = State.IDLE

    private var selectionActionModelDisposable: Disposable? by Delegates2.disposable()

    private var movementPending = false

    private var scrollerDisposable: Disposable? by Delegates2.disposable()

    /**
     * Drops the pending point and, while a movement is scrolling, unlocks the selection and goes back to idle.
     */
    private fun cancelMovement() {
        pendingPoint = null
        // Only a scrolling state with a pending movement needs unlocking, but the pending point
        // above is cleared in every case.
        if (state != State.SCROLLING || !movementPending) {
            return
        }

        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority()) {
            Logger.log(priority, "VerticalMultipaging", "cancelMovement(): ", null)
        }

        // State becomes IDLE only after the unlock completes, so it stays SCROLLING while
        // unlocking. Keeping the subscription in this field lets release() clear it.
        scrollerDisposable =
            selectionLocker.unlock()
                .doOnComplete { state = State.IDLE }
                .subscribe()
    }

    enum class State {
        IDLE,
        SCROLLING
    }

    init {
        with(sideDetector) {
            setListener(
                sideListener
            )
        }

        this.selectionActionModelDisposable = selectionActionModel.observeActions()
            .subscribe { (type, selection) ->
                if (type === Action.HOLD
                    || selection == null
                    || selection.isEmpty()
                ) {
                    // This runs before movementPending is updated below, so cancelMovement sees
                    // the flag set by the previous action.
                    cancelMovement()
                }
                // For example, CHANGED with a non-empty selection sets the flag. HOLD, a null or
                // empty selection, or any other type clears it.
                movementPending = type in arrayOf(Action.STARTED, Action.CHANGED)
                        && selection != null
                        && !selection.isEmpty()
            }
    }

    companion object
}
