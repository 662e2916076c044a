package com.yx360.design.compose.atoms

import app.colors.DsTheme2 as DsTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Horizontal row of equal-width vertical buttons.
 *
 * Each button receives equal width via weight and the same height
 * via [IntrinsicSize.Max] on the parent.
 *
 * @param buttons list of [DsButtonVerticalItem] configs
 * @param modifier layout modifier applied to the outer [Row] container
 * @param fillMode currently only [FillMode.Fill] is supported; this host always
 *   fills the available width via [fillMaxWidth]
 */
@Composable
fun DsButtonVerticalGroup(
    buttons: List<DsButtonVerticalItem>,
    modifier: Modifier = Modifier,
    fillMode: FillMode = FillMode.Fill.INSTANCE,
) {
    // An exhaustive when over the enum, so adding a FillMode value fails to compile until this
    // host decides how to handle it.
    when (fillMode) {
        is FillMode.Fill -> Unit
    }

    // IntrinsicSize.Max sizes the row to its tallest button, which lets fillMaxHeight on each
    // child stretch all buttons to the same height instead of filling unbounded space.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(DsTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each button gets weight 1f, so n buttons split the width left after spacing equally;
        // with three buttons each takes a third. An empty list renders an empty row.
        buttons.forEach { item ->
            DsButtonVertical(
                label = item.label,
                variant = item.variant,
                icon = item.icon,
                onClick = item.onClick,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                enabled = item.enabled,
                isLoading = item.loadingIndicator,
                maxLines = item.labelLineLimit,
                contentDescription = item.contentDescription,
            )
        }
    }
}
