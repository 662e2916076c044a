/*
 * Turns PlusColor values into Android drawables with rounded corners, and tints drawable resources
 * with a colour's first value. A solid colour becomes a ColorDrawable. A gradient list becomes one
 * drawable, each gradient being mapped to a linear or radial gradient drawable and the results
 * combined with toGradientsSet. A null colour falls back to a plain fallback colour, which gets
 * the same corner rounding.
 */
package ui.colors

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.support.roundDrawableCorners
import com.yandex.plus.core.data.common.PlusColor
import com.yandex.plus.core.data.common.PlusGradient
import com.yandex.plus.core.gradient.api.LinearGradientDrawable
import com.yandex.plus.core.gradient.api.PlusDrawable
import com.yandex.plus.core.gradient.api.RadialGradientDrawable
import com.yandex.plus.core.gradient.api.toGradientsSet

private fun createColorDrawable(@ColorInt colorInt: Int): ColorDrawable {
    return ColorDrawable(colorInt)
}

/**
 * Uses one radius for all four corners, for example radius 8f gives 8f on every corner.
 */
internal fun PlusColor.createUniformDrawable(radius: Float): Drawable {
    return createDrawable(radius, radius, radius, radius)
}

internal fun PlusColor.createDrawable(
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float,
): Drawable {
    // The when covers both PlusColor subtypes, so every colour yields a drawable before the
    // corners are rounded.
    val drawable = when (this) {
        is PlusColor.Color -> createColorDrawable(color)
        is PlusColor.Gradient -> gradients.toGradientDrawable()
    }

    return drawable.roundDrawableCorners(
        topLeft = topLeft,
        topRight = topRight,
        bottomRight = bottomRight,
        bottomLeft = bottomLeft,
    )
}

internal fun createUniformDrawableWithFallback(
    plusColor: PlusColor?,
    radius: Float,
    @ColorInt fallbackColor: Int,
): Drawable {
    return createDrawableWithFallback(plusColor, fallbackColor, radius, radius, radius, radius)
}

/**
 * The corner radii default to 0f, so a call with only a colour and a fallback gives square
 * corners.
 */
internal fun createDrawableWithFallback(
    plusColor: PlusColor?,
    @ColorInt fallbackColor: Int,
    topLeft: Float = 0f,
    topRight: Float = 0f,
    bottomRight: Float = 0f,
    bottomLeft: Float = 0f,
): Drawable {
    return if (plusColor != null) {
        plusColor.createDrawable(
            topLeft = topLeft,
            topRight = topRight,
            bottomRight = bottomRight,
            bottomLeft = bottomLeft,
        )
    } else {
        // A null plusColor still yields a drawable, built from fallbackColor with the same
        // corners.
        createColorDrawable(fallbackColor).roundDrawableCorners(
            topLeft = topLeft,
            topRight = topRight,
            bottomRight = bottomRight,
            bottomLeft = bottomLeft,
        )
    }
}

/**
 * The angle, locations and pair coordinates are converted from Double to Float, which is the form
 * the gradient drawables take.
 */
private fun PlusGradient.toPlusDrawable(): PlusDrawable {
    return when (this) {
        is PlusGradient.Linear -> LinearGradientDrawable(
            angle.toFloat(),
            colors,
            locations.toFloatList(),
        )
        is PlusGradient.Radial -> RadialGradientDrawable(
            relativeCenter.toPointF(),
            relativeRadius.toPointF(),
            colors,
            locations.toFloatList(),
        )
    }
}

/**
 * Each gradient in the list becomes its own drawable, keeping list order, before they are
 * combined.
 */
internal fun List<PlusGradient>.toGradientDrawable(): PlusDrawable {
    return map { plusGradient ->
        plusGradient.toPlusDrawable()
    }.toGradientsSet()
}

internal fun PlusColor.createTintedResourceDrawable(
    context: Context,
    @DrawableRes resId: Int,
): Drawable? {
    // mutate() keeps the tint below from spreading to other drawables loaded from the same
    // resource.
    val drawable = ContextCompat.getDrawable(context, resId)?.mutate()

    if (drawable != null) {
        // A gradient is tinted with one colour only, the first colour of its first gradient.
        DrawableCompat.setTint(drawable, firstColorInt(this))
        return drawable
    } else {
        return null
    }
}

private fun List<Double>.toFloatList(): List<Float> {
    return map { it.toFloat() }
}

private fun Pair<Double, Double>.toPointF(): PointF {
    return PointF(first.toFloat(), second.toFloat())
}

/**
 * A null colour gives 0, which is fully transparent. A gradient with an empty gradient list or an
 * empty colour list throws NoSuchElementException from first().
 */
@ColorInt
internal fun firstColorInt(plusColor: PlusColor?): Int {
    return when (plusColor) {
        is PlusColor.Color -> plusColor.color
        is PlusColor.Gradient -> plusColor.gradients.first().colors.first()
        else -> 0
    }
}
