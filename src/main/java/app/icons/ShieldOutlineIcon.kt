/*
 * Builds and caches a 24 by 24 black shield outline: an outer contour from a top point at (12, 2)
 * to a bottom point at (12, 23), with a smaller inner contour cut out of it.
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
val Defaults.ShieldOutlineIcon: ImageVector
  get() {
    val cached = cachedIcon
    if (cached != null) return cached
    val icon = ImageVector.Builder(
      name = "ShieldOutlineMd",
      defaultWidth = 24.0.dp,
      defaultHeight = 24.0.dp,
      viewportWidth = 24f,
      viewportHeight = 24f
    ).apply {
      addPath(
        pathData = PathBuilder().apply {
          // The outer contour is symmetric about x = 12: each curve on the right, such as (21, 7)
          // to (19, 17), has a mirror on the left, such as (5, 17) to (3, 7).
          moveTo(21f, 7f)
          curveTo(20.779f, 10.906f, 20.389f, 14.263f, 19f, 17f)
          curveTo(17.701f, 19.560f, 15.521f, 21.579f, 12f, 23f)
          curveTo(8.481f, 21.579f, 6.299f, 19.560f, 5f, 17f)
          curveTo(3.611f, 14.263f, 3.221f, 10.906f, 3f, 7f)
          lineTo(12f, 2f)
          lineTo(21f, 7f)
          close()
          // The inner contour is wound the other way, so NonZero leaves it empty; the wall is
          // about 2.3 units at the top (4.288 − 2) and about 2.2 at the bottom (23 − 20.823).
          moveTo(5.076f, 8.135f)
          curveTo(5.312f, 11.440f, 5.732f, 14.024f, 6.783f, 16.095f)
          curveTo(7.747f, 17.993f, 9.323f, 19.594f, 12f, 20.823f)
          curveTo(14.678f, 19.594f, 16.254f, 17.993f, 17.217f, 16.095f)
          curveTo(18.267f, 14.023f, 18.688f, 11.440f, 18.924f, 8.135f)
          lineTo(12f, 4.288f)
          lineTo(5.076f, 8.135f)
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
      // Saves the built vector so that later reads return it directly.
      cachedIcon = it
    }
    return icon
  }
