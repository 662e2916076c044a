package com.lanvivan.common.android

import android.content.res.ColorStateList
import androidx.annotation.ColorInt

/**
 * Single-colour state lists for tints.
 */
object ColorStateUtils {

    @JvmStatic
    fun colorStateList(@ColorInt color: Int): ColorStateList = ColorStateList.valueOf(color)

    @JvmStatic
    fun colorStateListOf(@ColorInt color: Int): ColorStateList = ColorStateList.valueOf(color)
}
