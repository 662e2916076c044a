/*
 * Completes an in-app purchase off the caller's thread and routes the outcome back into the action
 * dispatcher. onAction casts the incoming action and passes it to handleCompletePurchase. That
 * method launches in the injected scope, calls completePurchase with the action's product id and
 * payload, and uses the boolean result to pick onSuccess or onError. The chosen action is
 * dispatched with the same state and payload the original action arrived with, so the follow-up
 * sees the original context.
 */
package plus.pay.actions

import app.log.LogSink
import com.yandex.plus.log.api.LogPriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dispatch.Action2
import dispatch.ActionContext
import dispatch.ActionListener
import plus.analytics.GooglePaymentHandler

internal class BelveRenInAppCompletePurchaseActionHandler(
    private val googlePaymentHandler: GooglePaymentHandler,
    private val scope: CoroutineScope,
    private val logger: LogSink,
) : ActionListener {

    override fun onAction(action: Action2, context: ActionContext) {
        // Only BelveRenInAppCompletePurchaseAction is accepted; any other Action2 fails this cast
        // with ClassCastException.
        handleCompletePurchase(action as BelveRenInAppCompletePurchaseAction, context)
    }

    fun handleCompletePurchase(
        action: BelveRenInAppCompletePurchaseAction,
        context: ActionContext,
    ) {
        // onAction returns at once, and the follow-up is dispatched later from inside this
        // coroutine, so callers cannot rely on it having run.
        scope.launch {
            if (logger.isEnabled(LogPriority.INFO)) {
                logger.log(LogPriority.INFO, TAG, "handle(); start purchase completing")
            }
            googlePaymentHandler.completePurchase(action.productId, action.payload).run {
                // A true result selects onSuccess and false selects onError; exactly one of them
                // is dispatched per call.
                val targetAction = if (this) {
                    if (logger.isEnabled(LogPriority.INFO)) {
                        logger.log(LogPriority.INFO, TAG, "handle(); purchase complete succeeded")
                    }
                    if (logger.isEnabled(LogPriority.INFO)) {
                        logger.log(
                            LogPriority.INFO,
                            TAG,
                            "handle(); dispatch success action = ${action.onSuccess} with payload = ${context.payload}",
                        )
                    }
                    action.onSuccess
                } else {
                    if (logger.isEnabled(LogPriority.ERROR)) {
                        logger.log(LogPriority.ERROR, TAG, "handle(); purchase complete failed!")
                    }
                    if (logger.isEnabled(LogPriority.INFO)) {
                        logger.log(
                            LogPriority.INFO,
                            TAG,
                            "handle(); dispatch error action = ${action.onError} with payload = ${context.payload}",
                        )
                    }
                    action.onError
                }
                context.environment.actionDispatcher.dispatch(targetAction, context.state, context.payload)
            }
        }
    }

    companion object {
        private const val TAG = "BelveRenInAppCompletePurchaseActionHandler"
    }
}
