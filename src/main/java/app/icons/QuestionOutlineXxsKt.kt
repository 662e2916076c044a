/*
 * Builds an 8 by 8 filled glyph once and returns the cached ImageVector on every later read. The
 * single path has two separate closed contours, a round dot and a hooked stroke 1.5 units thick,
 * and they do not touch.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

/**
 * File-private cache, separate from the same-named variables in the other icon files.
 */
private var cachedIcon: ImageVector? = null

val Defaults.QuestionOutlineXxs: ImageVector
    get() {
        cachedIcon?.let {
            return it
        }

        // At the 8.dp default size, each of the 8 viewport units is one dp. A 16.dp layout doubles
        // that.
        cachedIcon = ImageVector.Builder(
            name = "QuestionOutlineXxs",
            defaultWidth = 8.dp,
            defaultHeight = 8.dp,
            viewportWidth = 8f,
            viewportHeight = 8f
        ).apply {
            // No pathFillType is passed, so the builder's default applies. Because the two
            // contours are disjoint, even-odd and non-zero would paint the same.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f
            ) {
                // Dot: four curves around a centre near (4.14, 6.36) with a radius of about 0.89,
                // spanning y 5.4697 to 7.25.
                moveTo(4.1426f, 5.4697f)
                curveTo(4.6343f, 5.4697f, 5.0332f, 5.8687f, 5.0332f, 6.3604f)
                curveTo(5.033f, 6.8519f, 4.6342f, 7.25f, 4.1426f, 7.25f)
                curveTo(3.6511f, 7.2499f, 3.2531f, 6.8518f, 3.2529f, 6.3604f)
                curveTo(3.2529f, 5.8687f, 3.6509f, 5.4698f, 4.1426f, 5.4697f)
                close()
                // Hooked stroke. Its stem ends at y 5 between x 3.3926 and 4.8926, about 0.47
                // units above the dot's top at 5.4697, so the two shapes stay apart.
                moveTo(4.1426f, 1f)
                curveTo(4.5818f, 1f, 5.08f, 1.0916f, 5.4951f, 1.3486f)
                curveTo(5.941f, 1.6249f, 6.286f, 2.0977f, 6.2861f, 2.7451f)
                verticalLineTo(2.8916f)
                curveTo(6.2835f, 3.0697f, 6.2608f, 3.3334f, 6.126f, 3.6006f)
                curveTo(5.9943f, 3.8614f, 5.7869f, 4.077f, 5.5254f, 4.2754f)
                lineTo(5.2471f, 4.4688f)
                curveTo(4.9472f, 4.6629f, 4.9072f, 4.7295f, 4.9072f, 4.7295f)
                curveTo(4.9183f, 4.7099f, 4.8926f, 4.7172f, 4.8926f, 5f)
                horizontalLineTo(3.3926f)
                curveTo(3.3926f, 4.7134f, 3.4014f, 4.3441f, 3.6035f, 3.9883f)
                curveTo(3.7966f, 3.6485f, 4.1112f, 3.4174f, 4.4316f, 3.21f)
                lineTo(4.626f, 3.0742f)
                curveTo(4.7307f, 2.9939f, 4.7697f, 2.9463f, 4.7822f, 2.9297f)
                curveTo(4.7833f, 2.9095f, 4.7862f, 2.8585f, 4.7861f, 2.7461f)
                curveTo(4.7861f, 2.7044f, 4.7771f, 2.689f, 4.7744f, 2.6846f)
                curveTo(4.7698f, 2.677f, 4.753f, 2.6537f, 4.7051f, 2.624f)
                curveTo(4.5978f, 2.5577f, 4.3994f, 2.5f, 4.1426f, 2.5f)
                curveTo(3.8543f, 2.5f, 3.6822f, 2.5527f, 3.6016f, 2.6065f)
                curveTo(3.5712f, 2.6267f, 3.5535f, 2.646f, 3.54f, 2.6728f)
                curveTo(3.525f, 2.7029f, 3.5f, 2.7733f, 3.5f, 2.9111f)
                // The hook's left end is a flat cut from x 3.5 to 2, the same 1.5 width as the
                // stem.
                horizontalLineTo(2f)
                curveTo(2f, 2.2284f, 2.2742f, 1.6886f, 2.7695f, 1.3584f)
                curveTo(3.2111f, 1.0641f, 3.7348f, 1f, 4.1426f, 1f)
                close()
            }
        }.build()

        // The assertion holds because the variable was assigned just above.
        return cachedIcon!!
    }
