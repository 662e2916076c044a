package com.yandex.eye.core.device

/**
 * What a device's flash may do, as its override config says; null where the config says nothing.
 */
data class FlashConfig(
    val isFlashEnabled: Boolean? = null,
    val isAutoFlashEnabled: Boolean? = null,
)
