package com.yx360.design.compose.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import app.colors.DsSize
import app.colors.DsSpacing
import app.colors.DsTheme2
import app.icons.SearchOutlineMd
import app.icons.SearchOutlineSm

/** The search field's options. */
object DsSearch {
    /**
     * The field's size: its height (the button heights, 48 and 40 dp), corner radius, the search
     * icon's start inset and the icon itself (medium on the large field, small on the other).
     */
    enum class Size(val height: Dp, val shapeRadius: Dp, val iconStartPadding: Dp) {
        Lg(DsSize.size48, DsSpacing.space12, DsSpacing.space12),
        Md(DsSize.size40, DsSpacing.space12, DsSpacing.space8);

        val image: ImageVector
            get() = when (this) {
                Lg -> DsTheme2.elevations.SearchOutlineMd
                Md -> DsTheme2.elevations.SearchOutlineSm
            }
    }
}
