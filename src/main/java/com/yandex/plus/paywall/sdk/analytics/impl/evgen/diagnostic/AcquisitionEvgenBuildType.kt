/*
 * Debug and release build types, each paired with its lowercase event value string.
 */
package com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic

internal enum class AcquisitionEvgenBuildType(val eventValue: String) {
    Debug("debug"),
    Release("release")
}
