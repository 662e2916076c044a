/*
 * Holds a decoded payment-details reply: status, code, details and requestId go to the
 * HttpResponse base, and the payment-specific fields stay here. parse reads the shared part
 * through HttpResponse.parse and the rest from the same JSON map, all inside decodeJSONItem.
 */
package com.yandex.xplat.payment.sdk

open class PaymentDetailsResponse(
    status: kotlin.String,
    code: kotlin.String?,
    details: kotlin.String?,
    val paymentMethodId: kotlin.String,
    val rrn: kotlin.String?,
    val redirect3dsUrl: kotlin.String?,
    requestId: kotlin.String?,
    val memberId: kotlin.String?,
    val bindingResult: kotlin.String?,
    val processingPaymentFormUrl: kotlin.String?,
    val qrcId: kotlin.String?
) : HttpResponse(status, code, details, requestId) {
    
    companion object {
    
        fun parse(item: com.yandex.xplat.common.JSONItem): com.yandex.xplat.common.ExpressionWrapper<com.yandex.xplat.payment.sdk.PaymentDetailsResponse> {
            return com.yandex.xplat.common.JSONFormatter.decodeJSONItem(item) { json ->
                var resp = com.yandex.xplat.payment.sdk.HttpResponse.parse(json).tryGetValue()
                var map = json.requireMap()
                // Read with getString, unlike the tryGetString reads below, which fill nullable
                // fields.
                var paymentMethodId = map.getString("payment_method_full")
                var redirect3dsUrl = map.tryGetString("redirect_3ds_url")
                var rrn = map.tryGetString("rrn")
                var memberId = map.tryGetString("member_id")
                var bindingResult = map.tryGetString("binding_result")
                // The key processing_payment_form_url fills processingPaymentFormUrl.
                var ppu = map.tryGetString("processing_payment_form_url")
                var qrcId = map.tryGetString("qrc_id")
                // Arguments follow the constructor order, where rrn comes before redirect3dsUrl
                // although they were read the other way round. Swapping these same-typed arguments
                // would compile and silently mix up the fields.
                com.yandex.xplat.payment.sdk.PaymentDetailsResponse(
                    resp.status,
                    resp.code,
                    resp.details,
                    paymentMethodId,
                    rrn,
                    redirect3dsUrl,
                    resp.requestId,
                    memberId,
                    bindingResult,
                    ppu,
                    qrcId
                )
            }
        }
    }
}
