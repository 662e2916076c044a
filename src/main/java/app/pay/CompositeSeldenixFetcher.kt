/*
 * Fetches a composite seldenix by delegating to an OfferPurchaser and sorting its failures: cause
 * errors and cancellation propagate unchanged, while anything else is debug-logged and wrapped.
 */
package app.pay

import abort.AbortException
import com.yandex.plus.pay.api.exception.BelveRenUnexpectedException
import com.yandex.plus.pay.api.log.a_2
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.api.model.BelveRenCompositeSeldenix
import exceptions.CauseException
import java.util.concurrent.CancellationException
import logging2.PayLogger
import seldenix.CompositeSeldenixSource

class CompositeSeldenixFetcher(
    private val compositeSeldenixInteractor: OfferPurchaser,
    private val logger: PayLogger
) : CompositeSeldenixSource {

    /**
     * Failures reach the caller either as a CauseException, rethrown as is, or wrapped in
     * BelveRenUnexpectedException after a debug log. Cancellation is the only other type passed
     * through.
     */
    override suspend fun fetchCompositeSeldenix(offer: BelveRenCompositeOffers.Offer): BelveRenCompositeSeldenix =
        try {
            // The purchaser's result is returned as is.
            compositeSeldenixInteractor.purchase(offer)
         } catch (e: AbortException) {
             // An AbortException that is also a CauseException leaves here without a log entry or
             // wrapper.
             if (e is CauseException) {
                 throw e
             }
             logger.d(a_2.R0.a(), "Unexpected error", e)
             throw BelveRenUnexpectedException(e)
         } catch (e: CancellationException) {
             throw e
         } catch (e: Throwable) {
             if (e is CauseException) {
                 throw e
             }
             logger.d(a_2.R0.a(), "Unexpected error", e)
             throw BelveRenUnexpectedException(e)
        }
}
