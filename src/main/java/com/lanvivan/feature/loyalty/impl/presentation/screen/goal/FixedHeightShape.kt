package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Rectangle spanning the full width and a fixed height in pixels from the top.
 */
class FixedHeightShape(private val height: Int): Shape {
    /**
     * The width follows the measured size, but the height ignores it. With height = 100 on a
     * 300×500 size the outline is Rect(0, 0, 300, 100). A height larger than size.height extends
     * past the bounds.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        path.addRect(Rect(0f, 0f, size.width, height.toFloat()))
        return Outline.Generic(path)
    }

}
