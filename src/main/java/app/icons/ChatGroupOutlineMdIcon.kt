/*
 * Builds a 24 by 24 vector image of two overlapping speech bubbles drawn as outlines, and keeps it
 * in a file-private variable so later reads reuse it. The getter checks the cache, builds one
 * black-filled path through ImageVector.Builder, stores the result and returns it. The path holds
 * three closed subpaths in a single path, so how they combine depends on the NonZero fill rule and
 * on which way each subpath winds.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

/**
 * Null until the first read of ChatGroupOutlineMd; private to this file, so other icon files with
 * a variable of the same name keep separate caches.
 */
private var cachedIcon: ImageVector? = null

val Defaults.ChatGroupOutlineMd: ImageVector
    get() {
        // Early return once the cache is filled; the getter never reads its Defaults receiver, so
        // every receiver gets the same instance.
        cachedIcon?.let {
            return it
        }
        // Default size and viewport are both 24, so one path unit is one dp at default size; drawn
        // at 48.dp every coordinate doubles.
        val icon = ImageVector.Builder(
            name = "ChatGroupOutlineMd",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // stroke is null, so the width, cap, join and miter arguments paint nothing; only the
            // black fill shows.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // First subpath: a closed band about 2 units thick (outer edge at x 23.455, inner
                // edge at 21.455) hugging the right and lower side of the front bubble, with a
                // tail reaching down to y 21.999.
                moveTo(20.648f, 6.357f)
                curveTo(22.267f, 6.816f, 23.455f, 8.303f, 23.455f, 10.069f)
                verticalLineTo(15.284f)
                lineTo(23.45f, 15.483f)
                curveTo(23.35f, 17.457f, 21.767f, 19.038f, 19.794f, 19.139f)
                lineTo(19.596f, 19.145f)
                horizontalLineTo(19.541f)
                verticalLineTo(21.999f)
                horizontalLineTo(18.028f)
                lineTo(15.372f, 20.15f)
                curveTo(14.49f, 19.536f, 13.451f, 19.19f, 12.38f, 19.148f)
                lineTo(12.165f, 19.145f)
                horizontalLineTo(9.07f)
                lineTo(8.871f, 19.139f)
                curveTo(8.6f, 19.125f, 8.336f, 19.082f, 8.083f, 19.016f)
                lineTo(10.486f, 17.344f)
                curveTo(10.587f, 17.274f, 10.69f, 17.208f, 10.795f, 17.145f)
                horizontalLineTo(12.165f)
                curveTo(13.72f, 17.145f, 15.238f, 17.621f, 16.515f, 18.509f)
                lineTo(17.541f, 19.223f)
                verticalLineTo(17.145f)
                horizontalLineTo(19.596f)
                curveTo(20.558f, 17.144f, 21.351f, 16.412f, 21.446f, 15.475f)
                lineTo(21.455f, 15.284f)
                verticalLineTo(10.069f)
                curveTo(21.455f, 9.434f, 21.135f, 8.873f, 20.648f, 8.538f)
                verticalLineTo(6.357f)
                close()
                // Second subpath: outer edge of the front bubble, a rounded rectangle from (1, 2)
                // to (19.245, 14.935) whose tail drops to y 17.789 between x 4.914 and 6.914.
                moveTo(15.386f, 2f)
                lineTo(15.584f, 2.005f)
                curveTo(17.623f, 2.108f, 19.245f, 3.795f, 19.245f, 5.859f)
                verticalLineTo(11.074f)
                lineTo(19.24f, 11.273f)
                curveTo(19.14f, 13.247f, 17.557f, 14.829f, 15.584f, 14.929f)
                lineTo(15.385f, 14.935f)
                horizontalLineTo(12.29f)
                lineTo(12.075f, 14.939f)
                curveTo(11.004f, 14.979f, 9.965f, 15.326f, 9.083f, 15.94f)
                lineTo(6.427f, 17.789f)
                horizontalLineTo(4.914f)
                verticalLineTo(14.935f)
                horizontalLineTo(4.859f)
                lineTo(4.661f, 14.929f)
                curveTo(2.688f, 14.829f, 1.105f, 13.247f, 1.005f, 11.273f)
                lineTo(1f, 11.074f)
                verticalLineTo(5.859f)
                // Corner of radius 3.859: the control point sits 2.131 along the tangent (5.859 −
                // 3.728), which is 0.5523 times the radius, the usual cubic approximation of a
                // quarter circle.
                curveTo(1f, 3.728f, 2.728f, 2f, 4.859f, 2f)
                horizontalLineTo(15.386f)
                close()
                // Third subpath: the inner edge, traced in the opposite rotation to the outer one
                // (down the left side first instead of across the top). Under NonZero the two
                // windings cancel inside it, leaving a hole 2 units in from the outer edge;
                // reversing either subpath would fill the bubble solid.
                moveTo(4.859f, 4f)
                curveTo(3.833f, 4f, 3f, 4.833f, 3f, 5.859f)
                verticalLineTo(11.074f)
                lineTo(3.009f, 11.265f)
                curveTo(3.104f, 12.202f, 3.897f, 12.934f, 4.859f, 12.935f)
                horizontalLineTo(6.914f)
                verticalLineTo(15.013f)
                lineTo(7.94f, 14.299f)
                curveTo(9.217f, 13.41f, 10.735f, 12.935f, 12.29f, 12.935f)
                horizontalLineTo(15.385f)
                curveTo(16.412f, 12.934f, 17.245f, 12.101f, 17.245f, 11.074f)
                verticalLineTo(5.859f)
                lineTo(17.235f, 5.67f)
                curveTo(17.14f, 4.732f, 16.348f, 4f, 15.386f, 4f)
                horizontalLineTo(4.859f)
                close()
            }
        }.build()

        // Stored before returning so that the next read takes the early return above.
        cachedIcon = icon
        return icon
    }
