/*
 * A PaymentDataFactory that carries one string value.
 */
package com.yandex.xplat.payment.sdk

open class TagValue(val value: String) : PaymentDataFactory()
