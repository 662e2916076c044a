/*
 * Supplies a 24 by 24 dp vector image through an extension property that builds it on first read
 * and returns the cached instance afterwards. The builder adds two separate filled paths. The
 * first is an upward arrow drawn as one closed polygon. The second is a U-shaped band with rounded
 * corners, whose open top leaves room for the arrow's shaft. Each path is filled on its own, so
 * the fill rule acts within a path and never across the two.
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
 * File-private cache, distinct from the same-named variables in the other icon files. It stays
 * null until the getter first runs.
 */
private var cachedIcon: ImageVector? = null

val Defaults.ShareIosOutlineMdRegular: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        cachedIcon = ImageVector.Builder(
            name = "ShareIosOutlineMdRegular",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // First path: black fill and no stroke, so the stroke settings have no effect. It is a
            // single simple contour with no inner one, so the fill rule changes nothing here.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The arrow is traced from its tip at (12.0, 2.266) down the left head edge, into
                // the shaft, across its bottom and back up the right side. The head's outer
                // corners sit at about x 7.6 and x 16.4.
                moveTo(12.0f, 2.266f)
                lineTo(7.645f, 6.627f)
                lineTo(8.706f, 7.687f)
                lineTo(11.249f, 5.14f)
                // The shaft spans x 11.249 to 12.749, 1.5 units wide. It ends at y 16.503, inside
                // the area enclosed by the second path and clear of its bottom edge at 21.502.
                verticalLineTo(16.503f)
                horizontalLineTo(12.749f)
                verticalLineTo(5.141f)
                lineTo(15.297f, 7.694f)
                lineTo(16.358f, 6.635f)
                lineTo(12.0f, 2.266f)
                close()
            }
            // Second path, filled independently of the first with the same settings.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // One closed contour that first follows the band's inner edge, then returns along
                // its outer edge, so the U shape needs no hole. The band is 1.5 units thick on
                // every side: y 9.019 to 10.519 at the top ends, x 4.012 to 5.512 and x 18.489 to
                // 19.989 on the sides, and y 21.502 to 23.002 at the bottom.
                moveTo(8.849f, 9.019f)
                lineTo(8.991f, 9.019f)
                verticalLineTo(10.519f)
                curveTo(7.787f, 10.519f, 7.368f, 10.529f, 7.05f, 10.635f)
                curveTo(6.378f, 10.859f, 5.851f, 11.386f, 5.627f, 12.058f)
                curveTo(5.522f, 12.375f, 5.512f, 12.795f, 5.512f, 13.998f)
                verticalLineTo(17.752f)
                curveTo(5.512f, 18.461f, 5.512f, 18.955f, 5.539f, 19.342f)
                curveTo(5.565f, 19.722f, 5.613f, 19.944f, 5.683f, 20.113f)
                curveTo(5.911f, 20.664f, 6.349f, 21.102f, 6.901f, 21.331f)
                curveTo(7.07f, 21.401f, 7.291f, 21.449f, 7.671f, 21.475f)
                curveTo(8.058f, 21.501f, 8.553f, 21.502f, 9.262f, 21.502f)
                horizontalLineTo(14.739f)
                curveTo(15.448f, 21.502f, 15.942f, 21.501f, 16.329f, 21.475f)
                curveTo(16.709f, 21.449f, 16.931f, 21.401f, 17.1f, 21.331f)
                curveTo(17.651f, 21.102f, 18.089f, 20.664f, 18.317f, 20.113f)
                curveTo(18.388f, 19.944f, 18.436f, 19.722f, 18.462f, 19.342f)
                curveTo(18.488f, 18.955f, 18.489f, 18.461f, 18.489f, 17.752f)
                verticalLineTo(13.995f)
                curveTo(18.489f, 12.795f, 18.479f, 12.376f, 18.374f, 12.059f)
                curveTo(18.15f, 11.386f, 17.622f, 10.858f, 16.949f, 10.634f)
                curveTo(16.632f, 10.529f, 16.214f, 10.519f, 15.013f, 10.519f)
                // The top opening spans x 8.991 to 15.013, about 6 units wide. The arrow shaft at
                // x 11.249 to 12.749 passes through it without touching the band.
                verticalLineTo(9.019f)
                lineTo(15.155f, 9.019f)
                curveTo(16.158f, 9.019f, 16.844f, 9.019f, 17.422f, 9.211f)
                curveTo(18.544f, 9.584f, 19.424f, 10.464f, 19.797f, 11.586f)
                curveTo(19.99f, 12.164f, 19.989f, 12.85f, 19.989f, 13.853f)
                lineTo(19.989f, 17.779f)
                curveTo(19.989f, 18.455f, 19.989f, 19.0f, 19.958f, 19.444f)
                curveTo(19.927f, 19.901f, 19.862f, 20.305f, 19.703f, 20.687f)
                curveTo(19.323f, 21.606f, 18.593f, 22.336f, 17.674f, 22.716f)
                curveTo(17.292f, 22.875f, 16.888f, 22.941f, 16.431f, 22.972f)
                curveTo(15.987f, 23.002f, 15.442f, 23.002f, 14.766f, 23.002f)
                horizontalLineTo(9.235f)
                curveTo(8.559f, 23.002f, 8.013f, 23.002f, 7.569f, 22.972f)
                curveTo(7.113f, 22.941f, 6.709f, 22.875f, 6.327f, 22.716f)
                curveTo(5.408f, 22.336f, 4.678f, 21.606f, 4.297f, 20.687f)
                curveTo(4.139f, 20.305f, 4.073f, 19.901f, 4.042f, 19.444f)
                curveTo(4.012f, 19.0f, 4.012f, 18.455f, 4.012f, 17.779f)
                lineTo(4.012f, 13.856f)
                curveTo(4.011f, 12.85f, 4.011f, 12.163f, 4.204f, 11.583f)
                curveTo(4.578f, 10.464f, 5.456f, 9.585f, 6.576f, 9.212f)
                curveTo(7.155f, 9.019f, 7.843f, 9.019f, 8.849f, 9.019f)
                close()
            }
        }.build()
        // Returns the image stored just above, which later reads reuse.
        return cachedIcon!!
    }
