/*
 * Models a payment method that needs a binding, carrying a verification id, authorize currency, an
 * optional amount format and a binding id. It is built only from JSON through the companion's
 * fromJson, and its getters expose the verification and authorize fields.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

open class BindingPaymentMethod(method: String,
                           private val verificationId: String,
                           private val authorizeCurrency: String,
                           private val authorizeAmountFormat: String?,
                           private val bindingId: String) : MethodRequest(method) {

    fun getAuthorizeAmountFormat(): String? {
        return authorizeAmountFormat
    }

    fun getAuthorizeCurrency(): String {
        return authorizeCurrency
    }

    fun getVerificationId(): String {
        return verificationId
    }

    companion object {
        fun fromJson(item: JSONItem): ExpressionWrapper<BindingPaymentMethod> {
            // The item must be a map. getString reads the four mandatory keys and tryGetString
            // reads authorize_amount_format, so that is the only field that may be null.
            // JSONFormatter.decodeJSONItem wraps the result in an ExpressionWrapper.
            return JSONFormatter.decodeJSONItem(item) { json -> json.requireMap().let {
                BindingPaymentMethod(
                    it.getString("method"),
                    it.getString("verification_id"),
                    it.getString("authorize_currency"),
                    it.tryGetString("authorize_amount_format"),
                    it.getString("binding_id")
                )
            } }
        }
    }
}
