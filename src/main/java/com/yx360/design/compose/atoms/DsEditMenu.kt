package com.yx360.design.compose.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.colors.DsTheme2 as DsTheme
import theme.dsShadow

/**
 * Upper bound on the menu width in dp; it is converted to pixels below and used as the maximum
 * width when each item is measured.
 */
private const val WIDTH_DP = 280

/**
 * Shows the items as a vertical, scrollable list in a focusable popup placed by
 * DsEditMenuPositionProvider from menuState and the theme's menu offset. Item widths are settled
 * in two passes: on the first, items take their natural width; the widest one is then stored in
 * state, and the next pass gives every row that width so all clickable rows line up.
 */
@Composable
fun DsEditMenu(
    items: List<DsEditAction>,
    menuState: MenuState = MenuState(),
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // True when at least one entry has a leading slot; entries without one then reserve the same
    // space so all titles start at the same x. It is recomputed only when the items list changes.
    val isStartSlotVisible = remember(items) {
        items.any { it is DsEditAction.ActionEntry && it.startSlot !is ChatProfileAction.NoneSlot }
    }
    // Same idea for the trailing side: if any entry has a trailing control, entries without one
    // reserve matching space at the end.
    val isEndSlotVisible = remember(items) {
        items.any { it is DsEditAction.ActionEntry && it.trailing !is TrailingMode.None }
    }

    val density = LocalDensity.current
    val menuWidthPx = with(density) {
        WIDTH_DP.dp.roundToPx()
    }

    // Widest measured item in pixels; -1 means nothing has been measured yet, which Item treats as
    // "no fixed width".
    var maMenuWidthPx by remember { mutableStateOf(-1) }

    val popupOffsetPx = with(density) {
        DsTheme.insets.menuOffset.roundToPx()
    }

    Popup(
        popupPositionProvider = DsEditMenuPositionProvider(menuState, popupOffsetPx),
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(focusable = true, clippingEnabled = true)
    ) {
        val shape = RoundedCornerShape(DsTheme.corners.menu)
        val menuModifier = modifier
            .dsShadow(DsTheme.shadows.menu, shape)
            .border(DsTheme.borders.width, DsTheme.colors.border, shape)
            .background(DsTheme.colors.background)
            .padding(vertical = DsTheme.insets.menuVerticalPadding)
            .verticalScroll(rememberScrollState())

        SubcomposeLayout(
            modifier = menuModifier
        ) { constraints ->
            val maMenuConstraints = constraints.copy(maxWidth = menuWidthPx)

            // Items get the widest item's width once it has been measured (-1 leaves them unconstrained).
            val placeables = subcompose(Unit) {
                items.forEach { item ->
                    Item(
                        widthPx = maMenuWidthPx,
                        item = item,
                        isStartSlotVisible = isStartSlotVisible,
                        isEndSlotVisible = isEndSlotVisible,
                    )
                }
            }.map { it.measure(maMenuConstraints) }

            // Items must not be empty: maxOf throws NoSuchElementException when there are no
            // placeables.
            val width = placeables.maxOf { it.width }

            // Writing this state during layout makes the subcomposed items recompose with the new
            // width. For example, items measuring 180, 240 and 200 px give 240, and on the next
            // pass each row is forced to 240 px.
            maMenuWidthPx = width

            // The total height is not clamped here; the verticalScroll in the parent modifier lets
            // content taller than the popup scroll.
            val height = placeables.sumOf { it.height }

            // Items are stacked top to bottom. For example, heights 48 and 56 place the items at y
            // 0 and 48, giving a layout 104 px tall.
            layout(maMenuWidthPx, height) {
                var top = 0
                placeables.forEach {
                    it.place(0, top)
                    top += it.height
                }
            }
        }
    }
}

/**
 * Draws the leading icon followed by a gap. An entry without an icon draws an empty space of icon
 * size plus gap, but only when some other entry has an icon.
 */
