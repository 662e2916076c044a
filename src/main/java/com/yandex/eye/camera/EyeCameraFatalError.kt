package com.yandex.eye.camera

/**
 * Unrecoverable camera failures; after one of these the camera must be reopened rather than
 * retried.
 */
enum class EyeCameraFatalError {

    /** A general error occurred when open camera */
    OPEN_ERROR,

    /** Camera cannot open because of denied permission */
    PERMISSION_ERROR,

    /** Camera is not supported */
    NOT_SUPPORTED,

    /** Camera is already in use */
    CAMERA_IN_USE,

    /** The system-wide limit for number of open cameras in use */
    MAX_CAMERAS_IN_USE,

    /** The camera device could not be opened due to a device policy. */
    CAMERA_DISABLED,

    /** The camera device has encountered a fatal error */
    DEVICE_ERROR,

    /** The camera service has encountered a fatal error. */
    SERVICE_ERROR,

    /** The camera could not be configured. */
    CONFIGURE_ERROR,

    /** Something else happened */
    UNKNOWN
}
