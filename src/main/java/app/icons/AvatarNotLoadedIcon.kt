/*
 * Supplies a 56 by 56 vector image as an extension property on Defaults, built once and then
 * reused. The getter checks a file-private cache, and only when it is null runs
 * ImageVector.Builder with two filled paths and stores the result; reads after that return the
 * stored ImageVector instead of rebuilding it. Both paths use the same solid fill value and no
 * stroke, so everything drawn is filled area.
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
 * Each read goes through this getter; the long path data below is only turned into an ImageVector
 * when cachedIcon is still null.
 */
public val Defaults.AvatarNotLoaded: ImageVector
    get() {
        if (cachedIcon != null) {
            // The null check just above guarantees the non-null assertion holds at this point.
            return cachedIcon!!
        }
        // Default size and viewport are both 56, so one path unit is one dp at the default size;
        // drawn at 28 dp instead, every coordinate below is halved.
        cachedIcon = ImageVector.Builder(name = "AvatarNotLoaded", defaultWidth = 56.0.dp, defaultHeight = 56.0.dp, viewportWidth = 56.0f, viewportHeight = 56.0f).apply {
            // Because stroke is null, the stroke width, cap, join and miter settings draw nothing;
            // only the fill paints this contour.
            path(fill = SolidColor(Color(4288125347)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero){
                moveTo(x = 44.9208f, y = 50.3108f)
                curveTo(x1 = 51.653f, y1 = 45.1971f, x2 = 56.0f, y2 = 37.1062f, x3 = 56.0f, y3 = 28.0f)
                // This curve and the next are quarter circles of radius 28 around (28, 28): each
                // control point lies 28 - 12.536 = 15.464 units from its arc's start, about 0.5523
                // times the radius, the usual cubic approximation of a quarter circle.
                curveTo(x1 = 56.0f, y1 = 12.536f, x2 = 43.464f, y2 = 0.0f, x3 = 28.0f, y3 = 0.0f)
                curveTo(x1 = 12.536f, y1 = 0.0f, x2 = 0.0f, y2 = 12.536f, x3 = 0.0f, y3 = 28.0f)
                // From (0, 28) the contour bends down to (7.04, 46.57), then from the next curve
                // on leaves the circle and runs through its interior before returning to the start
                // point (44.9208, 50.3108).
                curveTo(x1 = 0.0f, y1 = 35.1231f, x2 = 2.65987f, y2 = 41.625f, x3 = 7.04055f, y3 = 46.5666f)
                curveTo(x1 = 11.8972f, y1 = 45.4631f, x2 = 19.762f, y2 = 43.5195f, x3 = 22.0335f, y3 = 42.6666f)
                curveTo(x1 = 22.7515f, y1 = 37.6666f, x2 = 22.0335f, y2 = 32.8395f, x3 = 22.0335f, y3 = 32.8395f)
                curveTo(x1 = 22.0335f, y1 = 32.8395f, x2 = 21.2672f, y2 = 34.1013f, x3 = 19.479f, y3 = 32.4609f)
                curveTo(x1 = 17.8186f, y1 = 30.6943f, x2 = 16.2859f, y2 = 22.4405f, x3 = 19.479f, y3 = 24.3333f)
                curveTo(x1 = 19.479f, y1 = 24.3333f, x2 = 19.2236f, y2 = 19.3333f, x3 = 19.479f, y3 = 16.3333f)
                curveTo(x1 = 19.3016f, y1 = 15.4799f, x2 = 18.8587f, y2 = 15.1339f, x3 = 18.4181f, y3 = 14.795f)
                curveTo(x1 = 18.7515f, y1 = 14.4617f, x2 = 19.4181f, y2 = 14.3333f, x3 = 20.0848f, y3 = 14.4165f)
                curveTo(x1 = 20.0848f, y1 = 14.4165f, x2 = 21.3565f, y2 = 12.6541f, x3 = 23.758f, y3 = 10.8016f)
                curveTo(x1 = 24.7971f, y1 = 9.99998f, x2 = 26.6492f, y2 = 9.93079f, x3 = 28.0848f, y3 = 9.99998f)
                curveTo(x1 = 34.0848f, y1 = 10.2891f, x2 = 35.8277f, y2 = 8.74084f, x3 = 35.8277f, y3 = 8.74084f)
                curveTo(x1 = 35.8277f, y1 = 8.74084f, x2 = 36.7515f, y2 = 12.0f, x3 = 34.9336f, y3 = 12.6499f)
                curveTo(x1 = 34.9336f, y1 = 12.6499f, x2 = 37.1689f, y2 = 12.9642f, x3 = 39.0848f, y3 = 12.3333f)
                curveTo(x1 = 39.0848f, y1 = 12.3333f, x2 = 38.4181f, y2 = 14.3333f, x3 = 36.2109f, y3 = 14.4165f)
                curveTo(x1 = 36.2109f, y1 = 14.4165f, x2 = 38.7579f, y2 = 15.055f, x3 = 39.7515f, y3 = 14.795f)
                curveTo(x1 = 39.5773f, y1 = 15.8289f, x2 = 38.4181f, y2 = 16.3333f, x3 = 38.4181f, y3 = 16.3333f)
                curveTo(x1 = 38.4181f, y1 = 16.3333f, x2 = 39.4181f, y2 = 16.6667f, x3 = 39.7515f, y3 = 17.6667f)
                curveTo(x1 = 38.7515f, y1 = 17.6667f, x2 = 38.4181f, y2 = 18.0f, x3 = 38.0848f, y3 = 18.3333f)
                verticalLineTo(y = 20.6865f)
                curveTo(x1 = 38.0848f, y1 = 20.6865f, x2 = 38.4298f, y2 = 20.7568f, x3 = 38.7636f, y3 = 20.6865f)
                curveTo(x1 = 38.6758f, y1 = 21.442f, x2 = 38.5001f, y2 = 21.7406f, x3 = 37.8845f, y3 = 22.3344f)
                curveTo(x1 = 37.8845f, y1 = 22.988f, x2 = 37.7908f, y2 = 24.2777f, x3 = 37.4881f, y3 = 24.7636f)
                curveTo(x1 = 37.4881f, y1 = 24.7636f, x2 = 38.7653f, y2 = 23.628f, x3 = 39.1485f, y3 = 24.7636f)
                curveTo(x1 = 39.6386f, y1 = 26.2163f, x2 = 37.3604f, y2 = 33.9752f, x3 = 35.8277f, y3 = 32.3347f)
                curveTo(x1 = 35.8277f, y1 = 32.3347f, x2 = 33.6564f, y2 = 41.1677f, x3 = 29.0583f, y3 = 41.2939f)
                curveTo(x1 = 25.3395f, y1 = 41.2939f, x2 = 24.5041f, y2 = 39.7222f, x3 = 24.359f, y3 = 39.0922f)
                curveTo(x1 = 25.0848f, y1 = 44.6666f, x2 = 29.7515f, y2 = 44.6666f, x3 = 34.0848f, y3 = 43.6666f)
                curveTo(x1 = 34.0848f, y1 = 43.6666f, x2 = 38.2203f, y2 = 45.648f, x3 = 44.9208f, y3 = 50.3108f)
                // The last curve already ends on the moveTo point (44.9208, 50.3108), so the
                // closing segment has zero length.
                close()
            }
            // A second path with the same fill value; being its own path, its winding is evaluated
            // separately from the first contour.
            path(fill = SolidColor(Color(4288125347)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero){
                moveTo(x = 28.0231f, y = 56.0f)
                curveTo(x1 = 27.9984f, y1 = 56.0f, x2 = 27.9736f, y2 = 56.0f, x3 = 27.949f, y3 = 56.0f)
                curveTo(x1 = 27.966f, y1 = 56.0f, x2 = 27.983f, y2 = 56.0f, x3 = 28.0f, y3 = 56.0f)
                curveTo(x1 = 28.0077f, y1 = 56.0f, x2 = 28.0154f, y2 = 56.0f, x3 = 28.0231f, y3 = 56.0f)
                close()
            }
            }.build()
        // Returns the instance just stored, so the first caller and later callers receive the same
        // object.
        return cachedIcon!!
    }

/**
 * Private to this file, so each icon file keeps its own cache even though they all use the name
 * cachedIcon; starts null and is set by the getter on first read.
 */
private var cachedIcon: ImageVector? = null
