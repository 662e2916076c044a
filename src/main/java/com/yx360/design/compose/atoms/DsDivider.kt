/*
 * Maps divider vertical padding options to dp: NONE is zero and M4 takes the theme grid value.
 */
package com.yx360.design.compose.atoms

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.colors.DsTheme2 as DsTheme

object DsDivider {
    enum class VerticalPadding(val value: Dp) {
        NONE(0.dp),
        M4(
            DsTheme.grid.m4
        )
    }
}
