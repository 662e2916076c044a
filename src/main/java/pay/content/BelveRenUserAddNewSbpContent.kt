/*
 * Holds the next, cancel, failure and optional back actions; getRootView returns the back action,
 * null when unset.
 */
package pay.content

import dispatch.Action
import dispatch.RootViewProvider
import plus.features.BduiData

data class BelveRenUserAddNewSbpContent(
    val nextAction: Action,
    val cancelAction: Action,
    val failureAction: Action,
    val onBackAction: Action?,
) : BduiData, RootViewProvider {
    override fun getRootView(): Action? = onBackAction
}
