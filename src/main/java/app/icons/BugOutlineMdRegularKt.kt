/*
 * Builds a 24 by 24 filled vector on the first read of the extension property and keeps it in a
 * file-private cache for every later read. The single path has one outer contour with six short
 * bar-shaped spurs on its sides, plus two inner contours. The even-odd fill rule turns the inner
 * contours into holes, so only a band about 1.5 units wide stays painted. The cache is private at
 * top level, so it is visible only in this file and does not clash with the same-named caches in
 * the other icon files.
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
 * Stays null until the first read of the property below. Once set, it is never cleared or
 * replaced, so every later read returns this same instance.
 */
private var cachedIcon: ImageVector? = null

/**
 * The getter never reads its receiver, so every Defaults value shares the one cached vector.
 */
val Defaults.BugOutlineMdRegular: ImageVector
    get() {
        // This is a non-local return out of the getter, so on a cache hit the builder below is
        // skipped entirely.
        cachedIcon?.let {
            return it
        }

        // The viewport matches the default size, so one path unit maps to one dp at 24.dp. Drawn
        // at 48.dp, each unit becomes 2 dp.
        cachedIcon = ImageVector.Builder(
            name = "BugOutlineMdRegular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Stroke is null, so the stroke width, cap, join and miter values have no visible
            // effect and only the fill paints. Under even-odd, a point inside both the outer
            // contour and an inner one is left clear, whichever direction each contour is drawn.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(19.653f, 13.622f)
                curveTo(19.643f, 13.748f, 19.631f, 13.875f, 19.618f, 14f)
                horizontalLineTo(22f)
                verticalLineTo(15.5f)
                horizontalLineTo(19.364f)
                curveTo(19.191f, 16.225f, 18.941f, 16.93f, 18.596f, 17.611f)
                curveTo(18.544f, 17.708f, 18.495f, 17.799f, 18.447f, 17.885f)
                lineTo(20.725f, 19.791f)
                lineTo(19.763f, 20.941f)
                lineTo(17.614f, 19.144f)
                curveTo(17.56f, 19.215f, 17.504f, 19.289f, 17.445f, 19.368f)
                curveTo(16.156f, 20.909f, 14.323f, 22f, 12.011f, 22f)
                curveTo(9.699f, 22f, 7.866f, 20.909f, 6.577f, 19.368f)
                curveTo(6.514f, 19.285f, 6.455f, 19.207f, 6.399f, 19.133f)
                lineTo(4.237f, 20.941f)
                lineTo(3.275f, 19.791f)
                lineTo(5.568f, 17.873f)
                curveTo(5.522f, 17.791f, 5.475f, 17.704f, 5.425f, 17.611f)
                curveTo(5.08f, 16.93f, 4.831f, 16.225f, 4.657f, 15.5f)
                horizontalLineTo(2f)
                verticalLineTo(14f)
                horizontalLineTo(4.404f)
                curveTo(4.39f, 13.875f, 4.379f, 13.748f, 4.369f, 13.622f)
                curveTo(4.328f, 12.741f, 4.42f, 11.83f, 4.674f, 10.976f)
                lineTo(2.224f, 9.806f)
                lineTo(2.87f, 8.452f)
                lineTo(5.266f, 9.596f)
                curveTo(5.637f, 8.962f, 6.132f, 8.403f, 6.766f, 7.971f)
                curveTo(6.76f, 7.019f, 6.907f, 5.673f, 7.545f, 4.487f)
                curveTo(7.908f, 3.813f, 8.436f, 3.178f, 9.189f, 2.717f)
                curveTo(9.943f, 2.254f, 10.902f, 2f, 12f, 2f)
                curveTo(13.098f, 2.0f, 14.078f, 2.254f, 14.833f, 2.717f)
                curveTo(15.585f, 3.178f, 16.114f, 3.813f, 16.476f, 4.487f)
                curveTo(17.115f, 5.673f, 17.262f, 7.019f, 17.256f, 7.971f)
                curveTo(17.887f, 8.401f, 18.38f, 8.957f, 18.751f, 9.588f)
                lineTo(21.13f, 8.452f)
                lineTo(21.776f, 9.806f)
                lineTo(19.345f, 10.967f)
                curveTo(19.601f, 11.823f, 19.694f, 12.738f, 19.653f, 13.622f)
                close()
                // First inner contour, spanning about y 3.5 to 8.825 inside the upper lobe. Under
                // even-odd it becomes a hole, which leaves a rim 1.5 units wide below the outer
                // contour's top at y 2.
                moveTo(8.266f, 7.832f)
                curveTo(8.414f, 7.958f, 8.62f, 8.093f, 8.905f, 8.227f)
                curveTo(9.658f, 8.584f, 10.752f, 8.825f, 12f, 8.825f)
                curveTo(13.248f, 8.825f, 14.342f, 8.584f, 15.095f, 8.227f)
                curveTo(15.394f, 8.086f, 15.606f, 7.945f, 15.755f, 7.814f)
                curveTo(15.744f, 7.013f, 15.6f, 6.023f, 15.155f, 5.197f)
                curveTo(14.895f, 4.714f, 14.537f, 4.295f, 14.049f, 3.995f)
                curveTo(13.574f, 3.704f, 12.877f, 3.5f, 12f, 3.5f)
                curveTo(11.129f, 3.5f, 10.452f, 3.702f, 9.973f, 3.995f)
                curveTo(9.484f, 4.295f, 9.126f, 4.714f, 8.866f, 5.197f)
                curveTo(8.419f, 6.029f, 8.275f, 7.029f, 8.266f, 7.832f)
                close()
                // Second inner contour, the larger hole in the lower part. It detours down to y 16
                // between x 11.25 and 12.75, so that 1.5 by 5.7 strip lies outside this contour
                // but inside the outer one and stays painted as a vertical bar. At x = 12, the gap
                // from the first hole's bottom at 8.825 to this contour's top near 10.3 leaves a
                // filled band about 1.475 units tall.
                moveTo(16.401f, 9.204f)
                curveTo(16.19f, 9.349f, 15.964f, 9.475f, 15.737f, 9.583f)
                curveTo(14.92f, 9.97f, 13.882f, 10.222f, 12.75f, 10.3f)
                verticalLineTo(16f)
                horizontalLineTo(11.25f)
                verticalLineTo(10.3f)
                curveTo(10.118f, 10.222f, 9.08f, 9.97f, 8.263f, 9.583f)
                curveTo(8.039f, 9.477f, 7.818f, 9.353f, 7.61f, 9.211f)
                curveTo(6.386f, 10.047f, 5.787f, 11.71f, 5.866f, 13.528f)
                curveTo(5.965f, 14.766f, 6.236f, 15.887f, 6.756f, 16.919f)
                curveTo(7.087f, 17.537f, 7.288f, 17.823f, 7.749f, 18.431f)
                curveTo(8.805f, 19.681f, 10.233f, 20.5f, 12.011f, 20.5f)
                curveTo(13.789f, 20.5f, 15.217f, 19.681f, 16.272f, 18.431f)
                curveTo(16.733f, 17.823f, 16.935f, 17.537f, 17.265f, 16.919f)
                curveTo(17.785f, 15.887f, 18.056f, 14.766f, 18.155f, 13.528f)
                curveTo(18.235f, 11.71f, 17.635f, 10.045f, 16.411f, 9.21f)
                lineTo(16.401f, 9.204f)
                close()
            }
        }.build()

        // The non-null assertion is needed because a mutable top-level var cannot be smart-cast.
        // It was assigned just above, and nothing in this file sets it back to null.
        return cachedIcon!!
    }
