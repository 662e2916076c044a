package com.lanvivan.common.android

import app.platform.DeviceInfo

/**
 * Switches of the screens that depend on the device rather than on the back-end's toggles.
 */
object FeatureToggles {

    /** Outlines the reader's controls for layout work: a developer's switch, off in this build. */
    fun isDebugLayoutEnabled(): Boolean = false

    /** E-ink screens get the simple reader settings: no brightness and only the default theme. */
    fun isSimpleMode(): Boolean = DeviceInfo.isOnyxDevice()

    /** E-ink screens have no use for the volume keys, brightness gesture, night mode or page animation. */
    val isEinkDevice: Boolean
        get() = DeviceInfo.isOnyxDevice()

    fun isOnyx(): Boolean = DeviceInfo.isOnyx()
}
