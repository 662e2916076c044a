package com.lanvivan.feature.reader2.utils

import android.view.WindowManager

/**
 * Keeps the last known display rotation (a Surface.ROTATION_* value) and the listeners that
 * OrientationListener tells of each change, as (previous, new).
 */
class RotationManager {

    val listeners = mutableListOf<(Int, Int) -> Unit>()

    private var rotation: Int? = null

    /**
     * Null while the window manager has no default display.
     */
    @Suppress("DEPRECATION")
    fun resolveRotation(windowManager: WindowManager): Int? = windowManager.defaultDisplay?.rotation

    fun previousRotation(): Int? = rotation

    fun setRotation(rotation: Int?) {
        this.rotation = rotation
    }
}
