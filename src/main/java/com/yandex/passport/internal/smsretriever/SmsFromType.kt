/*
 * Lists two code sources, each paired with a fixed string in `from`.
 */
package com.yandex.passport.internal.smsretriever

internal enum class SmsFromType(val from: String) {
    SMS_RETRIEVER("sms_retriever"),
    OTP_WHATSAPP("otp_whatsapp")
}
