/*
 * Builds a 24 by 24 dp vector icon on first read of the extension property and keeps it in the
 * private top-level variable, so later reads return the same ImageVector. A single black path
 * holds four closed subpaths that do not touch, so the thin gaps between them stay unfilled.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

public val Defaults.GooglePlaySolidMd: ImageVector
    get() {
        // Kotlin cannot smart cast a mutable top-level property, so the !! is needed even after
        // the null check.
        if (_GooglePlaySolidMd != null) {
            return _GooglePlaySolidMd!!
        }
        _GooglePlaySolidMd = Builder(
            name = "GooglePlaySolidMd", defaultWidth = 24.0.dp, defaultHeight =
            24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // Stroke is null, so the stroke width, cap, join and miter values have no visible
            // effect and only the solid fill draws.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth
                = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero
            ) {
                // The first and fourth subpaths mirror each other about y = 12, for example 12.792
                // against 11.208 and 15.88 against 8.12.
                moveTo(12.43f, 12.792f)
                lineTo(16.413f, 15.88f)
                lineTo(5.285f, 21.813f)
                curveTo(4.255f, 22.363f, 3.0f, 21.632f, 3.0f, 20.483f)
                verticalLineTo(20.103f)
                lineTo(12.43f, 12.792f)
                close()
                // This triangle's tip at (11.408, 12) stops short of the right subpath's tip at
                // (13.451, 12), which leaves a gap between them.
                moveTo(3.0f, 5.48f)
                lineTo(11.408f, 12.0f)
                lineTo(3.0f, 18.519f)
                verticalLineTo(5.48f)
                close()
                moveTo(17.623f, 8.766f)
                lineTo(21.193f, 10.669f)
                curveTo(22.269f, 11.243f, 22.269f, 12.757f, 21.193f, 13.331f)
                lineTo(17.623f, 15.234f)
                lineTo(13.451f, 12.0f)
                lineTo(17.623f, 8.766f)
                close()
                moveTo(3.0f, 3.517f)
                curveTo(3.0f, 2.368f, 4.255f, 1.637f, 5.285f, 2.187f)
                lineTo(16.412f, 8.12f)
                lineTo(12.43f, 11.208f)
                lineTo(3.0f, 3.896f)
                verticalLineTo(3.517f)
                close()
            }
        }.build()
        return _GooglePlaySolidMd!!
    }

private var _GooglePlaySolidMd: ImageVector? = null
