package com.lanvivan.core.ui.utils

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Shows the view when isVisible holds, else takes it out of the layout.
 */
fun View.show(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

@JvmName("showView")
fun show(view: View) = view.show()

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/**
 * Takes the view out of the layout, as gone does.
 */
fun View.hide() {
    visibility = View.GONE
}

@JvmName("hideView")
fun hide(view: View) = view.hide()

fun View.gone() {
    visibility = View.GONE
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
