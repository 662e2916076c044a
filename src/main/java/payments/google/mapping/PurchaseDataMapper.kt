/*
 * Maps billing PaymentParams to PurchaseData, building a GooglePlayPurchase from the receipt,
 * token and order fields and deriving its state from isPurchased.
 */
package payments.google.mapping

import billing.PaymentParams

import android.util.Base64

import com.yandex.plus.pay.api.google.model.GooglePlayPurchase
import com.yandex.plus.pay.api.google.model.PurchaseData
import com.yandex.plus.pay.api.google.model.PurchaseState

internal fun PaymentParams.toPurchaseData(): PurchaseData {
    // The receipt is decoded from Base64 as UTF-8 text, and the encoded form is kept alongside it.
    // Input that is not valid Base64 throws.
    val googlePurchase = GooglePlayPurchase(
        productId(),
        productIds(),
        Base64.decode(receiptBase64(), Base64.NO_WRAP).toString(Charsets.UTF_8),
        receiptBase64(),
        token(),
        orderId(),
        isPurchased(),
        if (isPurchased()) {
            PurchaseState.PURCHASED
        } else {
            PurchaseState.PENDING
        },
    )

    // The second field is always the literal "unknown", whatever the params hold.
    return PurchaseData(
        googlePurchase,
        "unknown",
        isSubscription(),
    )
}
