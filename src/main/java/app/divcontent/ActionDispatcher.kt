/*
 * Looks up a named action in a content update and hands it to the engine's action dispatcher. If
 * the name is missing or unknown, it sends the action that ErrorViewProvider returns instead.
 * dispatch chooses the path. dispatchResolved adds the log id to the update's shared data before
 * sending. dispatchError builds an exception message and sends the resulting action with the
 * update's shared data unchanged.
 */
package app.divcontent

import app.dalsania.model.ActionsContent
import app.log.LogSink
import app.slice.PlusLogIdSharedData
import torvoza.EngineContext
import com.yandex.plus.log.api.LogPriority
import evsanix.bridge.ExpressionResolver
import dispatch.Action2
import dispatch.BlockState
import dispatch.ErrorViewProvider
import org.json.JSONObject
import plus.features.ContentUpdate

class ActionDispatcher(
    private val engineContext: EngineContext,
    private val onErrorActionProvider: ErrorViewProvider,
    private val logger: LogSink
) {
    fun dispatch(
        update: ContentUpdate,
        name: String?,
        payload: Map<String, Any>?,
        containerState: JSONObject?,
        expressionResolver: ExpressionResolver,
        logId: String
    ) {
        // The message is only formatted when INFO logging is on, so no string is built otherwise.
        if (logger.isEnabled(LogPriority.INFO)) {
            logger.log(LogPriority.INFO, TAG, String.format("dispatchAction(); name = \"%s\"", name))
        }
        // update.content must be an ActionsContent, or the cast throws. A null name, a name with
        // no entry, or an entry that is not an Action2 all give null and lead to the error path.
        val action: Action2? = name?.let { actionName -> (update.content as ActionsContent).variables[actionName] as? Action2 }
        if (action != null) {
            dispatchResolved(
                update = update,
                action = action,
                payload = payload,
                containerState = containerState,
                expressionResolver = expressionResolver,
                logId = logId
            )
        } else {
            dispatchError(
                update = update,
                name = name
            )
        }
    }

    private fun dispatchResolved(
        update: ContentUpdate,
        action: Action2,
        payload: Map<String, Any>?,
        containerState: JSONObject?,
        expressionResolver: ExpressionResolver,
        logId: String
    ) {
        if (logger.isEnabled(LogPriority.INFO)) {
            val message = if (payload == null) "without payload" else "with payload = $payload"

            logger.log(
                LogPriority.INFO,
                TAG,
                String.format("dispatchAction(); dispatch action = %s %s", action, message)
            )
        }

        // The log id is merged into the update's shared data so that the dispatched action carries
        // it in its BlockState.
        val shared = PlusLogIdSharedData(logId)
        val combineShared = update.shared.withData(shared)

        engineContext.actionDispatcher.dispatch(action, BlockState(combineShared), payload)
    }

    private fun dispatchError(
        update: ContentUpdate,
        name: String?
    ) {
        // A null name and an unknown name get different messages, so the log and the exception
        // show which lookup failed.
        val message = name
            ?.let { n -> "action named \"$n\" not found in layout actions!" }
            ?: "action name not found in action uri host part!"

        if (logger.isEnabled(LogPriority.ERROR)) {
            logger.log(LogPriority.ERROR, TAG, String.format("dispatchOnErrorAction(); %s", message))
        }

        // The provider receives the failure as an IllegalStateException and returns the action to
        // run in its place.
        val action = onErrorActionProvider.onError(IllegalStateException("PlusDivContent: $message"))
        if (logger.isEnabled(LogPriority.INFO)) {
            logger.log(
                LogPriority.INFO,
                TAG,
                String.format("dispatchOnErrorAction(); dispatch onErrorAction = %s", action)
            )
        }
        // The error action is sent without a payload and without the log id, using the update's
        // own shared data.
        engineContext.actionDispatcher.dispatch(action, BlockState(update.shared))
    }

    companion object {
        private const val TAG = "PlusDivContentController.ActionDispatcher"
    }
}
