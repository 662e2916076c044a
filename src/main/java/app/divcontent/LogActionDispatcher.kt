/*
 * Dispatches a log action chosen from the update's content by a caller-supplied selector. If the
 * selector finds nothing, only a warning is logged. Otherwise the action goes through the engine
 * context's dispatcher, with the update's shared state extended by the log id.
 */
package app.divcontent

import torvoza.EngineContext
import com.yandex.plus.log.api.LogPriority
import dispatch.Action2
import dispatch.BlockState
import plus.features.BduiData
import plus.features.ContentUpdate
import app.log.LogSink
import app.slice.PlusLogIdSharedData

internal class LogActionDispatcher(
    private val engineContext: EngineContext,
    private val logger: LogSink,
) {

    /**
     * A null result from selectLogAction means the layout defines no such action; nothing is
     * dispatched then.
     */
    fun handleLogAction(update: ContentUpdate, selectLogAction: (BduiData) -> Action2?, logId: String) {
        val logAction = selectLogAction(update.content)

        if (logAction != null) {
            dispatchLogAction(
                update = update,
                action = logAction,
                logId = logId,
            )
        } else {
            if (logger.isEnabled(LogPriority.WARNING)) {
                logger.log(
                    LogPriority.WARNING,
                    TAG,
                    "${::handleLogAction.name}(); log action not defined in layout!",
                )
            }
        }
    }

    private fun dispatchLogAction(update: ContentUpdate, action: Action2, logId: String) {
        if (logger.isEnabled(LogPriority.INFO)) {
            logger.log(LogPriority.INFO, TAG, "${::dispatchLogAction.name}(); action = $action")
        }
        // The log id reaches the dispatched action only through this PlusLogIdSharedData entry
        // added to the shared state.
        val shared = update.shared.withData(PlusLogIdSharedData(logId))

        engineContext.actionDispatcher.dispatch(
            action,
            BlockState(
                shared = shared,
            ),
        )
    }

    companion object {
        private const val TAG = "PlusDivContentController.LogActionDispatcher"
    }
}
