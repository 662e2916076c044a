package com.yandex.xplat.payment.sdk

/**
 * Payment data holding the expiry month and two-digit year as typed.
 */
class ExpiryField(val month: String, val year: String) : PaymentDataFactory()
