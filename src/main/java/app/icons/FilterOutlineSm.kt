/*
 * Builds a 16 by 16 dp icon of two horizontal tracks, each with a hollow rounded knob, and serves
 * it through an extension property on Defaults. The first read assembles the ImageVector from one
 * filled path and stores it in the file-private cachedIcon, and later reads return that same
 * object. The path holds four closed contours, an outer and an inner outline for each knob, and
 * the even-odd fill rule turns each inner outline into a hole.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import app.icons.theme.Defaults
import androidx.compose.ui.unit.Dp

/**
 * The Defaults receiver is never read, so the result is the same whichever Defaults value the
 * property is called on.
 */
public val Defaults.FilterOutlineSm: ImageVector
    get() {
        // A mutable top-level var cannot be smart-cast after a null check, since it could change
        // between check and use, so the non-null assertion is needed here and again at the return.
        if (cachedIcon != null) return cachedIcon!!
        // The default size equals the viewport, so one path unit is one dp: x 8.0 lands 8 dp from
        // the left edge, and when drawn at 32 dp every coordinate is doubled.
        cachedIcon = ImageVector.Builder(
            name = "FilterOutlineSm",
            defaultWidth = Dp(16f),
            defaultHeight = Dp(16f),
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            // With stroke null only the fill is drawn, so the stroke width, cap, join and miter
            // have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Outer edge of the lower knob, a rounded square spanning roughly x 1 to 9 and y 8
                // to 16, traced from its top. Its track leaves it on both sides as a bar between y
                // 11.25 and 12.75, so the bar is 1.5 units thick.
                moveTo(5.752f, 8.002f)
                curveTo(5.901f, 8.004f, 6.042f, 8.009f, 6.173f, 8.018f)
                curveTo(6.458f, 8.037f, 6.797f, 8.083f, 7.148f, 8.229f)
                curveTo(7.883f, 8.533f, 8.467f, 9.117f, 8.771f, 9.852f)
                curveTo(8.917f, 10.203f, 8.963f, 10.542f, 8.982f, 10.827f)
                curveTo(8.991f, 10.958f, 8.996f, 11.101f, 8.998f, 11.25f)
                horizontalLineTo(16f)
                verticalLineTo(12.75f)
                horizontalLineTo(8.998f)
                curveTo(8.996f, 12.899f, 8.991f, 13.042f, 8.982f, 13.173f)
                curveTo(8.963f, 13.458f, 8.917f, 13.797f, 8.771f, 14.148f)
                curveTo(8.467f, 14.883f, 7.883f, 15.467f, 7.148f, 15.771f)
                curveTo(6.797f, 15.917f, 6.458f, 15.963f, 6.173f, 15.982f)
                curveTo(5.912f, 16f, 5.605f, 16f, 5.29f, 16f)
                horizontalLineTo(4.71f)
                curveTo(4.395f, 16f, 4.088f, 16f, 3.827f, 15.982f)
                curveTo(3.542f, 15.963f, 3.203f, 15.917f, 2.852f, 15.771f)
                curveTo(2.117f, 15.467f, 1.533f, 14.883f, 1.229f, 14.148f)
                curveTo(1.083f, 13.797f, 1.037f, 13.458f, 1.018f, 13.173f)
                lineTo(1.002f, 12.75f)
                // The bar reaches x 0 on the left and x 16 on the right, so the track spans the
                // full width except where the knob sits.
                horizontalLineTo(0.0f)
                verticalLineTo(11.25f)
                horizontalLineTo(1.002f)
                curveTo(1.004f, 11.101f, 1.009f, 10.958f, 1.018f, 10.827f)
                curveTo(1.037f, 10.542f, 1.083f, 10.203f, 1.229f, 9.852f)
                curveTo(1.533f, 9.117f, 2.117f, 8.533f, 2.852f, 8.229f)
                curveTo(3.203f, 8.083f, 3.542f, 8.037f, 3.827f, 8.018f)
                curveTo(4.088f, 8.0f, 4.395f, 8.0f, 4.71f, 8.0f)
                horizontalLineTo(5.29f)
                lineTo(5.752f, 8.002f)
                close()
                // Inner edge of the lower knob, spanning x 2.5 to 7.5 and y 9.5 to 14.5. Points
                // inside both outlines are crossed twice and stay unfilled under even-odd, which
                // leaves a wall of 9.5 − 8.0 = 1.5 units at the top.
                moveTo(4.75f, 9.5f)
                curveTo(4.138f, 9.5f, 3.794f, 9.5f, 3.533f, 9.576f)
                curveTo(3.496f, 9.587f, 3.46f, 9.6f, 3.426f, 9.614f)
                curveTo(3.104f, 9.747f, 2.841f, 9.988f, 2.678f, 10.292f)
                curveTo(2.655f, 10.335f, 2.633f, 10.38f, 2.614f, 10.426f)
                curveTo(2.531f, 10.626f, 2.508f, 10.866f, 2.502f, 11.25f)
                curveTo(2.5f, 11.394f, 2.5f, 11.559f, 2.5f, 11.749f)
                verticalLineTo(12.251f)
                curveTo(2.5f, 12.441f, 2.5f, 12.606f, 2.502f, 12.75f)
                curveTo(2.508f, 13.134f, 2.531f, 13.374f, 2.614f, 13.574f)
                curveTo(2.766f, 13.942f, 3.058f, 14.233f, 3.426f, 14.386f)
                curveTo(3.46f, 14.4f, 3.496f, 14.413f, 3.533f, 14.424f)
                curveTo(3.794f, 14.5f, 4.138f, 14.5f, 4.75f, 14.5f)
                horizontalLineTo(5.25f)
                curveTo(5.949f, 14.5f, 6.299f, 14.5f, 6.574f, 14.386f)
                curveTo(6.942f, 14.233f, 7.234f, 13.942f, 7.386f, 13.574f)
                curveTo(7.469f, 13.374f, 7.492f, 13.134f, 7.498f, 12.75f)
                curveTo(7.5f, 12.606f, 7.5f, 12.441f, 7.5f, 12.25f)
                verticalLineTo(11.75f)
                curveTo(7.5f, 11.559f, 7.5f, 11.394f, 7.498f, 11.25f)
                curveTo(7.493f, 10.914f, 7.474f, 10.688f, 7.414f, 10.503f)
                curveTo(7.406f, 10.476f, 7.396f, 10.451f, 7.386f, 10.426f)
                curveTo(7.253f, 10.104f, 7.012f, 9.841f, 6.708f, 9.678f)
                curveTo(6.665f, 9.655f, 6.62f, 9.633f, 6.574f, 9.614f)
                curveTo(6.38f, 9.534f, 6.15f, 9.51f, 5.787f, 9.503f)
                lineTo(5.377f, 9.5f)
                horizontalLineTo(4.75f)
                close()
                // Upper knob: the lower shape moved right by 6 and up by 8, spanning roughly x 7
                // to 15 and y 0 to 8, with its track at y 3.25 to 4.75. Its track is long on the
                // left and short on the right, the mirror of the lower one.
                moveTo(11.752f, 0.002f)
                curveTo(11.901f, 0.004f, 12.042f, 0.009f, 12.173f, 0.018f)
                curveTo(12.458f, 0.037f, 12.797f, 0.083f, 13.148f, 0.229f)
                curveTo(13.883f, 0.533f, 14.467f, 1.117f, 14.771f, 1.852f)
                curveTo(14.917f, 2.203f, 14.963f, 2.542f, 14.982f, 2.827f)
                curveTo(14.991f, 2.958f, 14.996f, 3.101f, 14.998f, 3.25f)
                horizontalLineTo(16f)
                verticalLineTo(4.75f)
                horizontalLineTo(14.998f)
                curveTo(14.996f, 4.899f, 14.991f, 5.042f, 14.982f, 5.173f)
                curveTo(14.963f, 5.458f, 14.917f, 5.797f, 14.771f, 6.148f)
                curveTo(14.467f, 6.883f, 13.883f, 7.467f, 13.148f, 7.771f)
                curveTo(12.797f, 7.917f, 12.458f, 7.963f, 12.173f, 7.982f)
                curveTo(11.912f, 8f, 11.605f, 8f, 11.29f, 8f)
                horizontalLineTo(10.71f)
                curveTo(10.395f, 8f, 10.088f, 8f, 9.827f, 7.982f)
                curveTo(9.542f, 7.963f, 9.203f, 7.917f, 8.852f, 7.771f)
                curveTo(8.117f, 7.467f, 7.533f, 6.883f, 7.229f, 6.148f)
                curveTo(7.083f, 5.797f, 7.037f, 5.458f, 7.018f, 5.173f)
                lineTo(7.002f, 4.75f)
                horizontalLineTo(0.0f)
                verticalLineTo(3.25f)
                horizontalLineTo(7.002f)
                curveTo(7.004f, 3.101f, 7.009f, 2.958f, 7.018f, 2.827f)
                curveTo(7.037f, 2.542f, 7.083f, 2.203f, 7.229f, 1.852f)
                curveTo(7.533f, 1.117f, 8.117f, 0.533f, 8.852f, 0.229f)
                curveTo(9.203f, 0.083f, 9.542f, 0.037f, 9.827f, 0.018f)
                curveTo(10.088f, -0.0f, 10.395f, -0.0f, 10.71f, 0.0f)
                horizontalLineTo(11.29f)
                lineTo(11.752f, 0.002f)
                close()
                // Hole of the upper knob, spanning x 8.5 to 13.5 and y 1.5 to 6.5, again 1.5 units
                // inside the outer edge.
                moveTo(10.75f, 1.5f)
                curveTo(10.051f, 1.5f, 9.701f, 1.5f, 9.426f, 1.614f)
                curveTo(9.058f, 1.766f, 8.766f, 2.058f, 8.614f, 2.426f)
                curveTo(8.531f, 2.626f, 8.508f, 2.866f, 8.502f, 3.25f)
                curveTo(8.5f, 3.394f, 8.5f, 3.559f, 8.5f, 3.75f)
                verticalLineTo(4.25f)
                curveTo(8.5f, 4.441f, 8.5f, 4.606f, 8.502f, 4.75f)
                curveTo(8.507f, 5.086f, 8.526f, 5.312f, 8.586f, 5.497f)
                curveTo(8.594f, 5.523f, 8.604f, 5.549f, 8.614f, 5.574f)
                curveTo(8.747f, 5.896f, 8.988f, 6.159f, 9.292f, 6.322f)
                curveTo(9.335f, 6.345f, 9.38f, 6.367f, 9.426f, 6.386f)
                curveTo(9.684f, 6.493f, 10.008f, 6.5f, 10.623f, 6.5f)
                horizontalLineTo(11.25f)
                curveTo(11.861f, 6.5f, 12.206f, 6.5f, 12.467f, 6.424f)
                curveTo(12.504f, 6.413f, 12.54f, 6.4f, 12.574f, 6.386f)
                curveTo(12.896f, 6.253f, 13.159f, 6.012f, 13.322f, 5.708f)
                curveTo(13.345f, 5.665f, 13.367f, 5.62f, 13.386f, 5.574f)
                curveTo(13.469f, 5.374f, 13.492f, 5.134f, 13.498f, 4.75f)
                curveTo(13.5f, 4.606f, 13.5f, 4.441f, 13.5f, 4.251f)
                verticalLineTo(3.749f)
                curveTo(13.5f, 3.559f, 13.5f, 3.394f, 13.498f, 3.25f)
                curveTo(13.492f, 2.866f, 13.469f, 2.626f, 13.386f, 2.426f)
                curveTo(13.233f, 2.058f, 12.942f, 1.766f, 12.574f, 1.614f)
                curveTo(12.54f, 1.6f, 12.504f, 1.587f, 12.467f, 1.576f)
                curveTo(12.271f, 1.519f, 12.028f, 1.505f, 11.661f, 1.501f)
                lineTo(11.25f, 1.5f)
                horizontalLineTo(10.75f)
                close()
            }
        }.build()
        // Reached only on the first read, right after the assignment above.
        return cachedIcon!!
    }

/**
 * This is a private top-level property, so it is visible only in this file, and the other icon
 * files can each keep a cache of the same name. It starts null, and the getter only ever assigns
 * it the built icon.
 */
private var cachedIcon: ImageVector? = null
