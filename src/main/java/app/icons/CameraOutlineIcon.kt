/*
 * Builds, once, a 24 by 24 black filled vector from three contours: an outer body with a part
 * attached on its right, a rectangular cut-out inside the body, and a smaller cut-out inside the
 * right-hand part. The getter reads a file-private cache first and runs the ImageVector.Builder
 * pipeline only while that cache is empty, then stores the result so later reads return the same
 * instance. The path is made with PathBuilder, its node list is passed to addPath, and build()
 * produces the finished vector.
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

/**
 * Holds the vector after the first read; being private to this file, it is separate from the
 * same-named caches in the other icon files.
 */
private var cachedIcon: ImageVector? = null

/**
 * The Defaults receiver is never read, so every receiver gets the one cached vector.
 */
val Defaults.CameraOutlineIcon: ImageVector
  get() {
    val cached = cachedIcon
    // Returns the stored instance without touching the builder; only a read that finds the cache
    // still null pays for building the path.
    if (cached != null) return cached
    // Viewport and default size are both 24, so one path unit maps to one dp at the default size;
    // drawn at 48dp, each unit becomes 2dp.
    val icon = ImageVector.Builder(
      name = "CameraOutlineMd",
      defaultWidth = 24.0.dp,
      defaultHeight = 24.0.dp,
      viewportWidth = 24f,
      viewportHeight = 24f
    ).apply {
      // The path is filled with opaque black and has no stroke, so the stroke width, cap, join and
      // miter values passed here have no visible effect.
      addPath(
        pathData = PathBuilder().apply {
          // The outer contour runs clockwise on screen from (11, 4). The body spans x 1 to about
          // 17 and y 4 to 20. Near (17, 8.7) the edge steps out into the part that reaches x 23
          // between y about 7.3 and 16.7, and it comes back in near (17, 15.3).
          moveTo(11f, 4f)
          // Both control points of this corner stay on the top edge at y = 4 before the curve
          // bends down to (14.53, 4.305), so the corner leaves the straight edge smoothly.
          curveTo(12.863f, 4f, 13.795f, 4f, 14.53f, 4.305f)
          curveTo(15.51f, 4.711f, 16.289f, 5.49f, 16.695f, 6.47f)
          curveTo(16.925f, 7.024f, 16.981f, 7.69f, 16.995f, 8.783f)
          curveTo(17.037f, 8.759f, 17.08f, 8.734f, 17.122f, 8.709f)
          lineTo(17.245f, 8.637f)
          curveTo(18.098f, 8.135f, 18.826f, 7.707f, 19.43f, 7.454f)
          curveTo(20.051f, 7.194f, 20.784f, 7.01f, 21.522f, 7.341f)
          curveTo(21.672f, 7.408f, 21.815f, 7.49f, 21.948f, 7.585f)
          curveTo(22.607f, 8.053f, 22.822f, 8.778f, 22.912f, 9.445f)
          curveTo(23f, 10.094f, 23f, 10.939f, 23f, 11.928f)
          // The right end is a short straight run at x = 23 from y 11.928 to 12.072; the curves
          // above and below mirror each other about y = 12, e.g. 7.454 pairs with 16.546.
          verticalLineTo(12.072f)
          curveTo(23f, 13.061f, 23f, 13.906f, 22.912f, 14.555f)
          curveTo(22.822f, 15.222f, 22.607f, 15.946f, 21.948f, 16.415f)
          curveTo(21.815f, 16.51f, 21.672f, 16.592f, 21.522f, 16.659f)
          curveTo(20.784f, 16.99f, 20.051f, 16.806f, 19.43f, 16.546f)
          curveTo(18.826f, 16.293f, 18.098f, 15.865f, 17.245f, 15.363f)
          lineTo(17.122f, 15.291f)
          curveTo(17.08f, 15.266f, 17.037f, 15.241f, 16.995f, 15.217f)
          curveTo(16.981f, 16.31f, 16.925f, 16.976f, 16.695f, 17.53f)
          curveTo(16.289f, 18.51f, 15.51f, 19.289f, 14.53f, 19.695f)
          curveTo(13.795f, 20f, 12.863f, 20f, 11f, 20f)
          horizontalLineTo(7f)
          curveTo(5.136f, 20f, 4.205f, 20f, 3.47f, 19.695f)
          curveTo(2.49f, 19.289f, 1.711f, 18.51f, 1.305f, 17.53f)
          curveTo(1f, 16.795f, 1f, 15.863f, 1f, 14f)
          verticalLineTo(10f)
          curveTo(1f, 8.137f, 1f, 7.205f, 1.305f, 6.47f)
          curveTo(1.711f, 5.49f, 2.49f, 4.711f, 3.47f, 4.305f)
          curveTo(4.205f, 4f, 5.136f, 4f, 7f, 4f)
          horizontalLineTo(11f)
          close()
          // The second contour traces the inner rectangle x 3 to 15, y 6 to 18 counter-clockwise
          // on screen, the opposite way to the outer contour. Under NonZero their winding numbers
          // cancel, so this area becomes a hole and leaves a wall 2 units thick around the body.
          moveTo(7f, 6f)
          curveTo(6.041f, 6f, 5.421f, 6.001f, 4.947f, 6.033f)
          curveTo(4.491f, 6.064f, 4.318f, 6.118f, 4.234f, 6.152f)
          curveTo(3.745f, 6.355f, 3.355f, 6.745f, 3.152f, 7.234f)
          curveTo(3.118f, 7.318f, 3.064f, 7.491f, 3.033f, 7.947f)
          curveTo(3.001f, 8.421f, 3f, 9.041f, 3f, 10f)
          verticalLineTo(14f)
          curveTo(3f, 14.959f, 3.001f, 15.579f, 3.033f, 16.053f)
          curveTo(3.064f, 16.509f, 3.118f, 16.682f, 3.152f, 16.766f)
          curveTo(3.355f, 17.256f, 3.745f, 17.645f, 4.234f, 17.848f)
          curveTo(4.318f, 17.882f, 4.491f, 17.936f, 4.947f, 17.967f)
          curveTo(5.421f, 17.999f, 6.041f, 18f, 7f, 18f)
          horizontalLineTo(11f)
          curveTo(11.959f, 18f, 12.579f, 17.999f, 13.053f, 17.967f)
          curveTo(13.509f, 17.936f, 13.682f, 17.882f, 13.766f, 17.848f)
          curveTo(14.255f, 17.645f, 14.645f, 17.256f, 14.848f, 16.766f)
          curveTo(14.882f, 16.682f, 14.936f, 16.509f, 14.967f, 16.053f)
          curveTo(14.999f, 15.579f, 15f, 14.959f, 15f, 14f)
          verticalLineTo(10f)
          curveTo(15f, 9.041f, 14.999f, 8.421f, 14.967f, 7.947f)
          curveTo(14.936f, 7.491f, 14.882f, 7.318f, 14.848f, 7.234f)
          curveTo(14.645f, 6.745f, 14.255f, 6.355f, 13.766f, 6.152f)
          curveTo(13.682f, 6.118f, 13.509f, 6.064f, 13.053f, 6.033f)
          curveTo(12.579f, 6.001f, 11.959f, 6f, 11f, 6f)
          horizontalLineTo(7f)
          close()
          // The third contour cuts out x 17 to 21, y about 9.2 to 14.8. It is also wound opposite
          // to the outer contour, so NonZero leaves it empty; its left edge at x = 17, between y
          // 11.114 and 12.886, lies against the body wall.
          moveTo(20.639f, 9.165f)
          curveTo(20.561f, 9.173f, 20.425f, 9.205f, 20.202f, 9.299f)
          curveTo(19.739f, 9.493f, 19.129f, 9.85f, 18.197f, 10.398f)
          curveTo(17.714f, 10.682f, 17.32f, 10.914f, 17f, 11.114f)
          verticalLineTo(12.886f)
          curveTo(17.32f, 13.086f, 17.714f, 13.318f, 18.197f, 13.602f)
          curveTo(19.129f, 14.15f, 19.739f, 14.507f, 20.202f, 14.701f)
          curveTo(20.425f, 14.795f, 20.561f, 14.827f, 20.639f, 14.835f)
          // These very short curves only round the tiny corners at the cut-out's right end; e.g.
          // (20.639, 14.835) to (20.704, 14.834) spans less than 0.1 unit.
          curveTo(20.673f, 14.839f, 20.69f, 14.837f, 20.696f, 14.836f)
          curveTo(20.7f, 14.835f, 20.702f, 14.835f, 20.704f, 14.834f)
          curveTo(20.734f, 14.821f, 20.763f, 14.804f, 20.79f, 14.785f)
          curveTo(20.792f, 14.784f, 20.792f, 14.782f, 20.795f, 14.779f)
          curveTo(20.798f, 14.775f, 20.809f, 14.761f, 20.824f, 14.729f)
          curveTo(20.857f, 14.657f, 20.898f, 14.524f, 20.931f, 14.285f)
          curveTo(20.998f, 13.787f, 21f, 13.081f, 21f, 12f)
          curveTo(21f, 10.919f, 20.998f, 10.213f, 20.931f, 9.715f)
          curveTo(20.898f, 9.476f, 20.857f, 9.343f, 20.824f, 9.271f)
          curveTo(20.809f, 9.239f, 20.798f, 9.225f, 20.795f, 9.221f)
          curveTo(20.792f, 9.218f, 20.792f, 9.216f, 20.79f, 9.215f)
          curveTo(20.763f, 9.196f, 20.734f, 9.179f, 20.704f, 9.166f)
          curveTo(20.702f, 9.165f, 20.7f, 9.165f, 20.696f, 9.164f)
          curveTo(20.69f, 9.163f, 20.673f, 9.162f, 20.639f, 9.165f)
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
      // Stores the newly built vector before it is returned; without this step every read would
      // rebuild the whole path.
      cachedIcon = it
    }
    return icon
  }
