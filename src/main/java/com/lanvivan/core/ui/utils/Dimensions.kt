package com.lanvivan.core.ui.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.Px
import kotlin.math.roundToInt

private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/**
 * Converts a value in dp to whole pixels of this screen.
 */
@get:Px
val Int.dp: Int
    get() = (this * density).roundToInt()

@Px
fun Int.dp(): Int = dp

/**
 * Converts a value in pixels to whole dp of this screen.
 */
val Int.toDp: Int
    get() = (this / density).roundToInt()

@get:Px
val Int.toPx: Int
    get() = dp

/**
 * Screen pixels as the CSS pixels (dp) a web page lays out in.
 */
val Int.px: Float
    get() = this / density

@Px
@JvmName("dpOf")
fun dp(value: Int): Int = value.dp

fun dp(value: Float): Float = value * density

@get:Px
val Int.dpToPx: Int
    get() = dp

@Px
fun Int.dpToPx(): Int = dp

@Px
@JvmName("dpToPxOf")
fun dpToPx(value: Int): Int = value.dp

fun dpToPx(value: Float): Float = value * density

@Px
fun Context.dimenPx(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

@Px
fun View.dimenPx(@DimenRes resId: Int): Int = context.dimenPx(resId)

@Px
@JvmName("dimenPxOf")
fun dimenPx(context: Context, @DimenRes resId: Int): Int = context.dimenPx(resId)

/**
 * Sets the given paddings and keeps the others as they are.
 */
fun View.setPaddings(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom,
) {
    setPadding(left, top, right, bottom)
}

/**
 * Sets the relative paddings from dimension resource ids.
 */
fun View.setPaddingsRelative(
    @DimenRes start: Int,
    @DimenRes top: Int,
    @DimenRes end: Int,
    @DimenRes bottom: Int,
) {
    setPaddingRelative(dimenPx(start), dimenPx(top), dimenPx(end), dimenPx(bottom))
}

@JvmName("setPaddingsOf")
fun setPaddings(view: View, left: Int, top: Int, right: Int, bottom: Int) {
    view.setPadding(left, top, right, bottom)
}

object DimensionUtils {
    @JvmStatic
    @Px
    fun dpToPx(value: Int): Int = value.dp

    @JvmStatic
    @Px
    fun dp(value: Int): Int = value.dp

    /**
     * A stroke width given in dp, in pixels.
     */
    @JvmStatic
    @Px
    fun width(value: Int): Int = value.dp

    @JvmStatic
    fun toDp(@Px value: Int): Int = (value / density).roundToInt()

    @JvmStatic
    fun toPx(value: Float): Float = value * density
}
