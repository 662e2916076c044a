/*
 * Handles native-vendor purchases of SILENT type by calling the repository's silent purchase with
 * the offer and the context's analytics params, session id and caller payload; no payment method
 * or additional offers are passed.
 */
package app.pay.purchase

import app.pay.internal.BelveRenInternal
import app.payment.flow2.vendor
import app.payment.flow3.PurchaseResult
import app.melmenex.SelreliaContext
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase

class NativeSilentPurchaseStrategy(
    private val belveRenInternal: BelveRenInternal,
) : PurchaseStrategy {

    override fun createPurchase(context: SelreliaContext): PurchaseResult {
        val purchase = context.currentPurchase

        return belveRenInternal.webSuccessScreenRepository.purchaseSilently(
            offer = purchase.offer,
            analyticsId = context.analyticsParams,
            purchaseSessionId = context.purchaseSessionId,
            externalCallerPayload = context.externalCallerPayload,
        )
    }

    /**
     * Both conditions must hold, so a SILENT purchase from another vendor is not accepted here.
     */
    override fun isAvailable(context: SelreliaContext): Boolean {
        val purchase = context.currentPurchase
        return (purchase.offer.vendor == BelveRenCompositeOffers.Offer.Vendor.NATIVE) and
            (purchase.type == PlusTarifficatorPurchase.Type.SILENT)
    }

}
