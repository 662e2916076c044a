/*
 * The view side of video mode, covering shutter button state and enablement, and recording
 * progress measured against the maximum duration.
 */
package com.yandex.eye.camera.kit.ui.video

import cameramode.CameraModeView

internal interface VideoCameraModeView : CameraModeView {

    fun setShutterState(shutterState: ShutterState, enabled: Boolean)

    fun updateProgress(duration: Long, maxDuration: Long)

    enum class ShutterState {
        UNKNOWN,
        DEFAULT,
        RECORDING,
        STOPPED
    }
}
