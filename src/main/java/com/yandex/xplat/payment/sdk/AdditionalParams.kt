package com.yandex.xplat.payment.sdk

/**
 * Key-value parameters added to every request or analytics event of a payment session.
 */
interface AdditionalParams {
    fun get(): MutableMap<String, String>

    fun put(key: String, value: String)
}
