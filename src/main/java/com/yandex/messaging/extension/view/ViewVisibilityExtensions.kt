package com.yandex.messaging.extension.view

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

/** Shows the view, or takes it out of the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Puts [drawable] (or nothing) at the text's start, keeping the other compound drawables; with
 * [withIntrinsicBounds] the drawable is sized to its intrinsic size, else its own bounds are kept.
 */
fun TextView.setStartDrawable(drawable: Drawable?, withIntrinsicBounds: Boolean = true) {
    val current = compoundDrawablesRelative
    if (withIntrinsicBounds) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, current[1], current[2], current[3])
    } else {
        setCompoundDrawablesRelative(drawable, current[1], current[2], current[3])
    }
}

/** As [setStartDrawable], at the text's end. */
fun TextView.setEndDrawable(drawable: Drawable?, withIntrinsicBounds: Boolean = true) {
    val current = compoundDrawablesRelative
    if (withIntrinsicBounds) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], drawable, current[3])
    } else {
        setCompoundDrawablesRelative(current[0], current[1], drawable, current[3])
    }
}
