package com.yandex.xplat.payment.sdk

/**
 * Which side raised a payment error: the SDK itself, the mobile backend, the card processing
 * (diehard), the fast payment system (nspk) or the sign-in service.
 */
enum class ExternalErrorTrigger {
    internal_sdk,
    mobile_backend,
    diehard,
    nspk,
    passport,
}
