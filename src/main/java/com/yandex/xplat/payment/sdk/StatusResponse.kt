/*
 * Decodes a status response from a JSON map. status is read with getString, and code, message and
 * message_code with tryGetString, so those three may be null.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

open class StatusResponse(
    val status: String,
    private val code: String?,
    private val message: String?,
    val messageCode: String?
) {
    companion object {
        /**
         * This is a shared mutable companion value, so assigning it changes it for every reader.
         */
        var defaultStatus: String = "warning"

        fun parse(item: JSONItem): ExpressionWrapper<StatusResponse> =
            JSONFormatter.decodeJSONItem(item) {
                val map = it.requireMap()
                val status = map.getString("status")
                val code = map.tryGetString("code")
                val message = map.tryGetString("message")
                val messageCode = map.tryGetString("message_code")

                StatusResponse(status, code, message, messageCode)
            }
    }
}
