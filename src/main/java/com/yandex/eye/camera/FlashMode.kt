package com.yandex.eye.camera

/**
 * How the flash behaves during capture.
 */
enum class FlashMode {
    OFF,
    ON,
    /** Flash stays on continuously */
    TORCH,
    /** Let camera choose between [OFF] and [ON] */
    AUTO
}
