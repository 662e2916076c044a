package billing.operation

import com.yandex.plus.pay.inapp.google.common.internal.operation.BelveRenGoogleBillingResponse

internal data class BillingOperationResult(
    val data: Any?,
    val response: BelveRenGoogleBillingResponse
) {
    /**
     * The string keeps the name BelveRenGoogleBillingOperationResult rather than this class's name.
     */
    override fun toString(): String =
        "BelveRenGoogleBillingOperationResult(data=$data, response=$response)"
}
