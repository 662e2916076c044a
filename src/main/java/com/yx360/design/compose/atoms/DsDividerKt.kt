package com.yx360.design.compose.atoms

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.colors.DsTheme2

/**
 * A horizontal divider. Horizontal inset is the theme divider inset only when padding is true,
 * otherwise zero; vertical inset comes from verticalPadding.
 */
@Composable
fun DsDivider(
    padding: Boolean,
    verticalPadding: DsDivider.VerticalPadding = DsDivider.VerticalPadding.M4,
    modifier: Modifier = Modifier,
) {
    HorizontalDivider(
        modifier = modifier.padding(
            horizontal = if (padding) DsTheme2.opacity.dividerInset else 0.dp,
            vertical = verticalPadding.value,
        ),
        thickness = DsTheme2.spacing.dividerThickness,
        color = DsTheme2.color.dividerColor,
    )
}
