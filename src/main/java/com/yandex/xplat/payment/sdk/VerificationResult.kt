/*
 * Reads a verification outcome from the "verification" object nested in the response, with a
 * required status and four optional fields.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.decodeJSONItem

class VerificationResult(
    val status: String,
    val statusCode: String?,
    val threeDsUrl: String?,
    val authorizeRrn: String?,
    val authorizeRc: String?
) {
    companion object {
        fun parse(item: JSONItem): ExpressionWrapper<VerificationResult> {
            return decodeJSONItem(item, VerificationResultParser::apply)
        }

        private object VerificationResultParser {
            fun apply(json: JSONItem): VerificationResult {
                // Both the top level and its "verification" entry must be maps, and the fields are
                // read only from the inner one.
                val verification = json.requireMap().get("verification").requireMap()
                // The key "3ds_url" maps to threeDsUrl, while status_code, authorize_rrn and
                // authorize_rc fill the other nullable fields.
                return VerificationResult(
                    verification.getString("status"),
                    verification.tryGetString("status_code"),
                    verification.tryGetString("3ds_url"),
                    verification.tryGetString("authorize_rrn"),
                    verification.tryGetString("authorize_rc")
                )
            }
        }
    }
}
