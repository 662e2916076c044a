/*
 * Buys native-vendor offers with a chosen payment method through the web success screen
 * repository, and passes on a composite flag and the selected extra offers taken from the context.
 */
package app.pay.purchase

import app.pay.internal.BelveRenInternal
import app.payment.flow2.vendor
import app.payment.flow3.PurchaseResult
import app.melmenex.SelreliaContext
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase

class NativePurchaseStrategy(
    private val belveRenInternal: BelveRenInternal,
) : PurchaseStrategy {

    override fun createPurchase(context: SelreliaContext): PurchaseResult {
        val purchase = context.currentPurchase

        // This is true only when the first SILENT purchase in the history has status NotFinished;
        // with no SILENT purchase the ?. chain yields null, which compares false.
        val needComposite = context.purchasesHistory
            .firstOrNull { it.type == PlusTarifficatorPurchase.Type.SILENT }?.status == PlusTarifficatorPurchase.Status.NotFinished

        // Only the additional offers marked selected are sent, and missing details or lists give
        // an empty list.
        val additionalOffers = purchase.offerDetails?.additionalOffers?.offers
            ?.filter { it.isSelected } ?: emptyList()

        // requireNotNull cannot fail when isAvailable returned true first; calling createPurchase
        // without that check can throw IllegalArgumentException.
        return belveRenInternal.webSuccessScreenRepository.purchaseWithPaymentMethod(
            offer = purchase.offer,
            paymentMethodId = requireNotNull(purchase.paymentMethodId) {
                "paymentMethodId must not be null because of check in isAvailable"
            },
            analyticsId = context.analyticsParams,
            needComposite = needComposite,
            additionalOffers = additionalOffers,
            purchaseSessionId = context.purchaseSessionId,
            externalCallerPayload = context.externalCallerPayload,
        )
    }

    override fun isAvailable(context: SelreliaContext): Boolean {
        val purchase = context.currentPurchase
        return (purchase.offer.vendor == BelveRenCompositeOffers.Offer.Vendor.NATIVE) and
            (purchase.paymentMethodId != null)
    }

}
