package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

/**
 * The page reports that a device was unbound; the value names it.
 */
@Serializable
data class DeviceUnbindedData(
    val value: String,
)
