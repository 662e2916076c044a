/*
 * Analytics value whose toString gives the lowercase string, such as "sdk_dialog".
 */
package com.yandex.xplat.payment.sdk

enum class InstanceTypeForAnalytics(val value: String) {
    SDK_DIALOG("sdk_dialog"),
    CORE("core");

    override fun toString(): String {
        return this.value
    }
}
