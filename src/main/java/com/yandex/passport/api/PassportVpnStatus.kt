package com.yandex.passport.api

/**
 * Whether the SDK lets the host work over the current connection: a blocked status means the
 * host should show the VPN blocker.
 */
enum class PassportVpnStatus {
    Allowed,
    Blocked,
}
