/*
 * Draws a full-width background whose bottom edge has rounded corners flaring below the content,
 * offered both as a modifier and as a Box container. The modifier converts the radius to pixels
 * and draws a path one radius taller than the measured size, so the corners reach below the layout
 * bounds. The container chains the caller's modifier, that background and optional navigation-bar
 * insets padding, in that order.
 */
package app.components

import app.colors.DsTheme2 as DsTheme
import com.yx360.design.compose.atoms.DsThemeValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

@Composable
fun RoundedBottomContainer(
    modifier: Modifier = Modifier,
    color: Color = DsTheme.colors.background,
    cornerRadius: Dp = DsThemeValues.borders.radius,
    withNavigationBarsPadding: Boolean = true,
    content: @Composable BoxScope.() -> Unit
) {
    val roundedBottomBackground = modifier.roundedBottomBackground(color, cornerRadius)
    // The background comes before the insets padding, so it is also drawn across the padded area
    // under the navigation bar.
    Box(
        modifier = roundedBottomBackground.then(
            if (withNavigationBarsPadding) {
                Modifier.windowInsetsPadding(WindowInsets.navigationBars)
            } else Modifier
        )
    ) {
        content()
    }
}

/**
 * Outline whose bottom edge sits one radius above [size]'s height and curves
 * down to the full height at both sides.
 */
private fun roundedBottomPath(size: Size, density: Density, cornerRadius: Dp): Path {
    val cornerRadiusPx = with(density) { cornerRadius.toPx() }
    return Path().apply {
        moveTo(0f, 0f)
        lineTo(size.width, 0f)
        // The right edge runs down to the full height, and the arc centred on (width - r, height)
        // then rises to one radius above it; with width 200, height 116 and r 16 it goes from
        // (200, 116) to (184, 100).
        lineTo(size.width, size.height)
        arcTo(
            rect = Rect(
                left = size.width - cornerRadiusPx * 2f,
                top = size.height - cornerRadiusPx,
                right = size.width,
                bottom = size.height + cornerRadiusPx,
            ),
            startAngleDegrees = 0f,
            sweepAngleDegrees = -90f,
            forceMoveTo = false
        )
        // The flat bottom edge lies at height - r, and the mirrored arc centred on (r, height)
        // ends at (0, height), from where close() returns to the origin.
        lineTo(cornerRadiusPx, size.height - cornerRadiusPx)
        arcTo(
            rect = Rect(
                left = 0f,
                top = size.height - cornerRadiusPx,
                right = cornerRadiusPx * 2f,
                bottom = size.height + cornerRadiusPx,
            ),
            startAngleDegrees = 270f,
            sweepAngleDegrees = -90f,
            forceMoveTo = false
        )
        close()
    }
}

@Composable
fun Modifier.roundedBottomBackground(
    color: Color = DsTheme.colors.background,
    cornerRadius: Dp = DsThemeValues.borders.radius
): Modifier {
    val density = LocalDensity.current
    val cornerRadiusPx = with(density) { cornerRadius.toPx() }
    return fillMaxWidth()
        .wrapContentHeight()
        .graphicsLayer {
            clip = false
        }
        .drawBehind {
            // Passing height plus r puts the flat edge exactly at the box's bottom: for height 100
            // and r 16 the path height is 116, the edge sits at 100, and the corners reach 16px
            // below.
            drawPath(
                path = roundedBottomPath(Size(width = size.width, height = size.height + cornerRadiusPx), density, cornerRadius),
                color = color
            )
        }
}
