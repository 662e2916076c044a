/*
 * Submits a purchase to the media billing backend and logs diagnostics according to the outcome.
 * submit builds a SubmitRequest from the payment parameters and purchase data and calls the API on
 * ioDispatcher. It maps the unwrapped response to a BelveRenSubmitResult and reports success,
 * failure or unknown status to SubscriptionsDiagnostic. It then returns the mapped result.
 */
package payment.submit

import app.closing.SubmitRequest
import app.pay.components.SubscriptionsDiagnostic
import app.pay.util.unwrap
import com.yandex.plus.pay.data.mb.ExternalMediaBillingApi
import com.yandex.plus.pay.internal.model.BelveRenSubmitResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import params.PaymentParams
import pay.mapping.SubmitResultMapper

internal class PaymentSubmitter(
    private val externalMediaBillingApi: ExternalMediaBillingApi,
    private val subscriptionsDiagnostic: SubscriptionsDiagnostic,
    private val json: Json,
    private val ioDispatcher: CoroutineDispatcher,
) : PaymentSubmitClient {

    /**
     * The mapper is created on the first submit and reused for later calls.
     */
    private val mapper by lazy { SubmitResultMapper() }

    override suspend fun submit(
        paymentParams: PaymentParams,
        packageName: String,
        productId: String,
        purchaseToken: String,
        developerPayload: String,
        purchaseMetadata: Map<String, String>
    ): BelveRenSubmitResult {
        // Arguments are positional. Both the product id from paymentParams and the productId
        // argument are sent, and purchaseMetadata is sent as a JSON object string, for example
        // {"k":"v"}.
        val request = SubmitRequest(
            paymentParams.paymentToken,
            packageName,
            paymentParams.productId,
            productId,
            purchaseToken,
            developerPayload,
            json.encodeToString(purchaseMetadata)
        )

        // Only the API call runs on ioDispatcher; mapping and reporting continue in the caller's
        // context. The unwrapped value supplies the requestId and data used below.
        val result = withContext(ioDispatcher) {
            externalMediaBillingApi.b(request).unwrap()
        }

        val submitResult = mapper.toSubmitResult(dto = result.data)

        when (submitResult.status) {
            BelveRenSubmitResult.Status.SUCCESS -> {
                reportSuccess(result.requestId, paymentParams, submitResult)
            }

            BelveRenSubmitResult.Status.FAIL -> {
                reportFailure(result.requestId, submitResult)
            }

            BelveRenSubmitResult.Status.UNKNOWN -> {
                reportUnknown(result.requestId, paymentParams, submitResult)
            }
        }

        return submitResult
    }

    private fun reportFailure(requestId: String, submitResult: BelveRenSubmitResult) {
        // A blank invoice id is sent as null, so diagnostics never receive an empty string for it.
        subscriptionsDiagnostic.reportSubmitFailure(
            requestId,
            null,
            submitResult.invoiceId.ifBlank { null }
        )
    }

    private fun reportSuccess(
        requestId: String,
        paymentParams: PaymentParams,
        submitResult: BelveRenSubmitResult
    ) {
        // Only a success without an invoice is reported
        if (submitResult.invoiceId.isBlank()) {
            subscriptionsDiagnostic.reportSuccessWithoutInvoice(
                requestId,
                paymentParams.paymentMethodIds.firstOrNull(),
                null
            )
        }
    }

    private fun reportUnknown(
        requestId: String,
        paymentParams: PaymentParams,
        submitResult: BelveRenSubmitResult
    ) {
        // The status is sent lowercased, so UNKNOWN is reported as "unknown".
        subscriptionsDiagnostic.reportUnknownStatus(
            requestId = requestId,
            invoiceId = null,
            paymentMethodId = paymentParams.paymentMethodIds.firstOrNull(),
            paymentStatus = submitResult.status.name.lowercase()
        )
    }
}
