package com.yandex.eye.core.device

/**
 * A device's override config: whether the editor is on, and the configs of its front and back
 * cameras.
 */
data class DeviceConfig(
    val isEnabledEditor: Boolean? = null,
    val frontCameraConfig: CameraConfig = CameraConfig(),
    val backCameraConfig: CameraConfig = CameraConfig(),
)
