package downloads

import android.content.Context
import app.book.model.Book
import app.book.model.Book2
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.feature.paywall.ui.PlusPaywallActivity

/**
 * Downloading a book takes the subscription: this opens the subscription paywall for [book] at [paymentPlace].
 * The paywall is a screen of its own and hands no result back, so [onResult] is not called from here (store
 * billing answers unpaid).
 */
object DownloadPaywall {
    fun show(
        context: Context,
        book: Book,
        episodes: List<Book2>?,
        paymentPlace: PaymentPlace,
        onResult: (Boolean) -> Unit,
    ) {
        PlusPaywallActivity.start(context, paymentPlace, book)
    }
}
