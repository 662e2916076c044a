/*
 * Four camera rotations stored as signed degrees, with DEG_270 held as -90; add wraps the sum with
 * % 360 and maps the result back to a constant.
 */
package com.yandex.eye.core.params

enum class CameraOrientation(val degrees: Int) {
    DEG_0(0),
    DEG_90(90),
    DEG_180(180),
    DEG_270(-90);

    /**
     * Example: DEG_270.add(180) gives -90 + 180 = 90, so DEG_90; a step that is not a multiple of
     * 90 throws.
     */
    fun add(deg: Int): CameraOrientation {
        return when (val newdeg = (this.degrees + deg) % 360) {
            0 -> DEG_0
            90 -> DEG_90
            180 -> DEG_180
            -90 -> DEG_270
            270 -> DEG_270
            -270 -> DEG_90
            -180 -> DEG_180
            else -> throw IllegalArgumentException("Illegal resulting value")
        }
    }

    @get:JvmName("isLandscape")
    val isLandscape: Boolean
        get() = this == DEG_90 || this == DEG_270

    @get:JvmName("isPortait")
    val isPortrait: Boolean
        get() = this == DEG_0 || this == DEG_180
}
