/*
 * Decodes a payment response that may need a challenge: the status fields and member id come from
 * HttpResponse.parse, and the redirect URL, payment form URL, challenge info and QR id are read
 * from the same map.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

open class ChallengePaymentResponse(
    status: String,
    statusCode: String?,
    statusDesc: String?,
    val redirect3dsUrl: String?,
    val processingPaymentFormUrl: String?,
    memberId: String?,
    val challengeInfo: ChallengeInfo?,
    val qrcId: String?
) : HttpResponse(status, statusCode, statusDesc, memberId) {
    companion object Parser {
        fun parse(item: JSONItem) = JSONFormatter.decodeJSONItem(item) {
            val paymentResponse = HttpResponse.parse(it).getValue()
            val map = it.requireMap()
            // challenge_info is parsed only when it is a JSON map, so a missing or non-map value
            // leaves challengeInfo null instead of failing.
            val challengeInfo = map.get("challenge_info")?.takeIf { it.asMap() != null }?.let { ChallengeInfo.parse(it).getValue() }
            ChallengePaymentResponse(
                paymentResponse.status,
                paymentResponse.statusCode,
                paymentResponse.statusDesc,
                map.getString("redirect_3ds_url"),
                map.getString("processing_payment_form_url"),
                paymentResponse.memberId,
                challengeInfo,
                map.getString("qrc_id")
            )
        }
    }
}
