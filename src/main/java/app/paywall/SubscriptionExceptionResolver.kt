/*
 * Hands payment-place errors to the injected callback, which decides the result; any other
 * AppException resolves to NOT_RESOLVED at once without calling it.
 */
package app.paywall

import app.reader.errors.AppException
import app.reader.errors.ErrorResolver
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.reader.book.ui.presenter.exception.base.ErrorResolvingResult
import io.reactivex.Single

// Resolves PaymentPlaceException via the given callback; other errors stay unresolved
internal class SubscriptionExceptionResolver(
    private val resolveSubscriptionException: (PaymentPlace) -> Single<ErrorResolvingResult>
) :
    ErrorResolver {

    override fun resolve(exception: AppException): Single<ErrorResolvingResult> =
        if (exception is PaymentPlaceException) {
            // The callback receives only the payment place, not the exception itself.
            resolveSubscriptionException(exception.paymentPlace)
        } else {
            // not our error type
            Single.just(ErrorResolvingResult.NOT_RESOLVED)
        }
}
