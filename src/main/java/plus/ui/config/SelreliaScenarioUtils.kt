/*
 * Returns the PayUi host as an OfferPurchaser, failing when none was configured.
 */
package plus.ui.config

import pay.OfferPurchaser
import app.pay.ui.PayUi

fun PayUi.requireOfferPurchaser(): OfferPurchaser {
    // Copied to a local so requireNotNull can smart-cast it to non-null.
    val host = host
    requireNotNull(host) {
        """
        Selrelia UI scenario must be initialized using:
        BelveRenUI.getProvider {
            ...
            withSelrelia(selrelia)
        }
        """.trimIndent()
    }
    return host
}
