/*
 * Builds and caches a 24 by 24 black vector: a rounded box with a tail at its lower left, hollowed
 * by an inner contour, with two filled bars drawn inside the hollow.
 */
package app.icons

import app.icons.theme.Defaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

private var cachedIcon: ImageVector? = null

/**
 * Same cache-then-build flow as the other icon getters; the receiver is not read.
 */
val Defaults.ChatCommentOutlineRegularIcon: ImageVector
  get() {
    val cached = cachedIcon
    if (cached != null) return cached
    val icon = ImageVector.Builder(
      name = "ChatCommentOutlineMdRegular",
      defaultWidth = 24.0.dp,
      defaultHeight = 24.0.dp,
      viewportWidth = 24f,
      viewportHeight = 24f
    ).apply {
      addPath(
        pathData = PathBuilder().apply {
          // The outer contour runs clockwise on screen around x 2 to 22 and y 3.995 to 17.967,
          // with corners of radius 4 (controls 1.791 ≈ 4 × 0.448 from each corner point). At the
          // bottom left it dips into the tail, which ends at y 20.996 between x 6.996 and 8.237.
          moveTo(18f, 3.995f)
          curveTo(20.209f, 3.995f, 22f, 5.786f, 22f, 7.995f)
          verticalLineTo(13.967f)
          curveTo(22f, 16.176f, 20.209f, 17.967f, 18f, 17.967f)
          horizontalLineTo(13.76f)
          curveTo(12.618f, 17.967f, 11.512f, 18.358f, 10.623f, 19.074f)
          lineTo(8.237f, 20.996f)
          horizontalLineTo(6.996f)
          verticalLineTo(17.967f)
          horizontalLineTo(6f)
          curveTo(3.791f, 17.967f, 2f, 16.176f, 2f, 13.967f)
          verticalLineTo(7.995f)
          curveTo(2f, 5.786f, 3.791f, 3.995f, 6f, 3.995f)
          horizontalLineTo(18f)
          close()
          // This contour winds the other way, so under NonZero it cancels the outer one and cuts a
          // hole. Every wall is 1.5 units thick, e.g. 3.5 − 2 on the left and 5.495 − 3.995 at the
          // top, and the same holds at the tail (8.496 − 6.996).
          moveTo(6f, 5.495f)
          curveTo(4.619f, 5.495f, 3.5f, 6.615f, 3.5f, 7.995f)
          verticalLineTo(13.967f)
          curveTo(3.5f, 15.348f, 4.619f, 16.467f, 6f, 16.467f)
          horizontalLineTo(8.496f)
          verticalLineTo(18.8620f)
          lineTo(9.682f, 17.906f)
          curveTo(10.837f, 16.975f, 12.276f, 16.467f, 13.76f, 16.467f)
          horizontalLineTo(18f)
          curveTo(19.381f, 16.467f, 20.5f, 15.348f, 20.5f, 13.967f)
          verticalLineTo(7.995f)
          curveTo(20.5f, 6.615f, 19.381f, 5.495f, 18f, 5.495f)
          horizontalLineTo(6f)
          close()
          // The two bars wind the same way as the outer contour, so inside the hole their winding
          // number is 1 and they are filled. The lower bar spans x 6 to 16 and the upper bar x 6
          // to 18; each is 1.5 units tall.
          moveTo(16f, 13.5f)
          horizontalLineTo(6f)
          verticalLineTo(12f)
          horizontalLineTo(16f)
          verticalLineTo(13.5f)
          close()
          moveTo(18f, 10f)
          horizontalLineTo(6f)
          verticalLineTo(8.5f)
          horizontalLineTo(18f)
          verticalLineTo(10f)
          close()
        }.nodes,
        pathFillType = PathFillType.NonZero,
        name = "",
        fill = SolidColor(Color(0xFF000000)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f
      )
    }.build().also {
      // Saves the vector for later reads.
      cachedIcon = it
    }
    return icon
  }
