package com.lanvivan.common.android

import android.view.View
import androidx.annotation.Px
import com.lanvivan.core.ui.utils.dp as uiDp

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.setVisible(isVisible: Boolean) = setVisibleOrGone(isVisible)

/** A value in dp as whole pixels of this screen, as the core UI utilities count it. */
@get:Px
val Int.dp: Int
    get() = uiDp

@Px
fun dp(value: Int): Int = value.uiDp

@get:Px
val Int.dpToPx: Int
    get() = uiDp

@Px
fun Int.dpToPx(): Int = uiDp
