/*
 * Handles named handler actions for a container view. It first requires an activity behind the
 * container's context. It then checks that any successAction named in the payload exists among the
 * ActionsContent variables, and looks the handler name up in the handlers map. Once the activity
 * check passes, each path ends in dispatchOnErrorAction, with a message that depends on the
 * payload and the handler name. That method wraps the message in an IllegalStateException, asks
 * the ErrorViewProvider for an action and dispatches it with the update's shared state.
 */
package app.divcontent

import android.view.ViewGroup
import torvoza.EngineContext
import evsanix.bridge.ExpressionResolver
import com.yandex.plus.log.api.LogPriority
import dispatch.BlockState
import dispatch.ErrorViewProvider
import plus.features.ContentUpdate
import json.util.getStringOrNull
import app.log.LogSink
import app.dalsania.model.ActionsContent
import org.json.JSONObject
import app.state.SharedState
import com.lanvivan.common.android.getActivity
import kotlinx.coroutines.CoroutineScope

internal class HandlerInvoker(
	private val engineContext: EngineContext,
	private val onErrorActionProvider: ErrorViewProvider,
	private val handlers: Map<String, Any>,
	private val logger: LogSink,
) {

	fun invokeHandler(
		container: ViewGroup,
		update: ContentUpdate,
		handlerName: String?,
		payload: Map<String, Any?>?,
		json: JSONObject?,
		expressionResolver: ExpressionResolver,
		logId: String,
		scope: CoroutineScope,
	) {
		if (logger.isEnabled(LogPriority.INFO)) {
			logger.log(LogPriority.INFO, TAG, "${::invokeHandler.name}(); name = \"$handlerName\"")
		}

		// Without an activity the method only logs and returns, so no on-error action is
		// dispatched.
		container.context.getActivity() ?: run {
			if (logger.isEnabled(LogPriority.ERROR)) {
				logger.log(LogPriority.ERROR, TAG, "${::invokeHandler.name}(); activity not found!")
			}
			return
		}

		// The update content must be ActionsContent; any other type makes this cast throw
		// ClassCastException.
		val actions = (update.content as ActionsContent).variables
		val successActionName = json?.getStringOrNull("successAction")

		// A successAction whose entry is missing or null aborts with an error action. With no
		// successAction key, the check is skipped.
		if (successActionName != null && actions[successActionName] == null) {
			dispatchOnErrorAction(
				errorMessage = "Success action \"$successActionName\" not found in layout actions $actions!",
				shared = update.shared,
			)
			return
		}

		@Suppress("UNUSED_VARIABLE")
		val errorActionName = json?.getStringOrNull("errorAction")

		// The configured handler is only looked up; the error action is dispatched below in every case
		if (handlerName != null) {
			handlers[handlerName]
		}

		// The message depends on whether the action URI supplied a handler name at all.
		dispatchOnErrorAction(
			errorMessage = if (handlerName == null) {
				"handler name not found in action uri host part!"
			} else {
				"handler with name \"$handlerName\" not found in configuration!"
			},
			shared = update.shared,
		)
	}

	/**
	 * Prefixes the message before handing it to the provider; "X" becomes "PlusDivContent: X". The
	 * action is dispatched even when error logging is disabled.
	 */
	private fun dispatchOnErrorAction(errorMessage: String, shared: SharedState) {
		if (logger.isEnabled(LogPriority.ERROR)) {
			logger.log(LogPriority.ERROR, TAG, "${::dispatchOnErrorAction.name}(); $errorMessage")
		}
		val onErrorAction = onErrorActionProvider.onError(
			IllegalStateException("PlusDivContent: $errorMessage")
		)
		if (logger.isEnabled(LogPriority.INFO)) {
			logger.log(
				LogPriority.INFO,
				TAG,
				"${::dispatchOnErrorAction.name}(); dispatch onErrorAction = $onErrorAction",
			)
		}
		engineContext.actionDispatcher.dispatch(
			onErrorAction,
			BlockState(
				shared = shared,
			),
		)
	}

	companion object {
		private const val TAG = "PlusDivContentController.HandlerInvoker"
	}
}
