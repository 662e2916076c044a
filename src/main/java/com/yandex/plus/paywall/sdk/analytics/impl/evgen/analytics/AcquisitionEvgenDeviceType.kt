/*
 * Three device kinds, each paired with the lowercase string kept as its event value.
 */
package com.yandex.plus.paywall.sdk.analytics.impl.evgen.analytics

internal enum class AcquisitionEvgenDeviceType(val eventValue: String) {
    Phone("phone"),
    Pad("pad"),
    Tv("tv")
}
