/*
 * Defines a 24 by 24 dp black grip of six dots, in two columns and three rows, as an extension
 * property on Defaults. The first read fills one NonZero path made of six closed circles and
 * stores it in the file-private icon. Later reads return that same object.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

val Defaults.DragOutlineMdIcon: ImageVector
    get() {
        if (icon != null) return icon!!
        icon = ImageVector.Builder(
            name = "DragOutlineMd",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Each dot is a circle of radius 1.5, drawn as four cubic quarter arcs starting from
            // its top point. The 0.828 control offset is 1.5 times the usual quarter-circle
            // constant of about 0.552. The centers sit at x 9 and 15 and at y 17.5, 12 and 6.5, so
            // the columns are 6 units apart and the rows 5.5.
            path(
                fill = SolidColor(Color(0xFF000000L)),
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(9f, 16f)
                curveTo(9.828f, 16f, 10.5f, 16.672f, 10.5f, 17.5f)
                curveTo(10.5f, 18.328f, 9.828f, 19f, 9f, 19f)
                curveTo(8.172f, 19f, 7.5f, 18.328f, 7.5f, 17.5f)
                curveTo(7.5f, 16.672f, 8.172f, 16f, 9f, 16f)
                close()
                moveTo(15f, 16f)
                curveTo(15.828f, 16f, 16.5f, 16.672f, 16.5f, 17.5f)
                curveTo(16.5f, 18.328f, 15.828f, 19f, 15f, 19f)
                curveTo(14.172f, 19f, 13.5f, 18.328f, 13.5f, 17.5f)
                curveTo(13.5f, 16.672f, 14.172f, 16f, 15f, 16f)
                close()
                moveTo(9f, 10.5f)
                curveTo(9.828f, 10.5f, 10.5f, 11.172f, 10.5f, 12f)
                curveTo(10.5f, 12.828f, 9.828f, 13.5f, 9f, 13.5f)
                curveTo(8.172f, 13.5f, 7.5f, 12.828f, 7.5f, 12f)
                curveTo(7.5f, 11.172f, 8.172f, 10.5f, 9f, 10.5f)
                close()
                moveTo(15f, 10.5f)
                curveTo(15.828f, 10.5f, 16.5f, 11.172f, 16.5f, 12f)
                curveTo(16.5f, 12.828f, 15.828f, 13.5f, 15f, 13.5f)
                curveTo(14.172f, 13.5f, 13.5f, 12.828f, 13.5f, 12f)
                curveTo(13.5f, 11.172f, 14.172f, 10.5f, 15f, 10.5f)
                close()
                moveTo(9f, 5f)
                curveTo(9.828f, 5f, 10.5f, 5.672f, 10.5f, 6.5f)
                curveTo(10.5f, 7.328f, 9.828f, 8f, 9f, 8f)
                curveTo(8.172f, 8f, 7.5f, 7.328f, 7.5f, 6.5f)
                curveTo(7.5f, 5.672f, 8.172f, 5f, 9f, 5f)
                close()
                moveTo(15f, 5f)
                curveTo(15.828f, 5f, 16.5f, 5.672f, 16.5f, 6.5f)
                curveTo(16.5f, 7.328f, 15.828f, 8f, 15f, 8f)
                curveTo(14.172f, 8f, 13.5f, 7.328f, 13.5f, 6.5f)
                curveTo(13.5f, 5.672f, 14.172f, 5f, 15f, 5f)
                close()
            }
        }.build()
        return icon!!
    }

/**
 * Holds the cached vector. It is null until the first read and private to this file.
 */
private var icon: ImageVector? = null
