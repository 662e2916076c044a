package com.yandex.xplat.payment.sdk

/**
 * Payment data holding the card number as typed.
 */
class CardBinField(val value: String) : PaymentDataFactory()
