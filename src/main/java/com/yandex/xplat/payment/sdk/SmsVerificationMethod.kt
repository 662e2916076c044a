/*
 * Models a method request for SMS verification and decodes it from a JSON map.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.decodeJSONItem

internal open class SmsVerificationMethod(method: String,
                                          val verificationId: String,
                                          val maskedPhoneForSms: String?,
                                          val denyResendUntil: String?,
                                          private val bindingId: String) : MethodRequest(method) {

    companion object {
        fun parse(item: JSONItem): ExpressionWrapper<SmsVerificationMethod> = decodeJSONItem(item) {
            val jsonObject = it.requireMap()
            // method, verification_id and binding_id are read with getString. masked_phone_for_sms
            // and deny_resend_until are read with tryGetString, which suits their nullable
            // constructor parameters. The method value goes to the MethodRequest base class.
            SmsVerificationMethod(jsonObject.getString("method"),
                jsonObject.getString("verification_id"),
                jsonObject.tryGetString("masked_phone_for_sms"),
                jsonObject.tryGetString("deny_resend_until"),
                jsonObject.getString("binding_id"))
        }
    }
}
