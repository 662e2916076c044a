package com.yandex.passport.internal.sloth

/**
 * Connection kinds with the numeric codes ConnectionInfoProvider hands to the sign-in web page.
 */
internal enum class ConnectionType(val code: Int) {
    CONNECTION_UNDEFINED(0),
    CONNECTION_WIFI(1),
    CONNECTION_CELL(2),
    CONNECTION_ETHERNET(3),
    CONNECTION_BLUETOOTH(4),
    CONNECTION_WIFI_AWARE(5),
    CONNECTION_LOWPAN(6),
    CONNECTION_VPN(7),
}
