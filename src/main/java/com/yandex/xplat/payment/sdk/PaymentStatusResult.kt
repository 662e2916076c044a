/*
 * Payment status decoded from a JSON object. The "status" key is read with getString, while
 * "status_code" and "status_desc" use tryGetString, so those two may be null.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

/**
 * Object containing payment status.
 *
 * @property status payment status.
 * @property statusCode status code.
 * @property statusDesc status description.
 */
open class PaymentStatusResult(val status: String, val statusCode: String?, val statusDesc: String?) {
    companion object {
        fun parse(item: JSONItem): ExpressionWrapper<PaymentStatusResult> {
            // The map-reading logic lives in StatusParser, and JSONFormatter.decodeJSONItem wraps
            // its result into an ExpressionWrapper.
            return JSONFormatter.decodeJSONItem(item, StatusParser::parse)
        }

        private object StatusParser {
            fun parse(json: JSONItem): PaymentStatusResult {
                val map = json.requireMap();
                val status = map.getString("status");
                val statusCode = map.tryGetString("status_code");
                val statusDesc = map.tryGetString("status_desc");
                return PaymentStatusResult(status, statusCode, statusDesc);
            }
        }
    }
}
