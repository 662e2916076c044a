/*
 * BduiData carrying product ids with next, failure and optional back actions.
 */
package pay.content

import dispatch.Action
import dispatch.RootViewProvider
import plus.features.BduiData

data class BelveRenGetInAppInfoContent(
    val productIds: List<String>,
    val nextAction: Action,
    val failureAction: Action,
    val onBackAction: Action?,
) : BduiData, RootViewProvider {
    /**
     * Reports the back action as the root view, so this returns null when no back action was
     * supplied.
     */
    override fun getRootView(): Action? = onBackAction
}
