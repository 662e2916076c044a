/*
 * Builds a 24 by 24 vector image from three closed contours filled with the even-odd rule, and
 * caches it in a file-private variable on the getter's first read. The first contour is the outer
 * silhouette. The other two lie wholly inside it, so every point within them is enclosed twice and
 * left unpainted, which turns the silhouette into an outline.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

// Built on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

public val Defaults.NotificationOutlineMdRegular: ImageVector
    get() {
        val cached = cachedIcon
        if (cached != null) {
            return cached
        }
        val willBeCreated = ImageVector.Builder(
            name = "NotificationOutlineMdRegular",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Under even-odd, the winding direction of each contour does not matter; only the
            // number of contours that enclose a point does.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = EvenOdd
            ) {
                // This is the outer silhouette. A narrow tab between x 11.25 and 12.75 reaches up
                // to y = 2. The sides run down and outward to x 3 and 21. A rounded lobe below
                // reaches y = 23 at its centre.
                moveTo(x = 17.951f, y = 9.228f)
                curveTo(x1 = 17.611f, y1 = 6.582f, x2 = 15.547f, y2 = 4.476f, x3 = 12.922f, y3 = 4.07f)
                lineTo(x = 12.75f, y = 2.0f)
                horizontalLineTo(x = 11.25f)
                lineTo(x = 11.078f, y = 4.07f)
                curveTo(x1 = 8.452f, y1 = 4.476f, x2 = 6.389f, y2 = 6.582f, x3 = 6.049f, y3 = 9.228f)
                lineTo(x = 5.358f, y = 13.031f)
                curveTo(x1 = 5.133f, y1 = 14.27f, x2 = 4.337f, y2 = 15.33f, x3 = 3.211f, y3 = 15.893f)
                lineTo(x = 3.0f, y = 15.999f)
                verticalLineTo(y = 18.0f)
                curveTo(x1 = 3.0f, y1 = 18.792f, x2 = 5.073f, y2 = 19.477f, x3 = 8.08f, y3 = 19.801f)
                curveTo(x1 = 8.451f, y1 = 21.626f, x2 = 10.065f, y2 = 23.0f, x3 = 12.0f, y3 = 23.0f)
                curveTo(x1 = 13.935f, y1 = 23.0f, x2 = 15.549f, y2 = 21.626f, x3 = 15.92f, y3 = 19.801f)
                curveTo(x1 = 18.927f, y1 = 19.477f, x2 = 21.0f, y2 = 18.792f, x3 = 21.0f, y3 = 18.0f)
                verticalLineTo(y = 15.999f)
                lineTo(x = 20.789f, y = 15.893f)
                curveTo(x1 = 19.663f, y1 = 15.33f, x2 = 18.868f, y2 = 14.27f, x3 = 18.642f, y3 = 13.031f)
                lineTo(x = 17.951f, y = 9.228f)
                close()
                // This hole sits inside the lower lobe, from y 19.933 to 21.5, and leaves a
                // 1.5-unit filled band down to the lobe's bottom at y = 23.
                moveTo(x = 14.32f, y = 19.933f)
                curveTo(x1 = 13.58f, y1 = 19.977f, x2 = 12.802f, y2 = 20.0f, x3 = 12.0f, y3 = 20.0f)
                curveTo(x1 = 11.198f, y1 = 20.0f, x2 = 10.42f, y2 = 19.977f, x3 = 9.68f, y3 = 19.933f)
                curveTo(x1 = 10.05f, y1 = 20.851f, x2 = 10.949f, y2 = 21.5f, x3 = 12.0f, y3 = 21.5f)
                curveTo(x1 = 13.051f, y1 = 21.5f, x2 = 13.95f, y2 = 20.851f, x3 = 14.32f, y3 = 19.933f)
                close()
                // This hole covers the body, from y 5.5 to 18.5. At (4.5, 17.498) it sits 1.5
                // units inside the silhouette's side at x = 3. It ends at 18.5 and the lobe hole
                // starts at 19.933, so the two holes do not overlap. An overlap would be enclosed
                // three times, and even-odd would paint it again.
                moveTo(x = 7.532f, y = 9.458f)
                lineTo(x = 6.834f, y = 13.299f)
                curveTo(x1 = 6.567f, y1 = 14.766f, x2 = 5.719f, y2 = 16.051f, x3 = 4.5f, y3 = 16.874f)
                verticalLineTo(y = 17.498f)
                curveTo(x1 = 4.798f, y1 = 17.638f, x2 = 5.28f, y2 = 17.799f, x3 = 5.961f, y3 = 17.95f)
                curveTo(x1 = 7.455f, y1 = 18.282f, x2 = 9.591f, y2 = 18.5f, x3 = 12.0f, y3 = 18.5f)
                curveTo(x1 = 14.41f, y1 = 18.5f, x2 = 16.545f, y2 = 18.282f, x3 = 18.039f, y3 = 17.95f)
                curveTo(x1 = 18.72f, y1 = 17.799f, x2 = 19.202f, y2 = 17.638f, x3 = 19.5f, y3 = 17.498f)
                verticalLineTo(y = 16.874f)
                curveTo(x1 = 18.281f, y1 = 16.051f, x2 = 17.433f, y2 = 14.766f, x3 = 17.166f, y3 = 13.299f)
                lineTo(x = 16.468f, y = 9.458f)
                lineTo(x = 16.463f, y = 9.419f)
                curveTo(x1 = 16.179f, y1 = 7.209f, x2 = 14.288f, y2 = 5.5f, x3 = 12.0f, y3 = 5.5f)
                curveTo(x1 = 9.712f, y1 = 5.5f, x2 = 7.821f, y2 = 7.209f, x3 = 7.537f, y3 = 9.419f)
                lineTo(x = 7.532f, y = 9.458f)
                close()
            }
        }.build()
        cachedIcon = willBeCreated
        return willBeCreated
    }
