package device

/**
 * The device id the assistant SDK is configured with, written from its callers (QuarkConfig).
 */
data class DeviceId(val value: String)
