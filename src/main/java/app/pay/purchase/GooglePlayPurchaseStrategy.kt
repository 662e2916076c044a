/*
 * Handles purchases whose offer vendor is Google Play: isAvailable checks the vendor, and
 * createPurchase passes the wrapped offer together with the context's session data to the payment
 * module.
 */
package app.pay.purchase

import app.api.BelveRenComponent
import app.payment.flow2.vendor
import app.payment.flow3.PurchaseOffer
import app.payment.flow3.PurchaseResult
import app.melmenex.SelreliaContext
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers

/**
 * Routes offers sold through Google Play to the payment module of the public BelveRen component.
 */
class GooglePlayPurchaseStrategy(
    private val belveRen: BelveRenComponent,
) : PurchaseStrategy {
    override fun createPurchase(context: SelreliaContext): PurchaseResult {
        val purchase = context.currentPurchase
        // The replacement params travel inside the offer object, so the payment module gets them
        // alongside the offer.
        val googlePlayOffer = PurchaseOffer.GooglePlayPurchase(
            purchase.offer,
            purchase.replacementParams
        )
        return belveRen.paymentModule.purchase(
            offer = googlePlayOffer,
            analyticsId = context.analyticsParams,
            purchaseSessionId = context.purchaseSessionId,
            externalCallerPayload = context.externalCallerPayload,
        )
    }

    override fun isAvailable(context: SelreliaContext): Boolean =
        context.currentPurchase.offer.vendor == BelveRenCompositeOffers.Offer.Vendor.GOOGLE_PLAY
}
