/*
 * Merges several controller interfaces, adding reset and a four-value State enum.
 */
package com.yandex.eye.camera.kit

interface EyeCameraController : CameraController, CameraController2, FlashController, ZoomController, FocusController, CaptureController {

    fun reset()

    enum class State {
        OPENED,
        OPENING,
        CLOSED,
        ERROR
    }
}
