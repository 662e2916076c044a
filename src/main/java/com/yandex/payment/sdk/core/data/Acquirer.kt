/*
 * Closed set of two acquirer constants with no data or behaviour.
 */
package com.yandex.payment.sdk.core.data

public enum class Acquirer {
    kassa,
    tinkoff,
}
