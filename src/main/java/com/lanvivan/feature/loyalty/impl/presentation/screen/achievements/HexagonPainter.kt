package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.theme.Theme
import com.lanvivan.core.ui.R

/**
 * The hexagon drawable tinted with [color] (by default the theme's secondary fill), for achievement
 * images that are loading or failed.
 */
@Composable
fun hexagonPainter(color: Color = Theme.colors.fillSecondary): Painter {
    val painter = painterResource(R.drawable.ic_hexagon)
    return remember(painter, color) { TintedPainter(painter, ColorFilter.tint(color)) }
}

/** Draws [painter] with [colorFilter] applied. */
private class TintedPainter(
    private val painter: Painter,
    private val colorFilter: ColorFilter,
) : Painter() {

    override val intrinsicSize: Size get() = painter.intrinsicSize

    override fun DrawScope.onDraw() {
        with(painter) { draw(size, colorFilter = colorFilter) }
    }
}
