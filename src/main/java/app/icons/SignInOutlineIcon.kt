/*
 * Builds and caches a 24 by 24 black vector from two separate filled contours: a bracket open to
 * the left, and a right-pointing arrow whose tip sits inside the bracket's opening.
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
val Defaults.SignInOutlineIcon: ImageVector
  get() {
    val cached = cachedIcon
    if (cached != null) return cached
    val icon = ImageVector.Builder(
      name = "SignInOutlineMd",
      defaultWidth = 24.0.dp,
      defaultHeight = 24.0.dp,
      viewportWidth = 24f,
      viewportHeight = 24f
    ).apply {
      addPath(
        pathData = PathBuilder().apply {
          // The bracket is one contour, not a shape with a hole. It runs from x 10 out to a
          // rounded corner, down the right side, and back to x 10 at the bottom, then retraces its
          // path on the inside. Each arm is therefore 2 units thick: y 2 to 4, y 20 to 22, and x
          // 19 to 21.
          moveTo(15f, 2f)
          curveTo(16.864f, 2f, 17.795f, 2f, 18.530f, 2.305f)
          curveTo(19.510f, 2.711f, 20.289f, 3.490f, 20.695f, 4.470f)
          curveTo(21f, 5.205f, 21f, 6.136f, 21f, 8f)
          verticalLineTo(16f)
          curveTo(21f, 17.864f, 21f, 18.795f, 20.695f, 19.53f)
          curveTo(20.289f, 20.510f, 19.510f, 21.289f, 18.530f, 21.695f)
          curveTo(17.795f, 22f, 16.864f, 22f, 15f, 22f)
          horizontalLineTo(10f)
          verticalLineTo(20f)
          horizontalLineTo(15f)
          curveTo(15.959f, 20f, 16.579f, 19.999f, 17.053f, 19.967f)
          curveTo(17.509f, 19.936f, 17.682f, 19.882f, 17.766f, 19.848f)
          curveTo(18.256f, 19.645f, 18.645f, 19.256f, 18.848f, 18.766f)
          curveTo(18.882f, 18.682f, 18.936f, 18.509f, 18.967f, 18.053f)
          curveTo(18.999f, 17.579f, 19f, 16.959f, 19f, 16f)
          verticalLineTo(8f)
          curveTo(19f, 7.041f, 18.999f, 6.421f, 18.967f, 5.947f)
          curveTo(18.936f, 5.491f, 18.882f, 5.318f, 18.848f, 5.234f)
          curveTo(18.645f, 4.745f, 18.256f, 4.355f, 17.766f, 4.152f)
          curveTo(17.682f, 4.118f, 17.509f, 4.064f, 17.053f, 4.033f)
          curveTo(16.579f, 4.001f, 15.959f, 4f, 15f, 4f)
          horizontalLineTo(10f)
          verticalLineTo(2f)
          horizontalLineTo(15f)
          close()
          // The arrow starts at its tip, (15.03, 12), and its shaft runs from x 2 to 11.202
          // between y 11 and 13. Each head arm is also 2 units thick: (10.323, 16.707) and (8.909,
          // 15.293) differ by 1.414 in both x and y, and √(1.414² + 1.414²) ≈ 2. The arrow does
          // not overlap the bracket, so NonZero fills both whatever their direction.
          moveTo(15.030f, 12f)
          lineTo(10.323f, 16.707f)
          lineTo(8.909f, 15.293f)
          lineTo(11.202f, 13f)
          horizontalLineTo(2f)
          verticalLineTo(11f)
          horizontalLineTo(11.202f)
          lineTo(8.909f, 8.707f)
          lineTo(10.323f, 7.293f)
          lineTo(15.030f, 12f)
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
      // Saves the vector so that later reads skip the builder.
      cachedIcon = it
    }
    return icon
  }
