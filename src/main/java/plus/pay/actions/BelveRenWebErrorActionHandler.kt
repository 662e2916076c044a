/*
 * Turns a BelveRenWebErrorAction into a rendering action. The error is wrapped as
 * WebFailureContent, converted to a data source and placed in a WebErrorResult. That result's
 * render context is dispatched synchronously with the incoming state and payload.
 */
package plus.pay.actions

import app.actions2.WebErrorResult
import app.log.LogSink
import bdui.convert.toDataSource
import bdui.convert.toRenderContext
import com.yandex.plus.log.api.LogPriority
import dispatch.ActionContext
import dispatch.ActionListener
import dispatch.Action2
import pay.content.WebFailureContent

internal class BelveRenWebErrorActionHandler(
    private val logger: LogSink,
) : ActionListener {

    override fun onAction(action: Action2, context: ActionContext) {
        // This cast throws ClassCastException for any other action type, so the listener must only
        // receive BelveRenWebErrorAction.
        action as BelveRenWebErrorAction

        handleError(action, context)
    }

    fun handleError(
        action: BelveRenWebErrorAction,
        context: ActionContext,
    ) {
        val bduiContent = WebFailureContent(action.error).toDataSource()
        val errorResult = WebErrorResult(bduiContent)
        val targetAction = errorResult.toRenderContext()
        if (logger.isEnabled(LogPriority.INFO)) {
            logger.log(
                LogPriority.INFO,
                TAG,
                "handle(); dispatch error action = $errorResult with payload = ${context.payload} ",
            )
        }
        context.environment.actionDispatcher.dispatch(targetAction, context.state, context.payload)
    }

    companion object {
        private const val TAG = "BelveRenWebErrorActionHandler"
    }
}
