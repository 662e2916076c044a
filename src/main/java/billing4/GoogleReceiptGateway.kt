/*
 * Implements PaymentRequester by handing every argument to PaymentSubmitClient.
 */
package billing4

import inapp.PaymentParams
import payment.submit.PaymentSubmitClient

internal class GoogleReceiptGateway(
    private val googleReceiptRepository: PaymentSubmitClient,
) : PaymentRequester {
    override suspend fun requestPayment(
        paymentParams: PaymentParams,
        url: String,
        paymentExtras: String,
        paymentFlags: String,
        paymentSource: String,
        headers: Map<String, String>
    ): ReceiptResult<*> {
        // Parameters are renamed on the way: paymentExtras becomes additionalToken, paymentFlags
        // becomes headersOfAuthToken and paymentSource becomes errorKind. The client's result is
        // returned unchanged.
        return googleReceiptRepository.requestPayment(
            paymentParams = paymentParams,
            url = url,
            additionalToken = paymentExtras,
            headersOfAuthToken = paymentFlags,
            errorKind = paymentSource,
            paymentApiHeaders = headers
        )
    }
}
