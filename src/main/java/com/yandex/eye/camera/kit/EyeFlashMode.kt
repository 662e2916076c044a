/*
 * Lists the flash settings a caller can pick: off, on, torch or automatic.
 */
package com.yandex.eye.camera.kit

enum class EyeFlashMode {
    OFF,
    ON,
    TORCH,
    AUTO
}
