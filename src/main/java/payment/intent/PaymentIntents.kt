/*
 * Builds an Android Intent for a payment screen by passing every option unchanged to the factory's
 * create and turning the result into an Intent with toIntent and the given context; without a book
 * the book argument is null and every flag is false.
 */
package payment.intent

import android.content.Context
import android.content.Intent
import books.Book
import com.lanvivan.analytics.payment.PaymentPlace

fun PaymentIntentFactory.buildPaymentIntent(
    context: Context,
    paymentPlace: PaymentPlace,
    book: Book? = null,
    showPurchaseSuccessDialog: Boolean = false,
    useSplitScreenPaymentActivity: Boolean = false,
    isGrant: Boolean = false,
    openLastTabOnClose: Boolean = false,
): Intent {
    return create(
        paymentPlace = paymentPlace,
        book = book,
        showPurchaseSuccessDialog = showPurchaseSuccessDialog,
        useSplitScreenPaymentActivity = useSplitScreenPaymentActivity,
        isGrant = isGrant,
        openLastTabOnClose = openLastTabOnClose,
    ).toIntent(context)
}
