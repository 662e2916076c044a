// Stand-in for the payment SDK's purchase flow (app/plus/offers2/PlusPaymentLauncher, which needs the billing SDK
// that is not rebuilt here). Nothing is sold: every purchase ends in an error and none succeeds.
package payment

import app.book.model.Book
import com.lanvivan.analytics.payment.PaymentPlace
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import result2.ActionResult

class UnpaidPaymentLauncher : PaymentLauncher {
    override suspend fun startPayment3(
        offer: BelveRenCompositeOffers.Offer,
        place: PaymentPlace,
        isSilent: Boolean,
        book: Book?,
        meta: Map<String, String>?,
    ): ActionResult = ActionResult.Error("The payment SDK is not part of this build: nothing can be bought")
}
