/*
 * Wraps a single token string as a PaymentDataFactory subtype.
 */
package com.yandex.xplat.payment.sdk

class TokenValue(val value: String) : PaymentDataFactory()
