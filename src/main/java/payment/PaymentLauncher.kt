package payment

import app.book.model.Book
import com.lanvivan.analytics.payment.PaymentPlace
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import result2.ActionResult

/**
 * Runs the purchase of an offer and tells how it ended.
 */
interface PaymentLauncher {
    suspend fun startPayment3(
        offer: BelveRenCompositeOffers.Offer,
        place: PaymentPlace,
        isSilent: Boolean,
        book: Book? = null,
        meta: Map<String, String>? = null,
    ): ActionResult
}
