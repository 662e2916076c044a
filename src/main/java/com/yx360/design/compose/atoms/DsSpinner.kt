package com.yx360.design.compose.atoms

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import app.colors.DsTheme2

/**
 * The design system's indeterminate loading spinner: a ring turning in the brand colour.
 * It is [DsTheme2.sizes].spinner wide unless the caller's [modifier] sizes it.
 */
@Composable
fun DsSpinner(
    modifier: Modifier = Modifier,
    color: Color = DsTheme2.brandColor.primary,
    strokeWidth: Dp = DsTheme2.sizes.strokeWidth,
) {
    CircularProgressIndicator(
        modifier = modifier.size(DsTheme2.sizes.spinner),
        color = color,
        strokeWidth = strokeWidth,
        strokeCap = StrokeCap.Round,
    )
}
