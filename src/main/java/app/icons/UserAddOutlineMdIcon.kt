/*
 * Builds a 24 by 24 vector icon on first access and caches it in a file-private variable for later
 * reads of the Defaults extension property. The single path has five closed contours: an outer and
 * an inner outline for a lower rounded shape, a plus sign, and an outer and an inner outline for
 * an upper rounded shape. Even-odd filling makes each inner outline a hole in the one around it,
 * so the two rounded shapes show as 2-unit bands. The plus overlaps nothing and stays solid.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import app.icons.theme.Defaults
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.unit.Dp

// Built once on first access, then reused.
private var cachedIcon: ImageVector? = null

/**
 * The Defaults receiver is never read, so every receiver shares the one cached vector.
 */
val Defaults.UserAddOutlineMd: ImageVector
    get() {
        if (cachedIcon != null) {
            // cachedIcon is a mutable top-level var, so Kotlin won't smart-cast it after the null
            // check; hence the !!.
            return cachedIcon!!
        }
        // Viewport and default size are both 24, so one path unit is one dp at the default size.
        cachedIcon = ImageVector.Builder(
            name = "UserAddOutlineMd",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Lower shape, spanning x 1.5 to 17 and y 14.111 to 21.5.
                    moveTo(x = 9.25f, y = 14.111f)
                    curveTo(x1 = 14.413f, y1 = 14.111f, x2 = 17.0f, y2 = 15.81f, x3 = 17.0f, y3 = 18.874f)
                    lineTo(x = 16.99f, y = 19.009f)
                    curveTo(x1 = 16.783f, y1 = 20.399f, x2 = 13.398f, y2 = 21.5f, x3 = 9.25f, y3 = 21.5f)
                    lineTo(x = 8.457f, y = 21.486f)
                    curveTo(x1 = 4.678f, y1 = 21.357f, x2 = 1.703f, y2 = 20.309f, x3 = 1.51f, y3 = 19.009f)
                    lineTo(x = 1.5f, y = 18.874f)
                    curveTo(x1 = 1.5f, y1 = 15.81f, x2 = 4.087f, y2 = 14.111f, x3 = 9.25f, y3 = 14.111f)
                    close()
                    // Its hole runs from y 16.111 to y 19.5, 2 units inside the outer top and
                    // bottom edges.
                    moveTo(x = 9.25f, y = 16.111f)
                    curveTo(x1 = 6.83f, y1 = 16.111f, x2 = 5.331f, y2 = 16.519f, x3 = 4.499f, y3 = 17.039f)
                    curveTo(x1 = 3.927f, y1 = 17.397f, x2 = 3.619f, y2 = 17.829f, x3 = 3.528f, y3 = 18.45f)
                    curveTo(x1 = 3.709f, y1 = 18.559f, x2 = 3.995f, y2 = 18.697f, x3 = 4.411f, y3 = 18.838f)
                    curveTo(x1 = 5.556f, y1 = 19.226f, x2 = 7.267f, y2 = 19.5f, x3 = 9.25f, y3 = 19.5f)
                    curveTo(x1 = 11.233f, y1 = 19.5f, x2 = 12.944f, y2 = 19.226f, x3 = 14.089f, y3 = 18.838f)
                    curveTo(x1 = 14.505f, y1 = 18.697f, x2 = 14.79f, y2 = 18.558f, x3 = 14.971f, y3 = 18.45f)
                    curveTo(x1 = 14.88f, y1 = 17.829f, x2 = 14.573f, y2 = 17.397f, x3 = 14.001f, y3 = 17.039f)
                    curveTo(x1 = 13.169f, y1 = 16.519f, x2 = 11.67f, y2 = 16.111f, x3 = 9.25f, y3 = 16.111f)
                    close()
                    // Plus sign centred on (19, 12), with arms 2 units wide reaching x 15 to 23
                    // and y 8 to 16. Its left end at x 15 stays 1 unit clear of the upper shape's
                    // widest point at x 14.
                    moveTo(x = 20.0f, y = 11.0f)
                    horizontalLineTo(x = 23.0f)
                    verticalLineTo(y = 13.0f)
                    horizontalLineTo(x = 20.0f)
                    verticalLineTo(y = 16.0f)
                    horizontalLineTo(x = 18.0f)
                    verticalLineTo(y = 13.0f)
                    horizontalLineTo(x = 15.0f)
                    verticalLineTo(y = 11.0f)
                    horizontalLineTo(x = 18.0f)
                    verticalLineTo(y = 8.0f)
                    horizontalLineTo(x = 20.0f)
                    verticalLineTo(y = 11.0f)
                    close()
                    // Upper shape, spanning x 4.5 to 14 and y 2.5 to 13.
                    moveTo(x = 9.25f, y = 2.5f)
                    lineTo(x = 9.435f, y = 2.504f)
                    curveTo(x1 = 10.369f, y1 = 2.546f, x2 = 11.457f, y2 = 2.904f, x3 = 12.344f, y3 = 3.671f)
                    curveTo(x1 = 13.321f, y1 = 4.516f, x2 = 14.0f, y2 = 5.813f, x3 = 14.0f, y3 = 7.567f)
                    lineTo(x = 13.993f, y = 7.855f)
                    curveTo(x1 = 13.861f, y1 = 10.811f, x2 = 11.705f, y2 = 13.0f, x3 = 9.25f, y3 = 13.0f)
                    curveTo(x1 = 6.795f, y1 = 13.0f, x2 = 4.639f, y2 = 10.811f, x3 = 4.507f, y3 = 7.855f)
                    lineTo(x = 4.5f, y = 7.567f)
                    curveTo(x1 = 4.5f, y1 = 5.923f, x2 = 5.097f, y2 = 4.681f, x3 = 5.977f, y3 = 3.835f)
                    lineTo(x = 6.156f, y = 3.671f)
                    curveTo(x1 = 7.102f, y1 = 2.853f, x2 = 8.277f, y2 = 2.5f, x3 = 9.25f, y3 = 2.5f)
                    close()
                    // Its hole spans x 6.5 to 12 and y 4.5 to 11, leaving a 2-unit band on every
                    // side.
                    moveTo(x = 9.25f, y = 4.5f)
                    curveTo(x1 = 8.784f, y1 = 4.5f, x2 = 8.19f, y2 = 4.657f, x3 = 7.678f, y3 = 5.017f)
                    lineTo(x = 7.465f, y = 5.184f)
                    curveTo(x1 = 6.941f, y1 = 5.637f, x2 = 6.5f, y2 = 6.375f, x3 = 6.5f, y3 = 7.567f)
                    curveTo(x1 = 6.5f, y1 = 9.773f, x2 = 8.019f, y2 = 11.0f, x3 = 9.25f, y3 = 11.0f)
                    curveTo(x1 = 10.481f, y1 = 11.0f, x2 = 12.0f, y2 = 9.773f, x3 = 12.0f, y3 = 7.567f)
                    curveTo(x1 = 12.0f, y1 = 6.524f, x2 = 11.663f, y2 = 5.829f, x3 = 11.227f, y3 = 5.367f)
                    lineTo(x = 11.035f, y = 5.184f)
                    curveTo(x1 = 10.482f, y1 = 4.705f, x2 = 9.783f, y2 = 4.5f, x3 = 9.25f, y3 = 4.5f)
                    close()
                }.nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xff000000L)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
            )
        }.build()
        // The value returned is the one just stored from build().
        return cachedIcon!!
    }
