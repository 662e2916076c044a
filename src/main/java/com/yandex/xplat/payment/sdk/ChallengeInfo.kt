/*
 * Decodes a challenge description from a JSON map into a ChallengeInfo, with decoding wrapped in
 * an ExpressionWrapper by decodeJSONItem.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.decodeJSONItem

public class ChallengeInfo(
    public val method: ChallengeMethod,
    public val status: String,
    public val verificationId: String,
    public val currency: String,
    public val authorizeAmountFormat: String?,
    public val maskedPhone: String?,
    public val denyResendUntil: String?
) {
    companion object Companion {
        fun parse(item: JSONItem): ExpressionWrapper<ChallengeInfo> {
            // The keys method, status, authorize_currency and verification_id are read as required
            // strings, while deny_resend_until, authorize_amount_format and masked_phone_for_sms
            // use tryGetString and may come back null.
            return decodeJSONItem(item) { json ->
                val map = json.requireMap()
                // The raw method string is turned into a ChallengeMethod by ChallengeMethodParser
                // before the object is built.
                val method = ChallengeMethodParser.parse(map.getString("method"))
                val status = map.getString("status")
                // JSON key names differ from property names: authorize_currency fills currency and
                // masked_phone_for_sms fills maskedPhone.
                val currency = map.getString("authorize_currency")
                val verificationId = map.getString("verification_id")
                val denyResendUntil = map.tryGetString("deny_resend_until")
                val authorizeAmountFormat = map.tryGetString("authorize_amount_format")
                val maskedPhone = map.tryGetString("masked_phone_for_sms")
                ChallengeInfo(
                    method = method,
                    status = status,
                    verificationId = verificationId,
                    currency = currency,
                    authorizeAmountFormat = authorizeAmountFormat,
                    maskedPhone = maskedPhone,
                    denyResendUntil = denyResendUntil
                )
            }
        }
    }
}
