/*
 * Creates a new GooglePayLauncher for every payment, using the activity and request code from the
 * injected ActivityProvider, and forwards the activity result back to it. The launcher field holds
 * the latest launcher between startGooglePay and onActivityResult, so a result only has an effect
 * after a payment has started on this instance. pay adapts the Base64 token string to
 * GooglePayToken and errors to PaymentKitError, while b returns the string as it is.
 */
package app.payments.googlepay

import android.content.Intent
import com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks
import com.yandex.payment.sdk.core.data.GooglePayData
import com.yandex.payment.sdk.core.data.GooglePayToken
import com.yandex.payment.sdk.core.data.OrderDetails
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.j_2
import com.yandex.payment.sdk.core.utils.u_2
import com.yandex.xplat.common.g1_2
import com.yandex.xplat.common.k
import com.yandex.xplat.common.k1_2
import com.yandex.xplat.payment.sdk.ExternalErrorKind
import com.yandex.xplat.payment.sdk.ExternalErrorTrigger
import com.yandex.xplat.payment.sdk.U0_2
import com.yandex.xplat.payment.sdk.f1_2
import javax.inject.Inject
import payment.flow.ActivityProvider
import payment.flow.ActivityResultListener

class GooglePayWrapper @Inject constructor(
    private val googlePayData: GooglePayData?,
    private val handler: ActivityProvider?,
    private val config: j_2,
    private val allowedCardNetworks: GooglePayAllowedCardNetworks
) : ActivityResultListener, f1_2 {
    /**
     * Cleared after each forwarded result, so a repeated or late result is dropped; starting
     * another payment before the first result arrives replaces it.
     */
    private var launcher: GooglePayLauncher? = null;

    private fun startGooglePay(orderDetails: OrderDetails): g1_2<String> {
        // A missing provider or activity fails at once through k with an internal_error U0_2,
        // before any launcher exists, so onActivityResult then has nothing to forward.
        val handler = this.handler ?: return k(
            U0_2(
                ExternalErrorKind.internal_error,
                ExternalErrorTrigger.internal_sdk,
                null,
                null,
                "No GooglePay handler"
            )
        )

        // The wrapper passes itself to getActivity.
        val activity = handler.getActivity(this) ?:
        return k(
            U0_2(
                ExternalErrorKind.internal_error,
                ExternalErrorTrigger.internal_sdk,
                null,
                null,
                "No GooglePay handler"
            )
        )

        val googlePay = GooglePayLauncher(
            activity,
            googlePayData,
            this.config,
            handler.requestCode(),
            allowedCardNetworks
        )
        launcher = googlePay
        return googlePay.startPayment(orderDetails)
    }

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        launcher?.handleActivityResult(resultCode, data)
        launcher = null
    }

    override fun b(orderDetails: OrderDetails): g1_2<String> {
        return startGooglePay(orderDetails)
    }

    fun pay(orderDetails: OrderDetails, completion: u_2<GooglePayToken, PaymentKitError>) {
        val tokenPromise = startGooglePay(orderDetails)
        // The first block wraps the success string in GooglePayToken, and the second converts the
        // error with PaymentKitError.g.d before completing.
        tokenPromise.a(
            { value:String -> completion.onSuccess(GooglePayToken(value)) },
            { err:k1_2 -> completion.a(PaymentKitError.g.d(err)) }
        )
    }
}
