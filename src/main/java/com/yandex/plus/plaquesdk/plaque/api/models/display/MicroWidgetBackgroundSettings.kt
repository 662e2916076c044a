/*
 * Describes how a micro widget's background is painted: a fill (transparent, solid color, linear
 * or radial gradient, or a list of simple fills layered together), a rounded-rectangle shape with
 * a radius per corner, and whether a ripple is shown. Default is a transparent background with
 * square corners and no ripple.
 */
package com.yandex.plus.plaquesdk.plaque.api.models.display

import android.graphics.PointF
import com.yandex.plus.core.android.extensions.DimensionValue

data class MicroWidgetBackgroundSettings(
    val background: Background,
    val shape: Shape,
    val withRipple: Boolean,
) {

    /**
     * Combined accepts only SimpleBackground items, so a Combined can never be nested inside
     * another Combined.
     */
    sealed interface Background {
        data object Transparent : SimpleBackground
        data class Solid(val color: Int) : SimpleBackground
        data class Linear(
            override val colors: List<PositionColor>,
            val startPoint: PointF,
            val endPoint: PointF,
        ) : GradientBackground {
            companion object
        }
        data class Radial(
            override val colors: List<PositionColor>,
            val centralPoint: PointF,
        ) : GradientBackground
        data class Combined(val simpleBackgrounds: List<SimpleBackground>) : Background
        sealed interface SimpleBackground : Background
        /**
         * Linear and Radial both expose their color stops through colors, so code can read the
         * stops of either gradient kind the same way.
         */
        sealed interface GradientBackground : SimpleBackground {
            val colors: List<PositionColor>
        }
    }

    data class PositionColor(val color: Int, val position: Float)

    sealed interface Shape {
        data class RoundedRect(
            val leftTop: CornerRadius,
            val rightTop: CornerRadius,
            val rightBottom: CornerRadius,
            val leftBottom: CornerRadius,
        ) : Shape
    }

    /**
     * Fix carries a set dimension, while HalfHeight carries no value, so its radius can only be
     * worked out from the view height passed to createCornerRadii.
     */
    sealed interface CornerRadius {
        data class Fix(val value: DimensionValue) : CornerRadius
        data object HalfHeight : CornerRadius
    }

    companion object {

        private val RoundedShapeBackground = Shape.RoundedRect(
            leftTop = CornerRadius.HalfHeight,
            rightTop = CornerRadius.HalfHeight,
            rightBottom = CornerRadius.HalfHeight,
            leftBottom = CornerRadius.HalfHeight,
        )

        /**
         * Zero-dp radii on all four corners give square corners; Default uses this shape.
         */
        private val NoRoundedShapeBackground = Shape.RoundedRect(
            leftTop = CornerRadius.Fix(DimensionValue.Dp(0)),
            rightTop = CornerRadius.Fix(DimensionValue.Dp(0)),
            rightBottom = CornerRadius.Fix(DimensionValue.Dp(0)),
            leftBottom = CornerRadius.Fix(DimensionValue.Dp(0)),
        )

        val Default = MicroWidgetBackgroundSettings(
            background = Background.Transparent,
            shape = NoRoundedShapeBackground,
            withRipple = false,
        )
    }
}
