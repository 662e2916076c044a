package com.lanvivan.core.ui.utils

import android.content.res.ColorStateList
import android.widget.ProgressBar
import com.google.android.material.color.MaterialColors

/**
 * Tints the progress bar with the theme's accent colour, so a framework dialog's spinner matches
 * the app.
 */
fun ProgressBar.applyProgressTint() {
    val tint = ColorStateList.valueOf(MaterialColors.getColor(this, androidx.appcompat.R.attr.colorAccent))
    indeterminateTintList = tint
    progressTintList = tint
}
