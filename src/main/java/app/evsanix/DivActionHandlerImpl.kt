/*
 * Bridges the card library's action callbacks to a bridge DivActionHandler. Each of the four
 * overrides logs the action at INFO, converts it with a toPlus* extension inside a lambda, and
 * passes that lambda to handleConvertedAction, which forwards the result to the wrapped handler.
 * The superclass method is called only when that returns false. The two overrides taking an
 * actionUid differ only in passing it into conversion and into the log text. Conversion failures
 * never escape, so the superclass still gets the action.
 */
package app.evsanix

import app.log.LogSink
import com.yandex.div.core.D_2
import com.yandex.div.core.i_2
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivAction
import com.yandex.div2.xb_2
import com.yandex.plus.divkit.utils.toLogString
import com.yandex.plus.divkit.utils.toPlusAction
import com.yandex.plus.divkit.utils.toPlusActionWithUid
import com.yandex.plus.divkit.utils.toPlusSightAction
import com.yandex.plus.divkit.utils.toPlusSightActionWithUid
import com.yandex.plus.divkit.utils.toSightLogString
import com.yandex.plus.log.api.LogPriority
import evsanix.bridge.DivAction2
import evsanix.bridge.DivActionException
import evsanix.bridge.DivActionHandler

internal class DivActionHandlerImpl(
    private val actionHandler: DivActionHandler,
    private val logger: LogSink,
) : i_2() {

    /**
     * Handles a regular action without a uid; the isEnabled check keeps toLogString from being
     * evaluated when INFO logging is off.
     */
    override fun c(action: DivAction, view: D_2, resolver: ExpressionResolver): Boolean {
        if (logger.isEnabled(LogPriority.INFO)) {
            logger.log(
                priority = LogPriority.INFO,
                tag = TAG,
                msg = "handleAction(action=${action.toLogString(resolver)})",
            )
        }
        return handleConvertedAction(resolver, view) { action.toPlusAction(resolver) } || super.c(action, view, resolver)
    }

    override fun d(
        action: DivAction,
        view: D_2,
        resolver: ExpressionResolver,
        actionUid: String,
    ): Boolean {
        // The log text is built only when INFO is on, e.g. "handleAction(action=<log string>,
        // actionUid=abc)" for uid abc.
        if (logger.isEnabled(LogPriority.INFO)) {
            logger.log(
                priority = LogPriority.INFO,
                tag = TAG,
                msg = buildString {
                    append("handleAction(action=")
                    append(action.toLogString(resolver))
                    append(", actionUid=")
                    append(actionUid)
                    append(")")
                },
            )
        }
        // The uid-bearing conversion runs inside the lambda, so its exceptions are caught by
        // handleConvertedAction instead of being thrown from here.
        return handleConvertedAction(resolver, view) {
            val resolvedAction = action.toPlusActionWithUid(resolver, actionUid)
            resolvedAction
        } || super.c(action, view, resolver)
    }

    /**
     * Same flow as c for the xb_2 action type, using the sight conversion and log helpers, with
     * super.e as the fallback.
     */
    override fun e(action: xb_2, view: D_2, resolver: ExpressionResolver): Boolean {
        if (logger.isEnabled(LogPriority.INFO)) {
            logger.log(
                priority = LogPriority.INFO,
                tag = TAG,
                msg = "handleAction(sightAction=${action.toSightLogString(resolver)})",
            )
        }
        return handleConvertedAction(resolver, view) { action.toPlusSightAction(resolver) } || super.e(
            action,
            view,
            resolver
        )
    }

    override fun f(
        action: xb_2,
        view: D_2,
        resolver: ExpressionResolver,
        actionUid: String,
    ): Boolean {
        if (logger.isEnabled(LogPriority.INFO)) {
            logger.log(
                priority = LogPriority.INFO,
                tag = TAG,
                msg = buildString {
                    append("handleAction(sightAction=")
                    append(action.toSightLogString(resolver))
                    append(", actionUid=")
                    append(actionUid)
                    append(")")
                },
            )
        }
        return handleConvertedAction(resolver, view) {
            val resolvedAction = action.toPlusSightActionWithUid(resolver, actionUid)
            resolvedAction
        } || super.e(action, view, resolver)
    }

    // Converts the action; conversion errors of the SDK's own type are reported, any failure yields false.
    private fun handleConvertedAction(
        resolver: ExpressionResolver,
        view: D_2,
        function: () -> DivAction2,
    ): Boolean {
        // runCatching catches every Throwable thrown during conversion. Only a DivActionException
        // is reported to the handler with the card's view; other errors are dropped without a
        // report. Both paths leave action null.
        val action = runCatching { function() }.getOrElse { error ->
            val exception = error as? DivActionException ?: return@getOrElse null
            actionHandler.reportError(
                view = view.view,
                reporter = exception,
            )
            null
        }
        // The handler's boolean is returned as is, so true stops the caller's fallback to the
        // superclass. A new parsing-error logger tagged with TAG is created for each handled
        // action.
        return if (action != null) actionHandler.handleAction(
            action = action,
            parsingErrorLogger = resolver.createParsingErrorLogger(
                parentLogger = logger,
                tag = TAG,
            ),
            view = view.view,
        ) else false
    }

    private companion object {
        private const val TAG = "DivActionHandlerImpl"
    }
}
