/*
 * Builds a 24 by 24 speaker icon with two sound waves the first time
 * Defaults.SpeakerMaxOutlineMdRegular is read and caches the ImageVector in a private object. It
 * stacks three filled paths in order: the speaker outline, an outer wave arc and an inner wave
 * arc. None of them overlap, since the speaker reaches x 15 and the nearest wave starts at x
 * 16.455.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import app.icons.theme.Defaults
import androidx.compose.ui.unit.Dp

val Defaults.SpeakerMaxOutlineMdRegular: ImageVector
  get() {
    // Later reads return the stored vector. The !! is required because a var on another object is
    // not smart-cast.
    if (SpeakerMaxOutlineMdRegularIcons.cachedIcon != null) return SpeakerMaxOutlineMdRegularIcons.cachedIcon!!
    SpeakerMaxOutlineMdRegularIcons.cachedIcon = ImageVector.Builder(
      name = "SpeakerMaxOutlineMdRegular",
      defaultWidth = Dp(24.0f),
      defaultHeight = Dp(24.0f),
      viewportWidth = 24f,
      viewportHeight = 24f
    ).apply {
      addPath(
        pathData = PathBuilder().apply {
          // The speaker's outer contour runs left along the top, down the left side, right along
          // the bottom, and up the bulging right side, which reaches x 15 at y 12.
          moveTo(12.5f, 2f)
          horizontalLineTo(11.0f)
          lineTo(7.0f, 7f)
          horizontalLineTo(2.5f)
          curveTo(1.672f, 7f, 1.0f, 9.239f, 1.0f, 12.0f)
          curveTo(1.0f, 14.761f, 1.672f, 17.0f, 2.5f, 17.0f)
          horizontalLineTo(7.0f)
          lineTo(11.0f, 22.0f)
          horizontalLineTo(12.5f)
          curveTo(13.881f, 22.0f, 15.0f, 17.523f, 15.0f, 12.0f)
          curveTo(15.0f, 6.477f, 13.881f, 2.0f, 12.5f, 2.0f)
          close()
          // The inner contour, inset about 1.5 units, runs the opposite way: right along the top,
          // then down the right side. Under this path's non-zero rule the opposite windings
          // cancel, so the inside stays unpainted and the speaker shows as an outline. Reversing
          // either contour would make the windings add up and fill the body solid.
          moveTo(3.016f, 8.5f)
          horizontalLineTo(7.721f)
          lineTo(11.721f, 3.5f)
          horizontalLineTo(12.152f)
          curveTo(12.161f, 3.515f, 12.171f, 3.531f, 12.182f, 3.549f)
          curveTo(12.376f, 3.877f, 12.602f, 4.451f, 12.813f, 5.293f)
          curveTo(13.227f, 6.952f, 13.5f, 9.324f, 13.5f, 12.0f)
          curveTo(13.5f, 14.676f, 13.227f, 17.048f, 12.813f, 18.707f)
          curveTo(12.602f, 19.549f, 12.376f, 20.123f, 12.182f, 20.451f)
          curveTo(12.171f, 20.469f, 12.161f, 20.485f, 12.152f, 20.5f)
          horizontalLineTo(11.721f)
          lineTo(7.721f, 15.5f)
          horizontalLineTo(3.016f)
          curveTo(2.974f, 15.4f, 2.926f, 15.27f, 2.876f, 15.104f)
          curveTo(2.657f, 14.375f, 2.5f, 13.277f, 2.5f, 12.0f)
          curveTo(2.5f, 10.723f, 2.657f, 9.625f, 2.876f, 8.895f)
          curveTo(2.926f, 8.73f, 2.974f, 8.6f, 3.016f, 8.5f)
          close()
        }.nodes,
        name = "",
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Round,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.NonZero
      )
      // The outer wave is a single closed band 1.5 units thick, spanning x 21.5 to 23 at its
      // middle (y 12.001). Short straight ends join its inner and outer curves.
      addPath(
        pathData = PathBuilder().apply {
          moveTo(21.5f, 12.001f)
          curveTo(21.5f, 14.083f, 20.83f, 16.008f, 19.695f, 17.573f)
          lineTo(20.91f, 18.453f)
          curveTo(22.225f, 16.64f, 23.0f, 14.411f, 23.0f, 12.001f)
          curveTo(23.0f, 9.591f, 22.225f, 7.361f, 20.91f, 5.549f)
          lineTo(19.695f, 6.429f)
          curveTo(20.83f, 7.994f, 21.5f, 9.919f, 21.5f, 12.001f)
          close()
        }.nodes,
        name = "",
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Round,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.EvenOdd
      )
      addPath(
        pathData = PathBuilder().apply {
          // The inner wave is built the same way and spans x 17.5 to 19 at its middle. As a
          // one-contour band, it fills the same under either fill rule.
          moveTo(19.0f, 12.001f)
          curveTo(19.0f, 10.467f, 18.507f, 9.048f, 17.67f, 7.895f)
          lineTo(16.455f, 8.775f)
          curveTo(17.112f, 9.681f, 17.5f, 10.796f, 17.5f, 12.001f)
          curveTo(17.5f, 13.206f, 17.112f, 14.321f, 16.455f, 15.227f)
          lineTo(17.67f, 16.107f)
          curveTo(18.507f, 14.953f, 19.0f, 13.535f, 19.0f, 12.001f)
          close()
        }.nodes,
        name = "",
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Round,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.EvenOdd
      )
    }.build()

    return SpeakerMaxOutlineMdRegularIcons.cachedIcon!!
  }

@Suppress("ObjectPropertyName")
private object SpeakerMaxOutlineMdRegularIcons {
  var cachedIcon: ImageVector? = null
}
