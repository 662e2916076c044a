/*
 * Immutable record of one connectivity reading built by ConnectionInfoProvider.
 */
package com.yandex.passport.internal.sloth

internal data class ConnectionSnapshot(
    val code: Int,
    val isVpn: Boolean,
    val baseTransport: BaseTransport,
    val networkHandle: Long?,
)
