package com.lanvivan.core.ui.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/** The toolbar's title in the action bar's title style. */
fun Toolbar.applyTitleStyle() {
    setTitleTextAppearance(context, androidx.appcompat.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title)
}

/** A small tooltip: light text on a dark rounded plate, 12dp by 8dp of padding. */
fun TextView.applyTooltipAppearance() {
    val density = resources.displayMetrics.density
    setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Small)
    setTextColor(Color.WHITE)
    background = GradientDrawable().apply {
        setColor(0xE6333333.toInt())
        cornerRadius = 8 * density
    }
    setPadding((12 * density).toInt(), (8 * density).toInt(), (12 * density).toInt(), (8 * density).toInt())
}
