/*
 * Declares a payment sheet whose visibility is observed as a StateFlow that moves between NotShown
 * and Shown, while loading payment options is a suspending call.
 */
package reader.content

import app.book.model.Book
import com.lanvivan.analytics.payment.PaymentPlace
import kotlinx.coroutines.flow.StateFlow

public interface PaymentSheetPresenter {

    public fun observeState(): StateFlow<PaymentSheetState>

    public suspend fun loadPaymentOptions()

    public fun show(paymentPlace: PaymentPlace)

    public fun hide()

    public fun reset()

    /**
     * Sealed, so a when over the state is exhaustive with these two cases.
     */
    public sealed class PaymentSheetState {
        public data object NotShown : PaymentSheetState()
        public data class Shown(
            val paymentPlace: PaymentPlace,
            val bookOrSerial: Book,
            val episodes: List<Book>,
        ) : PaymentSheetState()
    }

    public fun setLoading(isLoading: Boolean)
}
