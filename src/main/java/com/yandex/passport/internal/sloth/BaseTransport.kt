/*
 * Physical transport of the active network, as seen by ConnectionInfoProvider.
 */
package com.yandex.passport.internal.sloth

internal enum class BaseTransport {
    WIFI,
    CELLULAR,
    ETHERNET,
    BLUETOOTH,
    WIFI_AWARE,
    LOWPAN,
    UNDEFINED,
}
