/*
 * Decides whether the reader should show a paywall, and which payment place to use. checkPaywall
 * reads the book, picks a progress fraction, and asks whether the book is covered by a
 * subscription or the content is available at that progress. A false answer becomes the
 * end-of-preview place once per checker instance. A true answer, or any later false answer, gives
 * an empty Maybe. getBook runs lazily on each subscription, twice per check.
 */
package reader.paywall

import app.book.model.Book2
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.reader.book.BookReader
import io.reactivex.Maybe
import io.reactivex.Single
import app.progress.sync.ReadingProgress
import app.subscription.access.SubscriptionManager

class ReaderPaywallChecker(
    private val getBook: () -> Book2,
    private val subscriptionManager: SubscriptionManager,
) {

    private var endOfPreviewShown: Boolean = false

    fun checkPaywall(percent: Double?): Maybe<PaymentPlace> = Single.fromCallable { getBook() }
        .flatMap { book -> resolveBookPrice(deferStoredPercent(percent, book)) }
        .flatMapMaybe { isProgressAvailable -> checkEndOfPreview(isProgressAvailable) }

    private fun checkEndOfPreview(isProgressAvailable: Boolean): Maybe<PaymentPlace> {
        takeEndOfPreviewPlace(isProgressAvailable)
            ?.let { return Maybe.just(it) }
        return Maybe.empty()
    }

    private fun resolveBookPrice(storedPercent: Double?): Single<Boolean> =
        Single.fromCallable { getBook() }
            .flatMap { book -> checkAccessOrHasPriceRemotely(storedPercent, book) }

    private fun checkAccessOrHasPriceRemotely(storedPercent: Double?, book: Book2): Single<Boolean> {
        return when {
            subscriptionManager.hasAccessTo(book) -> Single.just(true)
            // With no access and no known progress the result is false, which leads to the
            // end-of-preview place.
            storedPercent == null -> Single.just(false)
            else -> BookReader.forBook(book.uuid).reader().content().isProgressAvailable(storedPercent)
        }
    }

    private fun deferStoredPercent(readerVariablePercent: Double?, book: Book2): Double? {
        val progressPercent = getProgressPercent(book)
        // A percent from the reader is used as given; otherwise a stored whole-number percent such
        // as 42 becomes 0.42. With neither, the result is null.
        return readerVariablePercent ?: progressPercent?.div(100.0)
    }

    private fun getProgressPercent(book: Book2): Int? {
        return book.progressOrDefault?.percent
            ?: ReadingProgress.percentOf(book.uuid)
    }

    // The end-of-preview paywall is offered only once
    private fun takeEndOfPreviewPlace(isProgressAvailable: Boolean): PaymentPlace? = if (endOfPreviewShown || isProgressAvailable) {
        null
    } else {
        endOfPreviewShown = true
        PaymentPlace.ReaderScreenEndOfPreview
    }
}
