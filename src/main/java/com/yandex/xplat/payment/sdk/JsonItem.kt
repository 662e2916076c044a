/*
 * Wraps a raw string value as a PaymentDataFactory with no added behaviour.
 */
package com.yandex.xplat.payment.sdk

open class JsonItem(val value: String) : PaymentDataFactory() {
}
