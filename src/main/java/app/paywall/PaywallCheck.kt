/*
 * Turns a paywall check at the given book progress into a Completable that fails with a
 * PaymentPlaceException carrying each payment place the checker emits; the session argument is not
 * used.
 */
package app.paywall

import app.reader.errors.Detector
import app.reader.errors.Session
import com.lanvivan.analytics.payment.PaymentPlace
import io.reactivex.Completable
import io.reactivex.CompletableSource
import reader.paywall.ReaderPaywallChecker

// Fails with PaymentPlaceException when the paywall manager returns a payment place
internal class PaywallCheck(private val paywallManager: ReaderPaywallChecker) : Detector {

    /**
     * Applies the mapper to the place; detect passes toPaymentError here.
     */
    private fun invokeMapper(mapper: (PaymentPlace) -> CompletableSource, place: PaymentPlace) =
        mapper(place)

    override fun detect(bookProgress: Double?, session: Session): Completable =
        paywallManager
            .checkPaywall(bookProgress)
            .flatMapCompletable { invokeMapper(::toPaymentError, it) }

    private fun toPaymentError(paymentPlace: PaymentPlace): CompletableSource =
        Completable.error(PaymentPlaceException(paymentPlace))
}
