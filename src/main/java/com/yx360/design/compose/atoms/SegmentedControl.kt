/*
 * Draws an outer row padded by the theme's 4-unit gap, with one inner Row per item. Each inner
 * Row's fill, text colour and click handling depend on its index and the item's enabled flag. No
 * selection state is held here: the highlight follows selectedIndex on each recomposition.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import app.colors.DISABLED
import app.colors.DsTheme2 as DsTheme

/**
 * A row of segments, one for each item, with the item at [selectedIndex] on a raised pill. Tapping
 * an enabled segment reports its index through [onSelect]; the caller keeps the selection. With
 * [DsSegmentedControl.Container.Hug] the row is as wide as its segments; with Fixed it fills the
 * width and the segments share it equally.
 */
@Composable
fun SegmentedControl(
    items: List<SearchFieldOptions>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    container: DsSegmentedControl.Container = DsSegmentedControl.Container.Hug,
) {
    // The same gap pads the outer row and spaces the segments, so the outer inset matches the
    // space between pills.
    val gap = DsTheme.opacity.size4
    val shape = RoundedCornerShape(DsTheme.borders.medium)
    Row(
        modifier = modifier
            .then(
                if (container == DsSegmentedControl.Container.Fixed) Modifier.fillMaxWidth()
                else Modifier
            )
            .padding(gap),
        horizontalArrangement = Arrangement.spacedBy(gap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An out-of-range selectedIndex, such as -1, highlights no segment. A disabled segment
        // still shows the selected fill if its index matches.
        items.forEachIndexed { index, item ->
            val selected = index == selectedIndex
            // weight(1f) is applied only for Fixed, so Hug segments keep their content width. clip
            // precedes background and clickable so the fill and ripple follow the rounded shape.
            // Disabled segments ignore taps and are faded by the theme's DISABLED alpha.
            Row(
                modifier = Modifier
                    .then(
                        if (container == DsSegmentedControl.Container.Fixed) Modifier.weight(1f)
                        else Modifier
                    )
                    .clip(shape)
                    .background(if (selected) DsTheme.colors.backgroundSecondary else DsTheme.colors.surface)
                    .clickable(enabled = item.enabled, role = Role.Tab) { onSelect(index) }
                    .alpha(if (item.enabled) 1f else DsTheme.opacity.DISABLED)
                    .padding(
                        horizontal = DsTheme.opacity.size12,
                        vertical = DsTheme.opacity.size8,
                    ),
                horizontalArrangement = Arrangement.spacedBy(DsTheme.opacity.size4, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is invoked with this inner RowScope as receiver, so it joins the same
                // spaced, centred row before the text.
                item.icon?.invoke(this)
                item.text?.let {
                    Text(
                        text = it,
                        color = if (selected) DsTheme.colors.textPrimary else DsTheme.colors.textSecondary,
                        style = DsTheme.typography.buttonLabel,
                    )
                }
                // Invoked last, so anything tint emits is placed after the text.
                item.tint?.invoke()
            }
        }
    }
}
