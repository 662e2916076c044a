/*
 * Turns an incoming intent action into a dispatched payload. First, handle builds a query from the
 * action's expression, fresh body params and the context's business allocation. It then asks for
 * an optional preview document for that query. Finally, handleInner combines action, query and
 * document into a flex action, converts it and dispatches it through the context's navigation
 * dispatcher. Subclasses may override handleInner to replace that last step.
 */
package plus.actions

import app.log.LogSink
import bdui.convert.BduiConverters
import com.yandex.plus.bdui.document.Document
import com.yandex.plus.bdui.query.Query
import com.yandex.plus.log.api.LogPriority
import flex.FlexAction
import dispatch.Action2
import dispatch.ActionContext
import dispatch.ActionListener
import queries.QueryHelper

abstract class AbstractActionHandler(
    private val bodyParamsProvider: () -> Map<String, Any>?,
    private val queryHelper: QueryHelper,
    private val getPlusPreview: (IntentPlusAction, Query) -> Document?,
    private val createFlexAction: (IntentPlusAction, Query, Document?) -> FlexAction,
    protected val logger: LogSink,
    protected val tag: String,
) : ActionListener {

    override fun onAction(action: Action2, context: ActionContext) {
        // Only IntentPlusAction is accepted here; any other Action2 makes the cast throw
        // ClassCastException.
        handle(action as IntentPlusAction, context)
    }

    fun handle(action: IntentPlusAction, context: ActionContext) {
        // Read again on every call, so each query sees the current body params, which may be null.
        val expressionData = bodyParamsProvider()

        val query = queryHelper.buildQuery(
            expression = action.query,
            expressionData = expressionData,
            businessAllocation = context.businessAllocation,
        )

        // The preview lookup needs the built query, so it runs after buildQuery.
        handleInner(
            action = action,
            query = query,
            document = getPlusPreview(action, query),
            context = context,
        )
    }

    protected open fun handleInner(
        action: IntentPlusAction,
        query: Query,
        document: Document?,
        context: ActionContext,
    ) {
        val flexAction = createFlexAction(action, query, document)
        val payload = BduiConverters.fromRenderContext(flexAction)

        val priority = LogPriority.INFO
        // The check skips building the message, including flexAction's string form, when INFO is
        // filtered out.
        if (logger.isLoggable(priority)) {
            logger.log(priority, tag, "handleInner(); dispatch action = $flexAction")
        }

        context.navigation
            .dispatcher
            .dispatch(payload = payload, current = context.callbackData)
    }
}
