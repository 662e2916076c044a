/*
 * Handles an authorize action by checking for existing authorization and otherwise starting an
 * authorization flow. onAction passes the action to handleAuthorize, which launches a coroutine in
 * the given scope. If getAuthInfo yields a value, the success action is dispatched at once;
 * otherwise authLauncher.authorize is started and its result is routed to handleResult.
 * handleResult maps each result kind to the success, cancel or error action, and sendAction
 * dispatches the chosen one with the caller's block state and payload.
 */
package plus.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import auth.AuthInfo
import auth.AuthLauncher
import auth.AuthResult
import app.log.LogSink
import app.log.error
import app.log.info
import dispatch.Action
import dispatch.ActionContext
import dispatch.ActionListener

class AuthorizeActionHandler(
    private val getAuthInfo: () -> AuthInfo?,
    private val authLauncher: AuthLauncher,
    private val scope: CoroutineScope,
    private val logger: LogSink
) : ActionListener {

    /**
     * The cast throws ClassCastException for any action that is not a PlusAuthorizeAction, so this
     * listener must be registered only for that type.
     */
    override fun onAction(action: Action, context: ActionContext) {
        handleAuthorize(action as PlusAuthorizeAction, context)
    }

    fun handleAuthorize(action: PlusAuthorizeAction, context: ActionContext) {
        scope.launch {
            logger.info("PlusAuthorizeActionHandler", "handle()")
            // This is read inside the coroutine, so it reflects the auth state when the coroutine
            // runs, not when the handler was built.
            val authInfo = getAuthInfo()

            if (authInfo != null) {
                logger.info("PlusAuthorizeActionHandler", "handle(); user with userId = ${authInfo.userId} already authorized")
                sendAction(action.success, context)
            } else {
                logger.info("PlusAuthorizeActionHandler", "handle(); start authorize")
                // The same scope is handed on to the launcher, and in this branch nothing is
                // dispatched until onResult is invoked.
                authLauncher.authorize(
                    scope = scope,
                    onResult = { result -> handleResult(action, context, result) }
                )
            }
        }
    }

    private fun handleResult(action: PlusAuthorizeAction, context: ActionContext, result: AuthResult) {
        when (result) {
            is AuthResult.Success -> {
                logger.info("PlusAuthorizeActionHandler", "handle(); authorize succeeded for user with userId = ${result.userId}")
                logger.info("PlusAuthorizeActionHandler", "handle(); dispatch success action = ${action.success} with payload = ${context.payload}")
                sendAction(action.success, context)
            }
            AuthResult.Cancelled -> {
                logger.info("PlusAuthorizeActionHandler", "handle(); authorize cancelled")

                // Cancel and error follow-ups are optional: when one is null, the outcome is only
                // logged and no action is dispatched.
                val cancel = action.cancel
                if (cancel != null) {
                    logger.info("PlusAuthorizeActionHandler", "handle(); dispatch cancel action = $cancel with payload = ${context.payload}")
                    sendAction(cancel, context)
                } else {
                    logger.info("PlusAuthorizeActionHandler", "handle(); cancel action not defined")
                }
            }
            is AuthResult.Failure -> {
                logger.error("PlusAuthorizeActionHandler", "handle(); authorize failed! ", result.throwable)

                val error = action.error
                if (error != null) {
                    logger.info("PlusAuthorizeActionHandler", "handle(); dispatch error action = $error with payload = ${context.payload}")
                    sendAction(error, context)
                } else {
                    logger.info("PlusAuthorizeActionHandler", "handle(); error action not defined")
                }
            }
        }
    }

    private fun sendAction(action: Action, context: ActionContext) {
        context.environment.actionDispatcher.dispatch(action, context.blockState, context.payload)
    }

}
