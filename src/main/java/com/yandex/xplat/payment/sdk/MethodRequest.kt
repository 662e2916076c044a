/*
 * Wraps a single method name string.
 */
package com.yandex.xplat.payment.sdk

open class MethodRequest(val method: String)
