/*
 * Routes an action to ActionDispatcher or HandlerInvoker according to its URI scheme. handleAction
 * runs the steps both routes share. It checks the holder, takes the URI host as the name, and
 * reads values for the variable names listed in the payload's "params" array. It also parses the
 * query string, merges the two and passes the result to a callback. handleError works on its own:
 * it turns an error URL with a plus scheme into an action from the ErrorViewProvider. It
 * dispatches that action through the engine context's dispatcher with the update's shared state.
 * The class holds no mutable state, only its constructor dependencies.
 */
package app.divcontent

import android.net.Uri
import torvoza.EngineContext
import evsanix.bridge.DivAction2
import bridge.DivError
import evsanix.bridge.ExpressionResolver
import com.yandex.plus.log.api.LogPriority
import dispatch.BlockState
import dispatch.ErrorViewProvider
import plus.features.ContentUpdate
import app.log.LogSink
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope

/**
 * Routes EvsaNix action URIs by scheme to the action dispatcher or to a named handler, collecting
 * parameters from page variables and the URI query.
 */
internal class ActionHandler(
    private val engineContext: EngineContext,
    private val onErrorActionProvider: ErrorViewProvider,
    private val actionDispatcher: ActionDispatcher,
    private val handlerInvoker: HandlerInvoker,
    private val logger: LogSink,
) {

    /**
     * Returns true for both plus schemes even when handleAction stops early on a missing holder or
     * host. It returns false for any other scheme, including a null one, so the caller can handle
     * the action another way.
     */
    fun handleActionUri(
        divHolder: DivHolder?,
        update: ContentUpdate,
        action: DivAction2,
        expressionResolver: ExpressionResolver,
        scope: CoroutineScope,
    ): Boolean {
        // Each callback ignores the resolver handed back by handleAction and uses the captured
        // expressionResolver, logId and payload instead.
        when (action.uri.scheme) {
            "plus-action" -> handleAction(
                divHolder = divHolder,
                uri = action.uri,
                info = action.payload,
                resolver = expressionResolver,
            ) { _, name, params, _ ->
                actionDispatcher.dispatch(
                    update = update,
                    name = name,
                    payload = params,
                    containerState = action.payload,
                    expressionResolver = expressionResolver,
                    logId = action.logId,
                )
            }

            "plus-handler" -> handleAction(
                divHolder = divHolder,
                uri = action.uri,
                info = action.payload,
                resolver = expressionResolver,
            ) { holder, name, params, _ ->
                handlerInvoker.invokeHandler(
                    container = holder.container,
                    update = update,
                    handlerName = name,
                    payload = params,
                    json = action.payload,
                    expressionResolver = expressionResolver,
                    logId = action.logId,
                    scope = scope,
                )
            }

            else -> return false
        }

        return true
    }

    /**
     * Calls invoke only when both the holder and the URI host are present; otherwise it logs and
     * returns without dispatching anything.
     */
    private fun handleAction(
        divHolder: DivHolder?,
        uri: Uri,
        info: JSONObject?,
        resolver: ExpressionResolver,
        invoke: (DivHolder, String, Map<String, Any>, ExpressionResolver) -> Unit,
    ) {
        if (divHolder == null) {
            if (logger.isEnabled(LogPriority.WARNING)) {
                logger.log(LogPriority.WARNING, TAG, "${::handleAction.name}(); divHolder is null!")
            }
            return
        }

        val name = uri.host ?: run {
            if (logger.isEnabled(LogPriority.ERROR)) {
                logger.log(LogPriority.ERROR, TAG, "${::handleAction.name}(); action name is null!")
            }
            return
        }

        // Keeps only the string entries of the "params" array and silently skips other types. A
        // missing payload or array leaves varNames null.
        val varNames = info?.optJSONArray("params")?.let { array ->
            val length = array.length()
            val names = ArrayList<String>(length)
            for (i in 0 until length) {
                (array.get(i) as? String)?.let { names += it }
            }
            names
        }

        // Drops names the variable controller cannot find or whose value is null. When varNames is
        // null, params ends up being just the query parameters.
        val variables = varNames
            ?.mapNotNull { divHolder.variableController.findVariable(it)?.value?.let { value -> it to value } }
            ?.toMap()

        val queryParams = uri.queryParameterNames
            .mapNotNull { key ->
                val values = uri.getQueryParameters(key)
                // Skips keys that appear in the query without any values.
                if (values.isEmpty()) return@mapNotNull null

                // A single value becomes one parsed item. Repeats such as "?a=1&a=2" become a list
                // of parsed values with nulls removed. An empty list becomes null, so the key is
                // dropped.
                val value = if (values.size == 1) values[0]
                    ?.let { parseQueryValue(it) }
                else values
                    .filterNotNull()
                    .map { parseQueryValue(it) }
                    .let { list ->
                        if (list.isEmpty()) null
                        else list
                    }

                if (value != null) key to value
                else null
            }
            .toMap()

        // Query parameters take precedence over variables of the same name
        val params = variables?.toMutableMap()?.apply { putAll(queryParams) } ?: queryParams

        invoke(
            divHolder,
            name,
            params,
            resolver,
        )
    }

    /**
     * Turns a EvsaNix error whose URL uses a plus scheme into the provider's on-error action;
     * errors with no URL, an empty URL or another scheme are only logged.
     */
    fun handleError(update: ContentUpdate, error: DivError) {
        if (logger.isEnabled(LogPriority.ERROR)) {
            logger.log(LogPriority.ERROR, TAG, "handelError(); urlExpression = ${error.urlExpression}")
        }

        // Null or empty URLs stop here, after the error has already been logged above.
        val url = error.urlExpression
            ?.takeIf { it.isNotEmpty() }
            ?: return

        val uri = Uri.parse(url)

        when (uri.scheme) {
            "plus-action", "plus-handler" -> {
                val onErrorAction = onErrorActionProvider.onError(error)
                if (logger.isEnabled(LogPriority.INFO)) {
                    logger.log(
                        LogPriority.INFO,
                        TAG,
                        "${::handleError.name}(); dispatch onErrorAction = $onErrorAction",
                    )
                }
                // Uses the engine context's dispatcher rather than the injected ActionDispatcher,
                // with a BlockState that carries only the update's shared state.
                engineContext.actionDispatcher.dispatch(
                    onErrorAction,
                    BlockState(
                        shared = update.shared,
                    ),
                )
            }

            else -> if (logger.isEnabled(LogPriority.INFO)) {
                logger.log(
                    LogPriority.INFO,
                    TAG,
                    "${::handleError.name}(); unknown action uri scheme = ${uri.scheme}",
                )
            }
        }
    }

    companion object {
        private const val TAG = "PlusDivContentController.ActionHandler"
    }
}
