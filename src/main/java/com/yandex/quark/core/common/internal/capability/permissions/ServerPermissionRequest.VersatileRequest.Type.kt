/*
 * Versatile request kinds: location, fine location and internet connection info.
 */
package com.yandex.quark.core.common.internal.capability.permissions

internal enum class Type {
    ALLOW_ACCESS_LOCATION,
    ALLOW_ACCESS_FINE_LOCATION,
    ALLOW_INTERNET_CONNECTION_INFO,
}
