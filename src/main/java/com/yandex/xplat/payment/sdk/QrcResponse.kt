/*
 * Parses a QR code payment response from a JSON map, reading method, form_url and qrc_id as
 * required strings.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

internal open class QrcResponse(
    method: String,
    val formUrl: String,
    val qrcId: String
) : MethodRequest(method) {
    companion object {
        /**
         * method is handed to MethodRequest, while formUrl and qrcId stay on this class.
         */
        fun parse(item: JSONItem) = JSONFormatter.decodeJSONItem(item) {
            val json = it.requireMap()
            QrcResponse(
                method = json.getString("method"),
                formUrl = json.getString("form_url"),
                qrcId = json.getString("qrc_id"),
            )
        }
    }
}
