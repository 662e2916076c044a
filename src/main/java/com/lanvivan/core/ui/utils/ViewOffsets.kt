package com.lanvivan.core.ui.utils

import android.view.View

/**
 * Shifts the view down by [titlePaddingBottom] pixels from where its layout puts it; a negative
 * value lifts it (a bottom bar's icon raised above its title).
 */
fun View.setOffsets(titlePaddingBottom: Int) {
    translationY = titlePaddingBottom.toFloat()
}
