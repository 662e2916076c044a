/*
 * Lists device orientations with their rotation in degrees; DEG_270 stores -90, so degrees is a
 * signed angle, not 0 to 270.
 */
package com.yandex.eye.camera.kit

enum class EyeOrientation(val degrees: Int) {
    DEG_0(0),
    DEG_90(90),
    DEG_180(180),
    DEG_270(-90);

    fun isLandscape() = this == DEG_90 || this == DEG_270
    fun isPortait() = this == DEG_0 || this == DEG_180
}
