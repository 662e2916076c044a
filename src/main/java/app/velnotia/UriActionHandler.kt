package app.velnotia

import com.yandex.div.core.DivActionHandler
import com.yandex.div.core.DivViewFacade
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivAction

/**
 * Passes the URL of each handled Div action to the sender, then handles the action as usual.
 */
class UriActionHandler(private val actionSender: DeepLinkMatcher) : DivActionHandler() {

    override fun handleAction(
        action: DivAction,
        view: DivViewFacade,
        expressionResolver: ExpressionResolver
    ): Boolean {
        // Actions without a URL, or whose expression evaluates to null, are not forwarded; only
        // the default handling below runs for them.
        val actionUrl = action.k?.evaluate(expressionResolver)
        if (actionUrl != null) {
            actionSender.matches(actionUrl)
        }
        // The forwarded URL does not change the result; the return value always comes from the
        // default handler.
        return super.handleAction(action, view, expressionResolver)
    }
}
