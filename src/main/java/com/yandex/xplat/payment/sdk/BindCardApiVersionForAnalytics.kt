/*
 * Lists bind-card API versions for analytics; toString returns the value string.
 */
package com.yandex.xplat.payment.sdk

enum class BindCardApiVersionForAnalytics(val value: String) {
    v1("v1"), v2("v2");

    override fun toString() = value
}
