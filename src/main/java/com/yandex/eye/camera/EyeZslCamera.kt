/*
 * Holds only a nested enum choosing preview or photo ZSL mode.
 */
package com.yandex.eye.camera

interface EyeZslCamera {

    enum class ZSLMode {
        PREVIEW,
        PHOTO
    }
}
