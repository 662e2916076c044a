package com.lanvivan.core.ui.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.lanvivan.core.ui.R

/**
 * On an e-ink screen a selected text is shown inverted, light on dark; restoreColors puts back the
 * colours it had before.
 */
fun TextView.invertColorForEInkDevices() {
    if (getTag(R.id.eink_saved_colors) == null) setTag(R.id.eink_saved_colors, textColors to background)
    setTextColor(Color.WHITE)
    setBackgroundColor(Color.BLACK)
}

fun TextView.restoreColors() {
    @Suppress("UNCHECKED_CAST")
    val saved = getTag(R.id.eink_saved_colors) as? Pair<ColorStateList, Drawable?> ?: return
    setTextColor(saved.first)
    background = saved.second
    setTag(R.id.eink_saved_colors, null)
}