@Composable
private fun RowScope.StartSlot(
    startSlot: ChatProfileAction,
    tint: Color?,
    isStartSlotVisible: Boolean,
) {
    when (startSlot) {
        is ChatProfileAction.IconSlot -> {
            SlotIcon(
                icon = startSlot.icon,
                tint = tint,
                testTag = "START_SLOT_ICON",
            )
            Spacer(Modifier.width(DsTheme.spacing.iconGap))
        }
        ChatProfileAction.NoneSlot -> {
            // Leading Symmetry hack - mimics startSlot spacing
            if (isStartSlotVisible) {
                Spacer(Modifier.width(DsTheme.spacing.iconSize))
                Spacer(Modifier.width(DsTheme.spacing.iconGap))
            }
        }
    }
}

/**
 * Only the None case is handled. When other entries have a trailing control, it reserves gap plus
 * icon size so row contents stay aligned.
 */
@Composable
private fun RowScope.EndSlot(
    trailing: TrailingMode,
    tint: Color?,
    isEndSlotVisible: Boolean,
    title: String,
) {
    when (trailing) {
        is TrailingMode.None -> {
            if (isEndSlotVisible) {
                Spacer(Modifier.width(DsTheme.spacing.iconGap))
                Spacer(Modifier.width(DsTheme.spacing.iconSize))
            }
        }
    }
}

/**
 * A null tint falls back to the theme content color; the icon is centred vertically within the
 * row.
 */
@Composable
private fun RowScope.SlotIcon(
    icon: ImageVector,
    tint: Color?,
    contentDescription: String? = null,
    testTag: String,
) {
    Icon(
        painter = rememberVectorPainter(icon),
        contentDescription = contentDescription,
        modifier = Modifier.align(Alignment.CenterVertically).testTag(testTag),
        tint = tint ?: DsTheme.colors.content,
    )
}

/**
 * Renders one entry. widthPx is the shared width from DsEditMenu, or negative before that width is
 * known.
 */
@Composable
private fun Item(
    widthPx: Int,
    item: DsEditAction,
    isStartSlotVisible: Boolean,
    isEndSlotVisible: Boolean,
) {
    when (item) {
        is DsEditAction.ActionEntry -> {
            // The pixel width is converted to dp because Modifier.width takes Dp.
            val widthModifier = if (widthPx >= 0) {
                Modifier.width(with(LocalDensity.current) { widthPx.toDp() })
            } else {
                Modifier
            }
            // clickable comes before padding, so the padded area is also part of the touch target
            // and ripple.
            val itemModifier = widthModifier
                .defaultMinSize(minHeight = DsTheme.spacing.itemMinHeight)
                .clickable(onClick = item.onClick)
                .padding(
                    horizontal = DsTheme.spacing.itemHorizontalPadding,
                    vertical = DsTheme.spacing.itemVerticalPadding,
                )
                .then(
                    when (item.trailing) {
                        // Merges the row into a single button node whose description is the title.
                        TrailingMode.None -> Modifier.semantics(mergeDescendants = true) {
                            role = Role.Button
                            contentDescription = item.title
                            // No extra semantics for items without a trailing control.
                            when (item.trailing) {
                                TrailingMode.None -> Unit
                            }
                        }
                    }
                )

            Row(
                modifier = itemModifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight with fill = false lets the title group shrink to its content but never
                // take space needed by the end slot, so long titles ellipsize instead of pushing
                // the end slot out.
                Row(
                    modifier = Modifier.weight(1f, fill = false),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    StartSlot(
                        startSlot = item.startSlot,
                        tint = item.tint,
                        isStartSlotVisible = isStartSlotVisible,
                    )
                    Text(
                        text = item.title,
                        modifier = Modifier.clearAndSetSemantics { },
                        color = item.tint ?: DsTheme.colors.content,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = item.maxLines,
                        style = DsTheme.typography.body,
                    )
                }
                // The end slot sits after the weighted group, and SpaceBetween pushes it to the
                // row's end.
                EndSlot(
                    trailing = item.trailing,
                    tint = item.tint,
                    isEndSlotVisible = isEndSlotVisible,
                    title = item.title,
                )
            }
        }
    }
}
