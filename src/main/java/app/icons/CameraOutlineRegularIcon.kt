/*
 * Builds and caches a 24 by 24 black vector filled with the EvenOdd rule from three contours: a
 * body with a rounded part on its right, an inner rectangle, and an inner cut-out in that right
 * part. Each inner contour lies inside exactly one other contour, so both become holes.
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
val Defaults.CameraOutlineRegularIcon: ImageVector
  get() {
    val cached = cachedIcon
    if (cached != null) return cached
    val icon = ImageVector.Builder(
      name = "CameraOutlineMdRegular",
      defaultWidth = 24.0.dp,
      defaultHeight = 24.0.dp,
      viewportWidth = 24f,
      viewportHeight = 24f
    ).apply {
      addPath(
        pathData = PathBuilder().apply {
          // The outer contour starts where the right part meets the body, at (18, 14.941). The
          // body corners have radius 3: the control offset 1.657 is about 3 × 0.552, the usual
          // factor for approximating a quarter circle with a cubic curve.
          moveTo(18f, 14.941f)
          verticalLineTo(17f)
          curveTo(18f, 18.657f, 16.657f, 20f, 15f, 20f)
          horizontalLineTo(4f)
          curveTo(2.343f, 20f, 1f, 18.657f, 1f, 17f)
          verticalLineTo(7f)
          curveTo(1f, 5.343f, 2.343f, 4f, 4f, 4f)
          horizontalLineTo(15f)
          curveTo(16.657f, 4f, 18f, 5.343f, 18f, 7f)
          verticalLineTo(9.06f)
          lineTo(20.246f, 7.487f)
          curveTo(21.406f, 6.675f, 23f, 7.505f, 23f, 8.921f)
          verticalLineTo(15.079f)
          curveTo(23f, 16.495f, 21.406f, 17.325f, 20.246f, 16.513f)
          lineTo(18f, 14.941f)
          close()
          // The inner rectangle spans x 2.5 to 16.5 and y 5.5 to 18.5, with corners of radius 1.5
          // (0.828 ≈ 1.5 × 0.552), leaving a wall 1.5 units thick.
          moveTo(4f, 5.5f)
          horizontalLineTo(15f)
          curveTo(15.828f, 5.5f, 16.5f, 6.1720f, 16.5f, 7f)
          verticalLineTo(17f)
          curveTo(16.5f, 17.828f, 15.828f, 18.5f, 15f, 18.5f)
          horizontalLineTo(4f)
          curveTo(3.1720f, 18.5f, 2.5f, 17.828f, 2.5f, 17f)
          verticalLineTo(7f)
          curveTo(2.5f, 6.172f, 3.1720f, 5.5f, 4f, 5.5f)
          close()
          // The right-hand cut-out spans x 18 to 21.5 and y about 8.7 to 15.3; under EvenOdd it is
          // a hole whichever way it is wound.
          moveTo(18f, 13.109f)
          lineTo(21.107f, 15.284f)
          curveTo(21.272f, 15.4f, 21.5f, 15.282f, 21.5f, 15.079f)
          verticalLineTo(8.921f)
          curveTo(21.5f, 8.718f, 21.272f, 8.6f, 21.107f, 8.716f)
          lineTo(18f, 10.891f)
          verticalLineTo(13.109f)
          close()
        }.nodes,
        pathFillType = PathFillType.EvenOdd,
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
      // Saves the vector so that later reads skip the builder.
      cachedIcon = it
    }
    return icon
  }
