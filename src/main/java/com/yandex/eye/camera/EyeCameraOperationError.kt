package com.yandex.eye.camera

/**
 * Failures of a single camera operation; the camera itself may stay usable.
 */
enum class EyeCameraOperationError {

    UNKNOWN,

    STILL_CAPTURE_ERROR,

    VIDEO_RECORDING_ERROR,

    /** Auto exposure or auto focus failed */
    AE_AF_ERROR,

    /** Zoom could not be applied */
    ZOOM_ERROR,

    FLASH_ERROR,

    METERING_ERROR,

    /** Camera is not available */
    UNAVAILABLE
}
