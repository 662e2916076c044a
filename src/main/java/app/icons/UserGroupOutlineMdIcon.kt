/*
 * Draws two outlined people, a wider one on the left and a narrower one on the right, as a 24-unit
 * Compose ImageVector. The getter on Defaults builds the image on its first read and keeps it in
 * the file-private cachedIcon for later reads. Every head and body is a subpath of one black
 * even-odd path, and the outlines are 2 units thick.
 */
@file:JvmName("UserGroupOutlineMdIcon")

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

public val Defaults.userGroupOutlineMd: ImageVector
    get() {
        // The return inside the inline let exits the getter with the stored image, so the builder
        // below only runs while cachedIcon is null.
        cachedIcon?.let { cached -> return cached }

        return ImageVector.Builder(
            name = "UserGroupOutlineMd",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Under even-odd fill, an inner contour lying inside an outer one cuts a hole. Any two
            // figures that overlapped would leave their shared area blank.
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
                // Outer edge of the left body: a dome from (1, 18.512) up to (8.5, 14) and a
                // flatter base down to y 21.
                moveTo(8.5f, 14f)
                curveTo(13.497f, 14f, 16f, 15.609f, 16f, 18.512f)
                curveTo(16f, 19.889f, 12.644f, 21f, 8.5f, 21f)
                curveTo(4.356f, 21f, 1f, 19.889f, 1f, 18.512f)
                curveTo(1f, 15.609f, 3.503f, 14f, 8.5f, 14f)
                close()
                // The right body is one contour with no hole. Its outer edge runs from y 14 to y
                // 20, then turns back along y 18 and y 16 to trace the inside. This gives a band 2
                // units thick whose ends lie on its left, at (16.996, 19.991) and (15.362,
                // 14.194).
                moveTo(17.5f, 14f)
                curveTo(21.164f, 14f, 23f, 15.379f, 23f, 17.867f)
                curveTo(23f, 19.047f, 20.539f, 20f, 17.5f, 20f)
                curveTo(17.330f, 20f, 17.162f, 19.997f, 16.996f, 19.991f)
                curveTo(17.285f, 19.598f, 17.5f, 19.105f, 17.5f, 18.512f)
                curveTo(17.5f, 18.338f, 17.493f, 18.168f, 17.479f, 18f)
                horizontalLineTo(17.5f)
                curveTo(18.837f, 18f, 19.956f, 17.787f, 20.667f, 17.512f)
                curveTo(20.784f, 17.467f, 20.879f, 17.423f, 20.955f, 17.385f)
                curveTo(20.876f, 17.013f, 20.697f, 16.796f, 20.461f, 16.627f)
                curveTo(20.026f, 16.316f, 19.134f, 16f, 17.5f, 16.000f)
                curveTo(17.298f, 16f, 17.108f, 16.005f, 16.928f, 16.014f)
                curveTo(16.569f, 15.312f, 16.045f, 14.699f, 15.362f, 14.194f)
                curveTo(15.988f, 14.066f, 16.7f, 14f, 17.5f, 14f)
                close()
                // This contour is the left body's hole. The outer dome encloses it, so it stays
                // unpainted and leaves a 2-unit rim: 14 to 16 on top and 21 to 19 below.
                moveTo(8.5f, 16.000f)
                curveTo(6.158f, 16f, 4.714f, 16.387f, 3.920f, 16.873f)
                curveTo(3.411f, 17.184f, 3.138f, 17.545f, 3.041f, 18.046f)
                curveTo(3.213f, 18.140f, 3.468f, 18.256f, 3.825f, 18.374f)
                curveTo(4.929f, 18.740f, 6.582f, 19f, 8.5f, 19f)
                curveTo(10.418f, 19f, 12.071f, 18.740f, 13.175f, 18.374f)
                curveTo(13.532f, 18.256f, 13.787f, 18.140f, 13.959f, 18.046f)
                curveTo(13.863f, 17.545f, 13.589f, 17.184f, 13.080f, 16.873f)
                curveTo(12.285f, 16.387f, 10.842f, 16f, 8.5f, 16f)
                close()
                // The left head's outer edge spans x 4 to 13 and y 3 to 13. Its hole, starting at
                // (8.5, 5), sits 2 units in on every side.
                moveTo(8.5f, 3f)
                curveTo(9.422f, 3f, 10.536f, 3.336f, 11.432f, 4.115f)
                curveTo(12.358f, 4.921f, 13f, 6.156f, 13f, 7.826f)
                curveTo(13f, 10.779f, 10.900f, 13f, 8.5f, 13f)
                curveTo(6.100f, 13f, 4f, 10.779f, 4f, 7.826f)
                curveTo(4f, 6.156f, 4.642f, 4.921f, 5.568f, 4.115f)
                curveTo(6.464f, 3.336f, 7.578f, 3f, 8.500f, 3f)
                close()
                // The right head spans x 14 to 21 and y 5 to 13. It starts one unit right of the
                // left head, so the two heads do not overlap.
                moveTo(17.5f, 5f)
                curveTo(18.238f, 5f, 19.108f, 5.283f, 19.802f, 5.921f)
                curveTo(20.522f, 6.583f, 21f, 7.579f, 21f, 8.890f)
                curveTo(21f, 11.193f, 19.432f, 13f, 17.5f, 13f)
                curveTo(15.568f, 13f, 14f, 11.193f, 14f, 8.890f)
                curveTo(14f, 7.579f, 14.478f, 6.583f, 15.198f, 5.921f)
                curveTo(15.892f, 5.283f, 16.763f, 5f, 17.5f, 5f)
                close()
                moveTo(8.5f, 5f)
                curveTo(8.022f, 5f, 7.385f, 5.186f, 6.881f, 5.624f)
                curveTo(6.407f, 6.036f, 6f, 6.714f, 6f, 7.826f)
                curveTo(6f, 9.882f, 7.4f, 11f, 8.5f, 11f)
                curveTo(9.6f, 11f, 11f, 9.882f, 11f, 7.826f)
                curveTo(11f, 6.714f, 10.593f, 6.036f, 10.119f, 5.624f)
                curveTo(9.615f, 5.186f, 8.978f, 5f, 8.5f, 5f)
                close()
                // The right head's hole spans x 16 to 19 and y 7 to 11, again 2 units in.
                moveTo(17.5f, 7f)
                curveTo(17.238f, 7f, 16.858f, 7.111f, 16.552f, 7.393f)
                curveTo(16.272f, 7.650f, 16f, 8.099f, 16f, 8.890f)
                curveTo(16f, 10.368f, 16.933f, 11f, 17.5f, 11f)
                curveTo(18.067f, 11f, 19f, 10.368f, 19f, 8.890f)
                curveTo(19f, 8.099f, 18.728f, 7.650f, 18.448f, 7.393f)
                curveTo(18.142f, 7.111f, 17.762f, 7f, 17.5f, 7f)
                close()
            }
        }.build().also { cachedIcon = it }
    }
