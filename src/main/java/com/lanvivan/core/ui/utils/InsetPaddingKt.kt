package com.lanvivan.core.ui.utils

import android.view.View
import androidx.core.graphics.Insets

/**
 * Sets the view's padding to the given insets, side by side.
 */
fun View.applyPadding(insets: Insets) {
    setPadding(insets.left, insets.top, insets.right, insets.bottom)
}

/**
 * Sets the view's margins to the given insets, side by side.
 */
fun View.applyMargin(insets: Insets) = setMarginsFromInsets(insets)
