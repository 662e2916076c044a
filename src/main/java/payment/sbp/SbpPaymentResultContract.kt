/*
 * Wraps the payment kit's SBP bind flow as an activity-result contract. createIntent asks
 * BindIntentProvider for a bind intent that carries the redirect URL. parseResult checks the
 * returned intent in a fixed order: a BoundSbpToken under "DATA" gives Success, otherwise a
 * PaymentKitError under "ERROR" gives Error, otherwise the result is Cancel. resultCode is not
 * read, so only the extras decide the outcome.
 */
package payment.sbp

import activityresult.ResultContract
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import app.payment.bind.BindIntentProvider
import app.paymentselect.PaymentSelectionResult
import com.yandex.payment.sdk.core.data.BoundSbpToken
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.plus.core.data.pay.PlusPaymentMethod

class SbpPaymentResultContract(
    private val paymentKit: BindIntentProvider,
    private val redirectUrl: String,
) : ResultContract<Unit, PaymentSelectionResult>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return paymentKit.createBindIntent(redirectUrl)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PaymentSelectionResult {
        return parseToken(intent)
            ?: parseError(intent)
            ?: PaymentSelectionResult.Cancel
    }

    private fun parseToken(intent: Intent?): PaymentSelectionResult? {
        // A null intent, or one without this extra, gives null. That null lets parseResult move on
        // to parseError.
        val token = intent?.let { IntentCompat.getParcelableExtra(it, "DATA", BoundSbpToken::class.java) }
        return token?.let {
            // The token's a() value becomes the SbpToken, and the second argument is always null
            // here.
            PaymentSelectionResult.Success(PlusPaymentMethod.SbpToken(it.a(), null))
        }
    }

    private fun parseError(intent: Intent?): PaymentSelectionResult.Error? {
        // If this is also null, parseResult falls through to Cancel.
        val error = intent?.let { IntentCompat.getParcelableExtra(it, "ERROR", PaymentKitError::class.java) }
        return error?.let {
            PaymentSelectionResult.Error(
                message = it.message,
                code = it.a(),
                status = it.d(),
                kind = it.b().name,
                trigger = it.e().name
            )
        }
    }
}
