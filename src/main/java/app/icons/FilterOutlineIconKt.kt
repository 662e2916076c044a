/*
 * Draws a 24 by 24 vector icon made of two horizontal bars, each broken by a hollow rounded
 * square, and exposes it through an extension property on Defaults. The getter builds the
 * ImageVector once, using two filled paths. It stores the result in the file-private cachedIcon
 * and returns that same instance on every later read. The upper path puts its square on the right,
 * at x 12 to 20, and the lower path mirrors it on the left, at x 4 to 12. Each path uses even-odd
 * filling to cut out the inside of its square.
 */
package app.icons

import app.icons.theme.Defaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.Dp

// Built on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

/**
 * Every read after the first returns the same ImageVector object. Because cachedIcon is private to
 * this file, the null check below alone decides whether a build happens.
 */
public val Defaults.FilterOutline: ImageVector
    get() {
        // Copying the mutable top-level var into a local val lets the compiler smart-cast it to a
        // non-null ImageVector for the early return, which it will not do on the var itself.
        val cached = cachedIcon
        if(cached != null) return cached

        // The viewport and the default size are both 24, so one path unit equals one dp at the
        // default size, and any other size scales the viewport evenly.
        val current = ImageVector.Builder(
            name = "FilterOutlineMdRegular",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // With EvenOdd fill, a point enclosed by both the outer outline and the inner subpath
            // counts as outside, so the middle of the square stays empty whichever direction the
            // inner contour runs.
            path(
                fill = SolidColor(Color(0xff000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // This is the outer outline of the upper shape. It starts at the middle of the top
                // edge of a rounded square spanning x 12 to 20 and y 3 to 11, runs left and down
                // the left side, and leaves the square to draw the bar. It then comes back and
                // goes on round the bottom and the right side.
                moveTo(15.71f, 3.0f)
                curveTo(15.395f, 3.0f, 15.088f, 3.0f, 14.827f, 3.018f)
                curveTo(14.542f, 3.037f, 14.203f, 3.083f, 13.852f, 3.228f)
                curveTo(13.117f, 3.533f, 12.533f, 4.117f, 12.228f, 4.852f)
                curveTo(12.083f, 5.203f, 12.037f, 5.542f, 12.018f, 5.827f)
                curveTo(12.009f, 5.958f, 12.004f, 6.101f, 12.002f, 6.25f)
                // The bar leaves the square at y 6.25 and reaches the left edge at x 2; it returns
                // at y 7.75, which makes it 1.5 units thick.
                horizontalLineTo(2.0f)
                verticalLineTo(7.75f)
                horizontalLineTo(12.002f)
                curveTo(12.004f, 7.899f, 12.009f, 8.042f, 12.018f, 8.173f)
                curveTo(12.037f, 8.458f, 12.083f, 8.797f, 12.228f, 9.148f)
                curveTo(12.533f, 9.883f, 13.117f, 10.467f, 13.852f, 10.772f)
                curveTo(14.203f, 10.917f, 14.542f, 10.963f, 14.827f, 10.982f)
                curveTo(15.088f, 11.0f, 15.395f, 11.0f, 15.71f, 11.0f)
                horizontalLineTo(16.29f)
                curveTo(16.605f, 11.0f, 16.912f, 11.0f, 17.173f, 10.982f)
                curveTo(17.458f, 10.963f, 17.797f, 10.917f, 18.148f, 10.772f)
                curveTo(18.883f, 10.467f, 19.467f, 9.883f, 19.772f, 9.148f)
                curveTo(19.917f, 8.797f, 19.963f, 8.458f, 19.982f, 8.173f)
                curveTo(19.991f, 8.042f, 19.996f, 7.899f, 19.998f, 7.75f)
                // The same bar continues on the right side, from the edge of the square out to x
                // 22, so the bar spans the full width from 2 to 22 with the square sitting on it.
                horizontalLineTo(22.0f)
                verticalLineTo(6.25f)
                horizontalLineTo(19.998f)
                curveTo(19.996f, 6.101f, 19.991f, 5.958f, 19.982f, 5.827f)
                curveTo(19.963f, 5.542f, 19.917f, 5.203f, 19.772f, 4.852f)
                curveTo(19.467f, 4.117f, 18.883f, 3.533f, 18.148f, 3.228f)
                curveTo(17.797f, 3.083f, 17.458f, 3.037f, 17.173f, 3.018f)
                curveTo(16.912f, 3.0f, 16.605f, 3.0f, 16.29f, 3.0f)
                horizontalLineTo(15.71f)
                close()
                // This inner subpath is a smaller rounded square from x 13.5 to 18.5 and y 4.5 to
                // 9.5. Under even-odd filling it becomes the hole, leaving a frame 1.5 units wide,
                // the same as the bar thickness (12 to 13.5 on the left, 18.5 to 20 on the right).
                moveTo(18.498f, 6.25f)
                curveTo(18.492f, 5.866f, 18.469f, 5.626f, 18.386f, 5.426f)
                curveTo(18.234f, 5.058f, 17.942f, 4.766f, 17.574f, 4.614f)
                curveTo(17.54f, 4.6f, 17.504f, 4.587f, 17.467f, 4.576f)
                curveTo(17.206f, 4.5f, 16.862f, 4.5f, 16.25f, 4.5f)
                horizontalLineTo(15.75f)
                curveTo(15.051f, 4.5f, 14.702f, 4.5f, 14.426f, 4.614f)
                curveTo(14.058f, 4.766f, 13.766f, 5.058f, 13.614f, 5.426f)
                curveTo(13.531f, 5.626f, 13.509f, 5.866f, 13.502f, 6.25f)
                curveTo(13.5f, 6.394f, 13.5f, 6.559f, 13.5f, 6.75f)
                verticalLineTo(7.25f)
                curveTo(13.5f, 7.441f, 13.5f, 7.606f, 13.502f, 7.75f)
                curveTo(13.508f, 8.086f, 13.526f, 8.312f, 13.586f, 8.497f)
                curveTo(13.594f, 8.523f, 13.604f, 8.549f, 13.614f, 8.574f)
                curveTo(13.747f, 8.896f, 13.988f, 9.159f, 14.292f, 9.322f)
                curveTo(14.335f, 9.346f, 14.38f, 9.367f, 14.426f, 9.386f)
                curveTo(14.684f, 9.493f, 15.008f, 9.5f, 15.623f, 9.5f)
                lineTo(16.25f, 9.5f)
                curveTo(16.862f, 9.5f, 17.206f, 9.5f, 17.467f, 9.424f)
                curveTo(17.504f, 9.413f, 17.54f, 9.4f, 17.574f, 9.386f)
                curveTo(17.896f, 9.253f, 18.159f, 9.012f, 18.322f, 8.708f)
                curveTo(18.346f, 8.665f, 18.367f, 8.62f, 18.386f, 8.574f)
                curveTo(18.469f, 8.374f, 18.492f, 8.134f, 18.498f, 7.75f)
                curveTo(18.5f, 7.606f, 18.5f, 7.442f, 18.5f, 7.251f)
                verticalLineTo(6.749f)
                curveTo(18.5f, 6.558f, 18.5f, 6.394f, 18.498f, 6.25f)
                close()
            }
            // The lower shape is built the same way as the upper one but mirrored: its square
            // spans x 4 to 12 and y 13 to 21, its bar runs at y 16.25 to 17.75, and it has its own
            // EvenOdd fill for the hole.
            path(
                fill = SolidColor(Color(0xff000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(8.29f, 21.0f)
                curveTo(8.605f, 21.0f, 8.912f, 21.0f, 9.173f, 20.982f)
                curveTo(9.458f, 20.963f, 9.797f, 20.917f, 10.148f, 20.772f)
                curveTo(10.883f, 20.467f, 11.467f, 19.883f, 11.772f, 19.148f)
                curveTo(11.917f, 18.797f, 11.963f, 18.458f, 11.982f, 18.173f)
                curveTo(11.991f, 18.042f, 11.996f, 17.899f, 11.998f, 17.75f)
                // A lineTo to a point with the same y as the current point draws the same
                // horizontal segment that horizontalLineTo draws in the upper path, here out to x
                // 22.
                lineTo(22.0f, 17.75f)
                verticalLineTo(16.25f)
                lineTo(11.998f, 16.25f)
                curveTo(11.996f, 16.101f, 11.991f, 15.958f, 11.982f, 15.827f)
                curveTo(11.963f, 15.542f, 11.917f, 15.203f, 11.772f, 14.852f)
                curveTo(11.467f, 14.117f, 10.883f, 13.533f, 10.148f, 13.228f)
                curveTo(9.797f, 13.083f, 9.458f, 13.037f, 9.173f, 13.018f)
                curveTo(8.912f, 13.0f, 8.605f, 13.0f, 8.29f, 13.0f)
                horizontalLineTo(7.71f)
                curveTo(7.395f, 13.0f, 7.088f, 13.0f, 6.827f, 13.018f)
                curveTo(6.542f, 13.037f, 6.203f, 13.083f, 5.852f, 13.228f)
                curveTo(5.117f, 13.533f, 4.533f, 14.117f, 4.228f, 14.852f)
                curveTo(4.083f, 15.203f, 4.037f, 15.542f, 4.018f, 15.827f)
                curveTo(4.009f, 15.958f, 4.004f, 16.101f, 4.002f, 16.25f)
                lineTo(2.0f, 16.25f)
                verticalLineTo(17.75f)
                lineTo(4.002f, 17.75f)
                curveTo(4.004f, 17.899f, 4.009f, 18.042f, 4.018f, 18.173f)
                curveTo(4.037f, 18.458f, 4.083f, 18.797f, 4.228f, 19.148f)
                curveTo(4.533f, 19.883f, 5.117f, 20.467f, 5.852f, 20.772f)
                curveTo(6.203f, 20.917f, 6.542f, 20.963f, 6.827f, 20.982f)
                curveTo(7.088f, 21.0f, 7.395f, 21.0f, 7.71f, 21.0f)
                horizontalLineTo(8.29f)
                close()
                // This is the hole of the lower square, spanning x 5.5 to 10.5 and y 14.5 to 19.5,
                // again 1.5 units in from the outer edge on every side.
                moveTo(5.502f, 17.75f)
                curveTo(5.509f, 18.134f, 5.531f, 18.374f, 5.614f, 18.574f)
                curveTo(5.766f, 18.942f, 6.058f, 19.234f, 6.426f, 19.386f)
                curveTo(6.46f, 19.4f, 6.496f, 19.413f, 6.533f, 19.424f)
                curveTo(6.794f, 19.5f, 7.138f, 19.5f, 7.75f, 19.5f)
                horizontalLineTo(8.25f)
                curveTo(8.949f, 19.5f, 9.298f, 19.5f, 9.574f, 19.386f)
                curveTo(9.942f, 19.234f, 10.234f, 18.942f, 10.386f, 18.574f)
                curveTo(10.469f, 18.374f, 10.491f, 18.134f, 10.498f, 17.75f)
                curveTo(10.5f, 17.606f, 10.5f, 17.441f, 10.5f, 17.25f)
                verticalLineTo(16.75f)
                curveTo(10.5f, 16.559f, 10.5f, 16.394f, 10.498f, 16.25f)
                curveTo(10.492f, 15.914f, 10.474f, 15.689f, 10.414f, 15.503f)
                curveTo(10.406f, 15.477f, 10.396f, 15.451f, 10.386f, 15.426f)
                curveTo(10.253f, 15.104f, 10.012f, 14.841f, 9.708f, 14.678f)
                curveTo(9.665f, 14.654f, 9.62f, 14.633f, 9.574f, 14.614f)
                curveTo(9.316f, 14.507f, 8.992f, 14.5f, 8.377f, 14.5f)
                lineTo(7.75f, 14.5f)
                curveTo(7.138f, 14.5f, 6.794f, 14.5f, 6.533f, 14.576f)
                curveTo(6.496f, 14.587f, 6.46f, 14.6f, 6.426f, 14.614f)
                curveTo(6.104f, 14.747f, 5.841f, 14.988f, 5.678f, 15.292f)
                curveTo(5.654f, 15.335f, 5.633f, 15.38f, 5.614f, 15.426f)
                curveTo(5.531f, 15.626f, 5.509f, 15.866f, 5.502f, 16.25f)
                curveTo(5.5f, 16.394f, 5.5f, 16.558f, 5.5f, 16.749f)
                lineTo(5.5f, 17.251f)
                curveTo(5.5f, 17.442f, 5.5f, 17.606f, 5.502f, 17.75f)
                close()
            }
        }.build()

        // The icon is stored before returning, so the next read takes the early return instead of
        // rebuilding.
        cachedIcon = current
        return current
    }
