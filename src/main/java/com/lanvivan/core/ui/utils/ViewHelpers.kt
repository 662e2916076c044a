package com.lanvivan.core.ui.utils

import android.content.res.Resources
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.doOnLayout

/**
 * Length of the fade used when a caller gives none.
 */
private const val DEFAULT_VISIBILITY_ANIMATION_MS = 200L

fun View.setVisibilityAnimatedWithDefaults(isVisible: Boolean) =
    setVisibilityAnimated(isVisible, DEFAULT_VISIBILITY_ANIMATION_MS)

fun View.setVisibleAnimated(isVisible: Boolean, duration: Long = DEFAULT_VISIBILITY_ANIMATION_MS) =
    setVisibilityAnimated(isVisible, duration)

fun View.animateVisibility(isVisible: Boolean, duration: Long = DEFAULT_VISIBILITY_ANIMATION_MS) =
    setVisibilityAnimated(isVisible, duration)

fun View.invisible() = setInvisible()

/**
 * Runs the action once the view is laid out: at once when it already is, else after its next
 * layout.
 */
fun View.onLayout(action: (View) -> Unit) = doOnLayout(action)

/**
 * Changes only the paddings given; paddingStart, when given, is set as the relative start padding.
 */
fun View.updatePaddings(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom,
    paddingStart: Int? = null,
) {
    if (paddingStart != null) {
        setPaddingRelative(paddingStart, top, paddingEnd, bottom)
    } else {
        setPadding(left, top, right, bottom)
    }
}

private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/**
 * Converts whole pixels of this screen to dp.
 */
fun Int.pxToDp(): Int = (this / density).toInt()

fun Float.pxToDp(): Float = this / density

@JvmName("pxToDpOf")
fun pxToDp(value: Float): Float = value / density

/**
 * Tints the view's background with the colour, keeping its shape; a view without a background
 * gets a plain one of that colour.
 */
fun View.applyBackgroundColor(@ColorInt color: Int) {
    val drawable = background
    if (drawable != null) {
        drawable.mutate().setTint(color)
    } else {
        setBackgroundColor(color)
    }
}

fun View.setBackgroundDrawableRes(@DrawableRes res: Int) = setBackgroundResource(res)

/**
 * Tints an image view's image, or any other view's background.
 */
fun View.applyTint(@ColorInt color: Int) {
    val tint = ColorStateList.valueOf(color)
    if (this is ImageView) imageTintList = tint else backgroundTintList = tint
}

/**
 * Tints the current background drawable; a view without one is left as it is.
 */
fun View.tintBackground(@ColorInt color: Int) {
    background?.mutate()?.setTint(color)
}

fun View.toggleVisibility(isVisible: Boolean) = setVisibleOrGone(isVisible)

fun View.setVisibleIf(condition: Boolean) = setVisibleOrGone(condition)

fun ViewGroup.clearChildren() = removeAllViews()

fun ViewGroup.addChild(view: View) = addView(view)

/**
 * Sets only the paddings given, keeping the others.
 */
fun View.setPadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom,
) = setPadding(left, top, right, bottom)

/**
 * Sets the relative start and end paddings, keeping top and bottom.
 */
fun View.setPadding(startPadding: Int = paddingStart, endPadding: Int = paddingEnd) =
    setPaddingRelative(startPadding, paddingTop, endPadding, paddingBottom)

fun View.visibleIf(condition: Boolean) = setVisibleOrGone(condition)
