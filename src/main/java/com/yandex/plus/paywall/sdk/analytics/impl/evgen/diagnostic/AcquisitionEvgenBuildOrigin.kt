/*
 * Three build origins, each paired with the snake_case string kept as its event value.
 */
package com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic

internal enum class AcquisitionEvgenBuildOrigin(val eventValue: String) {
    Store("store"),
    TestService("test_service"),
    Fake("fake")
}
