package com.lanvivan.core.ui.compose.utils.onyx

import app.platform.DeviceInfo

/**
 * True on an e-ink (Onyx) device, or when the Onyx look is simulated in the settings.
 */
fun isOnyxDevice(): Boolean = DeviceInfo.isOnyxDevice()
