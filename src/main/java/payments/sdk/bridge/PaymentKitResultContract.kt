/*
 * Adapts a payment-method binding screen to an activity-result contract. createIntent asks the
 * BindIntentProvider for its bind intent, and parseResult turns the returned intent into a
 * PaymentSelectionResult. A bound card in the DATA extra is mapped through PaymentMethodMapper to
 * a success, a PaymentKitError in the ERROR extra becomes an error, and anything else counts as a
 * cancel.
 */
package payments.sdk.bridge

import activityresult.ActivityResultContract
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import app.payment.bind.BindIntentProvider
import app.paymentselect.PaymentSelectionResult
import com.yandex.payment.sdk.core.data.BankName
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.CardId
import com.yandex.payment.sdk.core.data.CardPaymentSystem
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.plus.core.data.pay.PlusPaymentMethod
import paymentmethod.mapping.PaymentMethodMapper

class PaymentKitResultContract(
    private val paymentKit: BindIntentProvider,
    private val paymentMethodsMapper: PaymentMethodMapper
) : ActivityResultContract<Unit, PaymentSelectionResult>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return paymentKit.createBindIntent()
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PaymentSelectionResult {
        // The result is taken only from the intent extras, never from resultCode. A card wins over
        // an error, and a null intent or one with neither extra yields Cancel.
        return parseMethod(intent) ?: parseError(intent) ?: PaymentSelectionResult.Cancel
    }

    private fun parseMethod(intent: Intent?): PaymentSelectionResult? {
        val boundCard = intent?.let { IntentCompat.getParcelableExtra(it, "DATA", BoundCard::class.java) }
        if (boundCard != null) {
            // Only the card id comes from the bound card; the payment system and bank are set to
            // their unknown values, with an empty string and null for the other fields.
            val paymentMethod: PlusPaymentMethod? = paymentMethodsMapper.toPlusPaymentMethod(PaymentMethod.Card(
                    CardId.b.a(boundCard.a()),
                    CardPaymentSystem.Unknown,
                    "",
                    BankName.UnknownBank,
                    null
                )
            )
            // A card the mapper cannot convert yields an Error with domain plus_internal and
            // reason mapping, not a cancel. Because this result is non-null, parseError is not
            // tried once a card was found.
            return paymentMethod?.let { PaymentSelectionResult.Success(it) }
                ?: PaymentSelectionResult.Error("Unsupported type of payment method", code = null, status = null, domain = "plus_internal", reason = "mapping")
        }

        return null
    }

    private fun parseError(intent: Intent?): PaymentSelectionResult.Error? {
        val error = intent?.let { IntentCompat.getParcelableExtra(it, "ERROR", PaymentKitError::class.java) }
        return if (error != null) {
            // The domain and reason strings are the names of the values returned by b() and e().
            PaymentSelectionResult.Error(
                message = error.message,
                code = error.a(),
                status = error.d(),
                domain = error.b().name,
                reason = error.e().name
            )
        } else {
            null
        }
    }
}
