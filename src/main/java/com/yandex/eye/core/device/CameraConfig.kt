package com.yandex.eye.core.device

import android.util.Range

/**
 * The override config of one camera: whether it is used, its flash, and the frame rates asked of
 * it; null where the config says nothing.
 */
data class CameraConfig(
    val isEnabled: Boolean? = null,
    val flashConfig: FlashConfig = FlashConfig(),
    val frameRateRange: Range<Int>? = null,
)
