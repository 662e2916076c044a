/*
 * Carries a product id, optional replacement parameters, and the actions for next, cancel, failure
 * and back; the back action, possibly null, also serves as the root view.
 */
package pay.content

import com.yandex.plus.pay.inapp.api.BelveRenInAppReplacementParams
import dispatch.Action
import dispatch.RootViewProvider
import plus.features.BduiData

data class BelveRenPurchaseContent(
    val productId: String,
    val replacementParams: BelveRenInAppReplacementParams?,
    val nextAction: Action,
    val cancelAction: Action,
    val failureAction: Action,
    val onBackAction: Action?,
) : BduiData, RootViewProvider {
    override fun getRootView(): Action? = onBackAction
}
