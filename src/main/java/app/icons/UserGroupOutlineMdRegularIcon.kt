/*
 * Draws two outlined people as a 24-unit Compose ImageVector. The image is cached in cachedIcon,
 * which is private to this file, so the same name in the other icon files does not clash. The
 * getter on Defaults builds the image on its first read and returns the stored object afterwards.
 * Each head and each body is its own black path: the heads use nonzero fill, the bodies use
 * even-odd, and the outlines are 1.5 units thick.
 */
@file:JvmName("UserGroupOutlineMdRegularIcon")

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

// Built on first access, then reused
private var cachedIcon: ImageVector? = null

public val Defaults.userGroupOutlineMdRegular: ImageVector
    get() {
        // The inline let makes this return exit the getter with the stored image, skipping the
        // building below.
        cachedIcon?.let { cached -> return cached }

        // One path unit equals one dp at the 24 dp default size, and the image scales evenly at
        // other sizes.
        return ImageVector.Builder(
            name = "UserGroupOutlineMdRegular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Left participant
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // On screen, where y grows downward, the outer contour runs clockwise: top, right,
                // bottom, left. The inner contour after it runs the other way. Under nonzero fill
                // the windings cancel (+1 − 1 = 0), so the middle stays clear. Reversing either
                // contour would fill the head solid.
                moveTo(5.733f, 4.304f)
                curveTo(6.580f, 3.567f, 7.633f, 3.250f, 8.500f, 3.250f)
                curveTo(9.367f, 3.250f, 10.42f, 3.567f, 11.267f, 4.304f)
                curveTo(12.137f, 5.06f, 12.75f, 6.225f, 12.75f, 7.826f)
                curveTo(12.75f, 10.675f, 10.730f, 12.75f, 8.500f, 12.75f)
                curveTo(6.270f, 12.75f, 4.25f, 10.675f, 4.25f, 7.826f)
                curveTo(4.25f, 6.225f, 4.863f, 5.06f, 5.733f, 4.304f)
                close()
                // The inner edge sits 1.5 units in: the top moves from 3.25 to 4.75, and the sides
                // from 4.25 to 5.75 and from 12.75 to 11.25.
                moveTo(8.500f, 4.750f)
                curveTo(7.966f, 4.750f, 7.27f, 4.955f, 6.717f, 5.436f)
                curveTo(6.187f, 5.897f, 5.750f, 6.644f, 5.750f, 7.826f)
                curveTo(5.750f, 9.999f, 7.242f, 11.250f, 8.500f, 11.250f)
                curveTo(9.758f, 11.250f, 11.250f, 9.999f, 11.250f, 7.826f)
                curveTo(11.250f, 6.644f, 10.813f, 5.897f, 10.283f, 5.436f)
                curveTo(9.730f, 4.955f, 9.034f, 4.750f, 8.500f, 4.750f)
                close()
            }
            
            // Left participant body
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Both body contours run the same way (left, top, right, bottom), so nonzero fill
                // would paint the middle. Even-odd leaves it clear, because any point there is
                // enclosed twice.
                moveTo(1.0f, 18.512f)
                curveTo(1.0f, 15.609f, 3.503f, 14f, 8.500f, 14f)
                curveTo(13.497f, 14f, 16.0f, 15.609f, 16.0f, 18.512f)
                curveTo(16.0f, 19.889f, 12.644f, 21.0f, 8.500f, 21.0f)
                curveTo(4.356f, 21.0f, 1.0f, 19.889f, 1.0f, 18.512f)
                close()
                // The inner edge has its top at 15.5 and its bottom at 19.5, which is 1.5 inside
                // the outer 14 and 21.
                moveTo(2.507f, 18.295f)
                curveTo(2.559f, 17.479f, 2.920f, 16.899f, 3.659f, 16.447f)
                curveTo(4.568f, 15.891f, 6.119f, 15.500f, 8.500f, 15.500f)
                curveTo(10.881f, 15.500f, 12.432f, 15.891f, 13.341f, 16.447f)
                curveTo(14.080f, 16.899f, 14.441f, 17.479f, 14.493f, 18.295f)
                curveTo(14.159f, 18.559f, 13.731f, 18.716f, 13.332f, 18.848f)
                curveTo(12.165f, 19.235f, 10.457f, 19.500f, 8.500f, 19.500f)
                curveTo(6.543f, 19.500f, 4.835f, 19.235f, 3.668f, 18.848f)
                curveTo(3.269f, 18.716f, 2.841f, 18.559f, 2.507f, 18.295f)
                close()
            }
            
            // Right participant body
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // A single contour with no inner subpath. Its outside runs from y 14 to y 20, then
                // it comes back along y 18.5 and y 15.5 on the inside. This forms a band 1.5 units
                // thick whose ends lie on its left, near x 15.4 to 17.
                moveTo(16.995f, 19.991f)
                curveTo(17.161f, 19.997f, 17.329f, 20.000f, 17.499f, 20f)
                curveTo(20.538f, 20f, 22.999f, 19.047f, 22.999f, 17.867f)
                curveTo(22.999f, 15.379f, 21.163f, 14f, 17.499f, 14f)
                curveTo(16.699f, 14f, 15.987f, 14.066f, 15.361f, 14.194f)
                curveTo(15.882f, 14.580f, 16.311f, 15.028f, 16.645f, 15.531f)
                curveTo(16.908f, 15.511f, 17.192f, 15.500f, 17.499f, 15.500f)
                curveTo(19.183f, 15.5f, 20.195f, 15.823f, 20.751f, 16.221f)
                curveTo(21.179f, 16.527f, 21.446f, 16.952f, 21.492f, 17.643f)
                curveTo(21.378f, 17.73f, 21.173f, 17.851f, 20.847f, 17.978f)
                curveTo(20.065f, 18.281f, 18.882f, 18.500f, 17.499f, 18.500f)
                // A short straight step from y 18.5 to y 18.512 joins the inner edge to the curve
                // that returns to the start at (16.995, 19.991).
                lineTo(17.499f, 18.512f)
                curveTo(17.499f, 19.105f, 17.284f, 19.598f, 16.995f, 19.991f)
                close()
            }
            
            // Right participant head
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outer contour runs counterclockwise on screen (top, left, bottom, right),
                // while the inner contour at (16.383, 7.209) runs clockwise. The opposite
                // directions are what open the hole under nonzero fill.
                moveTo(17.5f, 5.25f)
                curveTo(16.822f, 5.25f, 16.013f, 5.511f, 15.367f, 6.104f)
                curveTo(14.703f, 6.716f, 14.25f, 7.643f, 14.25f, 8.889f)
                curveTo(14.25f, 11.105f, 15.751f, 12.75f, 17.5f, 12.75f)
                curveTo(19.249f, 12.75f, 20.75f, 11.105f, 20.75f, 8.889f)
                curveTo(20.75f, 7.643f, 20.298f, 6.716f, 19.633f, 6.104f)
                curveTo(18.987f, 5.511f, 18.178f, 5.250f, 17.5f, 5.250f)
                close()
                // The hole's edge sits 1.5 units in: the top moves from 5.25 to 6.75, and the
                // sides from 14.25 to 15.75 and from 20.75 to 19.25.
                moveTo(16.383f, 7.209f)
                curveTo(16.737f, 6.883f, 17.178f, 6.75f, 17.5f, 6.75f)
                curveTo(17.822f, 6.75f, 18.263f, 6.883f, 18.617f, 7.209f)
                curveTo(18.952f, 7.516f, 19.25f, 8.033f, 19.25f, 8.889f)
                curveTo(19.25f, 10.478f, 18.232f, 11.250f, 17.5f, 11.250f)
                curveTo(16.768f, 11.250f, 15.75f, 10.478f, 15.75f, 8.889f)
                curveTo(15.75f, 8.033f, 16.048f, 7.516f, 16.383f, 7.209f)
                close()
            }
        }.build().also { cachedIcon = it }
    }
