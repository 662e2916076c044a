/*
 * Builds a 24 by 24 vector image from six closed contours filled with the non-zero winding rule,
 * and caches it in a file-private variable on the getter's first read. The first contour is a
 * frame with rounded corners. Two contours inside it are traced in the opposite direction, so they
 * become holes. Three rectangles traced in the frame's direction sit inside the larger hole and
 * are painted again. Holes here come from winding direction, not even-odd counting, so reversing
 * the point order of either hole would fill it in.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

// Built on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

public val Defaults.NewspaperOutlineMd: ImageVector
    get() {
        val cached = cachedIcon
        if (cached != null) {
            return cached
        }
        val willBeCreated = ImageVector.Builder(
            name = "NewspaperOutlineMd",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // The stroke is null, so only the fill is painted; the stroke width, cap, join and
            // miter arguments have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The outer frame is traced clockwise on screen: right along the top, down the
                // right side, left along the bottom, then up the left side. Chains of short cubic
                // curves turn each corner. The body spans x 3 to 18, and a narrower column juts
                // out to x 20.855 below y 8.976.
                moveTo(x = 13.646f, y = 2.976f)
                curveTo(x1 = 14.261f, y1 = 2.976f, x2 = 14.792f, y2 = 2.975f, x3 = 15.227f, y3 = 3.017f)
                curveTo(x1 = 15.688f, y1 = 3.06f, x2 = 16.143f, y2 = 3.158f, x3 = 16.567f, y3 = 3.418f)
                curveTo(x1 = 16.971f, y1 = 3.665f, x2 = 17.31f, y2 = 4.005f, x3 = 17.558f, y3 = 4.408f)
                curveTo(x1 = 17.817f, y1 = 4.832f, x2 = 17.915f, y2 = 5.287f, x3 = 17.959f, y3 = 5.748f)
                curveTo(x1 = 18.0f, y1 = 6.183f, x2 = 18.0f, y2 = 6.714f, x3 = 18.0f, y3 = 7.33f)
                verticalLineTo(y = 8.976f)
                horizontalLineTo(x = 18.192f)
                curveTo(x1 = 18.487f, y1 = 8.976f, x2 = 18.775f, y2 = 8.975f, x3 = 19.017f, y3 = 8.998f)
                curveTo(x1 = 19.284f, y1 = 9.023f, x2 = 19.597f, y2 = 9.084f, x3 = 19.9f, y3 = 9.271f)
                curveTo(x1 = 20.17f, y1 = 9.435f, x2 = 20.396f, y2 = 9.662f, x3 = 20.56f, y3 = 9.931f)
                curveTo(x1 = 20.747f, y1 = 10.234f, x2 = 20.808f, y2 = 10.547f, x3 = 20.833f, y3 = 10.814f)
                curveTo(x1 = 20.856f, y1 = 11.056f, x2 = 20.855f, y2 = 11.343f, x3 = 20.855f, y3 = 11.638f)
                verticalLineTo(y = 18.548f)
                // The bottom-right corner curves in to x = 19, then drops 0.068 to meet the bottom
                // edge at y = 20.976.
                curveTo(x1 = 20.855f, y1 = 19.691f, x2 = 20.065f, y2 = 20.651f, x3 = 19.0f, y3 = 20.908f)
                verticalLineTo(y = 20.976f)
                horizontalLineTo(x = 7.354f)
                curveTo(x1 = 6.739f, y1 = 20.976f, x2 = 6.207f, y2 = 20.976f, x3 = 5.772f, y3 = 20.935f)
                curveTo(x1 = 5.312f, y1 = 20.891f, x2 = 4.857f, y2 = 20.793f, x3 = 4.433f, y3 = 20.533f)
                curveTo(x1 = 4.029f, y1 = 20.286f, x2 = 3.69f, y2 = 19.947f, x3 = 3.442f, y3 = 19.543f)
                curveTo(x1 = 3.183f, y1 = 19.119f, x2 = 3.085f, y2 = 18.664f, x3 = 3.041f, y3 = 18.203f)
                curveTo(x1 = 3.0f, y1 = 17.768f, x2 = 3.0f, y2 = 17.237f, x3 = 3.0f, y3 = 16.621f)
                verticalLineTo(y = 7.33f)
                curveTo(x1 = 3.0f, y1 = 6.714f, x2 = 3.0f, y2 = 6.183f, x3 = 3.041f, y3 = 5.748f)
                curveTo(x1 = 3.085f, y1 = 5.287f, x2 = 3.183f, y2 = 4.832f, x3 = 3.442f, y3 = 4.408f)
                curveTo(x1 = 3.69f, y1 = 4.005f, x2 = 4.029f, y2 = 3.665f, x3 = 4.433f, y3 = 3.418f)
                curveTo(x1 = 4.857f, y1 = 3.158f, x2 = 5.312f, y2 = 3.06f, x3 = 5.772f, y3 = 3.017f)
                curveTo(x1 = 6.207f, y1 = 2.975f, x2 = 6.739f, y2 = 2.976f, x3 = 7.354f, y3 = 2.976f)
                horizontalLineTo(x = 13.646f)
                close()
                // The first hole is traced anticlockwise on screen. At a point inside it, non-zero
                // winding adds the frame's +1 and this contour's -1 to get 0, so the point stays
                // unpainted. Its edges at x 5 and y 4.976 leave a 2-unit wall against the frame's
                // x 3 and y 2.976.
                moveTo(x = 7.4f, y = 4.976f)
                curveTo(x1 = 6.727f, y1 = 4.976f, x2 = 6.291f, y2 = 4.977f, x3 = 5.962f, y3 = 5.008f)
                curveTo(x1 = 5.648f, y1 = 5.038f, x2 = 5.534f, y2 = 5.088f, x3 = 5.478f, y3 = 5.123f)
                curveTo(x1 = 5.343f, y1 = 5.206f, x2 = 5.23f, y2 = 5.319f, x3 = 5.147f, y3 = 5.453f)
                curveTo(x1 = 5.113f, y1 = 5.51f, x2 = 5.062f, y2 = 5.623f, x3 = 5.032f, y3 = 5.938f)
                curveTo(x1 = 5.001f, y1 = 6.267f, x2 = 5.0f, y2 = 6.702f, x3 = 5.0f, y3 = 7.376f)
                verticalLineTo(y = 16.575f)
                curveTo(x1 = 5.0f, y1 = 17.249f, x2 = 5.001f, y2 = 17.685f, x3 = 5.032f, y3 = 18.014f)
                curveTo(x1 = 5.062f, y1 = 18.328f, x2 = 5.113f, y2 = 18.441f, x3 = 5.147f, y3 = 18.498f)
                curveTo(x1 = 5.23f, y1 = 18.633f, x2 = 5.343f, y2 = 18.746f, x3 = 5.478f, y3 = 18.828f)
                curveTo(x1 = 5.534f, y1 = 18.863f, x2 = 5.648f, y2 = 18.913f, x3 = 5.962f, y3 = 18.943f)
                curveTo(x1 = 6.291f, y1 = 18.975f, x2 = 6.727f, y2 = 18.976f, x3 = 7.4f, y3 = 18.976f)
                horizontalLineTo(x = 16.037f)
                // The hole's right edge is at x = 16, which leaves a filled 2-unit strip up to the
                // column hole starting at x 18.
                curveTo(x1 = 16.012f, y1 = 18.837f, x2 = 16.0f, y2 = 18.694f, x3 = 16.0f, y3 = 18.548f)
                verticalLineTo(y = 7.376f)
                curveTo(x1 = 16.0f, y1 = 6.702f, x2 = 15.999f, y2 = 6.267f, x3 = 15.968f, y3 = 5.938f)
                curveTo(x1 = 15.938f, y1 = 5.623f, x2 = 15.887f, y2 = 5.51f, x3 = 15.852f, y3 = 5.453f)
                curveTo(x1 = 15.77f, y1 = 5.319f, x2 = 15.657f, y2 = 5.206f, x3 = 15.523f, y3 = 5.123f)
                curveTo(x1 = 15.465f, y1 = 5.088f, x2 = 15.352f, y2 = 5.038f, x3 = 15.038f, y3 = 5.008f)
                curveTo(x1 = 14.709f, y1 = 4.977f, x2 = 14.273f, y2 = 4.976f, x3 = 13.6f, y3 = 4.976f)
                horizontalLineTo(x = 7.4f)
                close()
                // The second hole sits in the right-hand column, from x 18 to 18.855 and y 10.976
                // to 18.976. It is also anticlockwise, so its winding sum is 0. It leaves a 2-unit
                // wall out to the column edge at 20.855.
                moveTo(x = 18.0f, y = 18.548f)
                curveTo(x1 = 18.0f, y1 = 18.784f, x2 = 18.191f, y2 = 18.976f, x3 = 18.428f, y3 = 18.976f)
                curveTo(x1 = 18.664f, y1 = 18.976f, x2 = 18.855f, y2 = 18.784f, x3 = 18.855f, y3 = 18.548f)
                verticalLineTo(y = 11.676f)
                curveTo(x1 = 18.855f, y1 = 11.329f, x2 = 18.855f, y2 = 11.139f, x3 = 18.842f, y3 = 11.004f)
                lineTo(x = 18.84f, y = 10.991f)
                lineTo(x = 18.827f, y = 10.989f)
                curveTo(x1 = 18.692f, y1 = 10.976f, x2 = 18.502f, y2 = 10.976f, x3 = 18.155f, y3 = 10.976f)
                horizontalLineTo(x = 18.0f)
                verticalLineTo(y = 18.548f)
                close()
                // Three bars lie inside the first hole, each 2 units tall and traced clockwise
                // like the frame. A point in a bar sums +1 (frame), -1 (hole) and +1 (bar) to 1,
                // so it is painted. This bar runs x 7 to 11; the two above it run x 7 to 14.
                moveTo(x = 11.0f, y = 16.976f)
                horizontalLineTo(x = 7.0f)
                verticalLineTo(y = 14.976f)
                horizontalLineTo(x = 11.0f)
                verticalLineTo(y = 16.976f)
                close()
                moveTo(x = 14.0f, y = 12.976f)
                horizontalLineTo(x = 7.0f)
                verticalLineTo(y = 10.976f)
                horizontalLineTo(x = 14.0f)
                verticalLineTo(y = 12.976f)
                close()
                moveTo(x = 14.0f, y = 8.976f)
                horizontalLineTo(x = 7.0f)
                verticalLineTo(y = 6.976f)
                horizontalLineTo(x = 14.0f)
                verticalLineTo(y = 8.976f)
                close()
            }
        }.build()
        cachedIcon = willBeCreated
        return willBeCreated
    }
