/*
 * Helpers for drawing, building and restyling Drawables: scaled or rotated drawing on a Canvas,
 * gradient and ripple creation, and mutated copies with alpha, theme or tint applied.
 */
package app.platform2

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources

fun Drawable.drawWithScaleAndRotation(canvas: Canvas, scale: Float = 1f, rotation: Float = 0f) {
    // Saving here and calling restoreToCount at the end undoes the scale and rotation, so later
    // drawing on the canvas is unaffected.
    val count = canvas.save()
    // Both transforms pivot on the exact centre of the drawable's bounds. Identity values skip the
    // call.
    if (scale != 1f) {
        canvas.scale(
            scale,
            scale,
            bounds.exactCenterX(),
            bounds.exactCenterY()
        )
    }
    if (rotation != 0f) {
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY())
    }
    draw(canvas)
    canvas.restoreToCount(count)
}

fun Drawable.drawWithScale(canvas: Canvas, scale: Float) {
    drawWithScaleAndRotation(canvas, scale)
}

/**
 * requireNotNull throws IllegalArgumentException when the drawable resource cannot be loaded.
 */
fun View.requireDrawable(resId: Int): Drawable = requireNotNull(
    AppCompatResources.getDrawable(context, resId)
)

fun createGradient(
    direction: GradientDrawable.Orientation,
    vararg colors: Int
): GradientDrawable = GradientDrawable().apply {
    orientation = direction
    shape = GradientDrawable.RECTANGLE
    // For example, one opaque red yields a gradient from red to fully transparent red. Two or more
    // colors are used as given, in order.
    if (colors.size == 1) {
        // Add the same color but zero alpha for gradient
        this.colors = colors + ColorUtils.colorWithAlpha(colors[0], 0)
    } else {
        this.colors = colors
    }
}

fun createLeftRightGradient(vararg colors: Int) =
    createGradient(GradientDrawable.Orientation.LEFT_RIGHT, *colors)

fun createBottomTopGradient(vararg colors: Int) =
    createGradient(GradientDrawable.Orientation.BOTTOM_TOP, *colors)

fun createRipple(color: Int): RippleDrawable {
    // Null content leaves nothing under the ripple. The white ColorDrawable serves only as the
    // mask that bounds where the ripple shows.
    return RippleDrawable(ColorStateList.valueOf(color), null, ColorDrawable(Color.WHITE))
}

fun Drawable.withAlpha(alpha: Float): Drawable =
    mutate().apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        // A fraction of 0.5 becomes (0.5 * 255).toInt() = 127.
        setAlpha((alpha * 255).toInt())
    }

fun Drawable.withTheme(theme: Resources.Theme): Drawable =
    mutate().apply {
        applyTheme(theme)
    }

fun Drawable.withTint(color: Int): Drawable =
    mutate().apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        // SRC_ATOP paints the color only over the drawable's existing pixels, which keeps its
        // shape.
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
