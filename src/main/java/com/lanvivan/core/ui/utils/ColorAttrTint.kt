package com.lanvivan.core.ui.utils

import android.widget.ImageView
import androidx.annotation.AttrRes

/**
 * Tints the image with the colour the current theme gives to colorAttr.
 */
fun ImageView.setColorAttr(@AttrRes colorAttr: Int) {
    imageTintList = context.getThemeColorStateList(colorAttr)
}
