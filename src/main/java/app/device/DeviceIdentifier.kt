package app.device

/**
 * Device identifier data class.
 */
data class DeviceIdentifier(
    val metricaUuid: String,
    val metricaDeviceId: String,
)
