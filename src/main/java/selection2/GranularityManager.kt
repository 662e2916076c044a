/*
 * Derives the text-selection granularity from a stream of selection actions. Granularity starts at
 * WORD. A STARTED action arms a 500 ms timer. If the timer is not cancelled by CHANGED, HOLD or
 * CLEARED, it switches granularity to PHRASE and passes the new value and the started selection to
 * the callback. HOLD switches to CHARACTER, and CLEARED resets to WORD and forgets the selection.
 * release only cancels a pending timer.
 */
package selection2

import app.selection.SelectionState
import app.util6.disposableDelegate
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.ui.viewmodel.SelectionActionModel
import com.lanvivan.reader.book.webview.request.SelectionRequest.Granularity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GranularityManager(
    selectionActionModel: SelectionActionModel,
    private val forceGranularityChangedAction: (Granularity, SelectionState) -> Unit,
) : GranularityProvider {

    companion object;

    /**
     * Holds the pending PHRASE timer so that later actions and release can cancel it.
     */
    private var secondStageDisposable by disposableDelegate()
    private var actionsDisposable by disposableDelegate()

    /**
     * Set on STARTED and read when the timer fires, so the callback reports the selection that
     * began the gesture. It is cleared on CLEARED.
     */
    private var currentSelection: SelectionState? = null

    /**
     * Subscribing in init means actions are handled from construction onward, with no separate
     * start call.
     */
    init {
        actionsDisposable = selectionActionModel
            .observeActions()
            .doOnNext(::handleSelectionAction)
            .subscribe()
    }

    override var granularity: Granularity = Granularity.WORD
        /**
         * Only this class can assign the setter. Assigning the current value again neither logs
         * nor changes anything; for example, CLEARED while already WORD is silent.
         */
        private set(value) {
            if (field != value) {
                val priority = Logger.Priority.INFO
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "GranularityManager", "Granularity changed: $value", null)
                }
                field = value
            }
        }

    private fun handleSelectionAction(pair: Pair<SelectionActionModel.Action, SelectionState>) {
        val (action, selection) = pair
        when (action) {
            SelectionActionModel.Action.STARTED -> {
                currentSelection = selection
                // For example, a press that stays still for 500 ms with no CHANGED, HOLD or
                // CLEARED in between ends with granularity PHRASE and one callback invocation.
                secondStageDisposable = Completable
                    .timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .doOnDispose {
                        val priority = Logger.Priority.DEBUG
                        if (priority >= Logger.minPriority) {
                            Logger.log(priority, "GranularityManager", "handleSelectionAction(): disposed", null)
                        }
                    }
                    .subscribe {
                        granularity = Granularity.PHRASE
                        // The !! relies on currentSelection still being set. CLEARED disposes this
                        // timer before it nulls the field.
                        forceGranularityChangedAction.invoke(granularity, currentSelection!!)
                    }
            }
            SelectionActionModel.Action.CHANGED -> {
                // Any change in the selection cancels the pending promotion and keeps the current
                // granularity.
                secondStageDisposable?.dispose()
            }
            SelectionActionModel.Action.HOLD -> {
                // Switches to character precision and cancels the pending PHRASE promotion, so a
                // hold is not later overridden by the timer.
                granularity = Granularity.CHARACTER
                secondStageDisposable?.dispose()
            }
            SelectionActionModel.Action.CLEARED -> {
                granularity = Granularity.WORD
                secondStageDisposable?.dispose()
                currentSelection = null
            }
        }
    }

    override fun release() {
        val priority = Logger.Priority.INFO
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "GranularityManager", "release()", null)
        }
        secondStageDisposable?.dispose()
    }
}
