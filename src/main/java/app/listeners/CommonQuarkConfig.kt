/*
 * Immutable holder of shared app, platform, version and identity fields, compared by value.
 */
package app.listeners

import identity.Uuid
import device.DeviceId

data class CommonQuarkConfig(
    val appId: String,
    val platform: String,
    val appVersion: String,
    val quarkVersion: String,
    val uuid: Uuid,
    val deviceId: DeviceId,
)
