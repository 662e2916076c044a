/*
 * Builds a 16 by 16 at-sign outline for Compose, so one viewport unit is 1 dp at the default size.
 * The first subpath traces the whole glyph as one band: the outer ring, open at its lower right,
 * then the tail that turns in to form the stem, then the small bowl. The second subpath is the
 * bowl's opening, which the even-odd rule cuts out. The vector is built on the first read and kept
 * in the file-private `icon` for later reads.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

public val Defaults.MentionOutlineSm: ImageVector
    get() {
        if (icon != null) return icon!!
        icon = ImageVector.Builder(
            name = "MentionOutlineSm",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0F,
            viewportHeight = 16.0F
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd
            ) {
                // Outer edge of the ring, radius 7.5 about (8, 8). It reaches x = 15.5 on the
                // right before bending down into the tail.
                moveTo(5.458f, 0.945f)
                curveTo(6.974f, 0.399f, 8.625f, 0.355f, 10.167f, 0.82f)
                curveTo(11.709f, 1.285f, 13.061f, 2.235f, 14.021f, 3.528f)
                curveTo(14.982f, 4.821f, 15.5f, 6.39f, 15.5f, 8.0f)
                curveTo(15.5f, 9.1f, 15.142f, 9.992f, 14.534f, 10.61f)
                // The tail's end turns back left toward the right side of the bowl, at about
                // (10.283, 10.69).
                curveTo(13.933f, 11.222f, 13.133f, 11.517f, 12.344f, 11.509f)
                curveTo(11.58f, 11.508f, 10.869f, 11.236f, 10.283f, 10.69f)
                // Outer edge of the bowl, centred on (7.892, 8) with radius 3.601 (7.892 − 4.291).
                curveTo(9.648f, 11.255f, 8.81f, 11.6f, 7.892f, 11.6f)
                curveTo(5.903f, 11.6f, 4.291f, 9.988f, 4.291f, 8.0f)
                curveTo(4.291f, 6.011f, 5.903f, 4.4f, 7.892f, 4.4f)
                curveTo(8.431f, 4.4f, 9.08f, 4.605f, 9.609f, 4.978f)
                curveTo(10.153f, 5.361f, 10.655f, 5.983f, 10.704f, 6.843f)
                lineTo(10.705f, 6.865f)
                // Outer face of the stem at x = 10.705, straight down to y = 8 before it curves
                // into the tail's inner edge.
                verticalLineTo(8.0f)
                curveTo(10.705f, 8.705f, 10.925f, 9.205f, 11.241f, 9.529f)
                curveTo(11.569f, 9.864f, 11.939f, 10.009f, 12.348f, 10.009f)
                horizontalLineTo(12.356f)
                curveTo(12.765f, 10.014f, 13.165f, 9.862f, 13.464f, 9.558f)
                curveTo(13.757f, 9.26f, 14.0f, 8.766f, 14.0f, 8.0f)
                // Inner edge of the ring, radius 6 about (8, 8) since it passes x = 14. The ring
                // is therefore 7.5 − 6 = 1.5 units wide.
                curveTo(14.0f, 6.712f, 13.585f, 5.457f, 12.816f, 4.422f)
                curveTo(12.048f, 3.388f, 10.967f, 2.629f, 9.733f, 2.256f)
                curveTo(8.5f, 1.884f, 7.178f, 1.919f, 5.966f, 2.356f)
                curveTo(4.754f, 2.793f, 3.715f, 3.609f, 3.002f, 4.682f)
                curveTo(2.289f, 5.756f, 1.941f, 7.03f, 2.009f, 8.317f)
                curveTo(2.077f, 9.604f, 2.558f, 10.835f, 3.38f, 11.828f)
                curveTo(4.202f, 12.82f, 5.322f, 13.521f, 6.573f, 13.828f)
                curveTo(7.825f, 14.134f, 9.142f, 14.03f, 10.33f, 13.53f)
                // Cut end of the ring. The step from (10.33, 13.53) to (10.912, 14.912) is
                // √(0.582² + 1.382²) ≈ 1.5, the ring's width, so the end lies square across the
                // band.
                lineTo(10.912f, 14.912f)
                curveTo(9.428f, 15.537f, 7.781f, 15.668f, 6.216f, 15.285f)
                curveTo(4.651f, 14.901f, 3.252f, 14.025f, 2.225f, 12.785f)
                curveTo(1.197f, 11.544f, 0.596f, 10.005f, 0.511f, 8.396f)
                curveTo(0.426f, 6.787f, 0.861f, 5.194f, 1.752f, 3.852f)
                curveTo(2.643f, 2.51f, 3.943f, 1.491f, 5.458f, 0.945f)
                close()
                // Bowl opening, radius 2.101 (7.892 − 5.791), so the bowl's wall is 3.601 − 2.101
                // = 1.5. Its right side runs along the stem's inner face at x = 9.205.
                moveTo(7.892f, 5.9f)
                curveTo(6.732f, 5.9f, 5.791f, 6.84f, 5.791f, 8.0f)
                curveTo(5.791f, 9.159f, 6.732f, 10.1f, 7.892f, 10.1f)
                curveTo(8.428f, 10.1f, 8.914f, 9.9f, 9.286f, 9.569f)
                lineTo(9.447f, 9.426f)
                curveTo(9.287f, 8.993f, 9.205f, 8.512f, 9.205f, 8.0f)
                verticalLineTo(6.911f)
                curveTo(9.184f, 6.643f, 9.028f, 6.403f, 8.746f, 6.205f)
                curveTo(8.446f, 5.993f, 8.095f, 5.9f, 7.892f, 5.9f)
                close()
            }
        }.build()
        return icon!!
    }

private var icon: ImageVector? = null
