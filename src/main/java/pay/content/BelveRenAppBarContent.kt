/*
 * Immutable BduiData pairing an optional CheckoutPromoLegalInfo with a close action.
 */
package pay.content

import dispatch.Action
import plus.features.BduiData

data class BelveRenAppBarContent(
    val user: CheckoutPromoLegalInfo?,
    val onCloseAction: Action,
) : BduiData
