package com.yandex.xplat.payment.sdk

// Written from its callers (AnalyticsReporter, PaymentKitSession): the session values that
// are added to every analytics event.
interface Reporter {
    fun setAcquirer(acquirer: Acquirer?)

    fun setServiceToken(value: String)

    fun setPurchaseToken(value: String)

    fun setPrice(total: String, subtotal: String?, currency: String)

    fun setUid(uid: String?)

    fun setInstance(id: String, type: InstanceTypeForAnalytics)

    fun setPaymentMethod(value: String)

    fun setOrderId(value: String)

    fun setMerchantId(value: String)

    fun setSessionId(value: String)
}
