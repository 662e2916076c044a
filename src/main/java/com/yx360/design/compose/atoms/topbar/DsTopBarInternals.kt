/*
 * Builds a top bar row from a title, a navigation action and up to four end actions, and tints its
 * background by scroll direction. DsTopBarBase picks a target color from the scroll behavior's
 * last direction and animates it. It then composes the navigation slot, the title and the end-slot
 * group in one Row. The navigation slot and the end-slot group write their measured pixel widths
 * into two shared MutableState<Int> holders. A derivedStateOf compares those widths into a padding
 * that the title uses to stay visually centered, and SideEffect resets a width to 0 whenever its
 * side has nothing composed.
 */
package com.yx360.design.compose.atoms.topbar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsButtonTransparent
import com.yx360.design.compose.atoms.topbar.DsTopBar.NavigationAction
import icons.ButtonIcon
import kotlin.math.abs
import app.colors.DsTheme2 as DsTheme

// region DsTopBarBase (internal)

/**
 * DsTopBarBase — the internal base implementation composable.
 *
 * Responsibilities:
 * - Derive the container [Color] from the scroll behavior's last scroll direction via [derivedStateOf].
 * - Animate the color with [animateColorAsState].
 * - Lay out the navigation slot, the title and the end slots in a [Row].
 * - Apply [Modifier.windowInsetsPadding] for status bar insets.
 */
@Composable
internal fun DsTopBarBase(
    middleBlock: DsTopBar.TopBarTitle,
    scrollBehavior: DsTopBar.ScrollBehavior?,
    centered: Boolean,
    modifier: Modifier = Modifier,
    containerColor: Color = DsTheme.colors.surface,
    navigation: NavigationAction = NavigationAction.NoNavigation,
    startSlot: NavigationAction = NavigationAction.NoNavigation,
    endSlot1: NavigationAction = NavigationAction.NoNavigation,
    endSlot2: NavigationAction = NavigationAction.NoNavigation,
    endSlot3: NavigationAction = NavigationAction.NoNavigation,
) {
    // Captured here so the title can convert the pixel padding from centeredPadding into Dp.
    val density = LocalDensity.current
    val surfaceColor = DsTheme.colors.surface
    // Keyed on all three inputs so that a new color or behavior rebuilds the derived state. Only
    // Down selects surfaceColor; Up, None or a null scrollBehavior keep containerColor. Because
    // containerColor defaults to the surface color, a bar without a custom color shows no visible
    // change.
    val scrollLockedColor by remember(containerColor, surfaceColor, scrollBehavior) {
        derivedStateOf {
            when (scrollBehavior?.state?.lastScrollDirection) {
                DsTopBar.ScrollBehavior.State.LastScrollDirection.Down -> surfaceColor
                DsTopBar.ScrollBehavior.State.LastScrollDirection.Up,
                DsTopBar.ScrollBehavior.State.LastScrollDirection.None,
                null -> containerColor
            }
        }
    }

    // A spring with stiffness 400 eases between the two colors instead of snapping when the scroll
    // direction flips.
    val animatedColor by animateColorAsState(
        targetValue = scrollLockedColor,
        animationSpec = spring(stiffness = 400f),
    )

    // Pixel widths filled in by onGloballyPositioned. They start at 0, so before the first layout
    // pass the title gets no centering padding.
    val topBarBoundsWidth = remember { mutableStateOf(0) }
    val startSlotBoundsWidth = remember { mutableStateOf(0) }
    // Width difference between the navigation slot and the end slots, used to keep a centered title centered.
    val centeredPadding by remember {
        // Rereads both width states, so a new measurement from either side recomputes the padding.
        derivedStateOf {
            // Example: a navigation width of 120 and end slots of 300 give comparison < 0, which
            // yields Start padding of 180. A navigation width of 120 with no end slots yields End
            // padding of 120. Equal widths yield None.
            val difference = abs(topBarBoundsWidth.value - startSlotBoundsWidth.value)
            val comparison = topBarBoundsWidth.value.compareTo(startSlotBoundsWidth.value)
            when {
                comparison == 0 -> DsTopBarCenteredHorizontalPadding(0, DsTopBarCenteredHorizontalPaddingType.None)
                comparison > 0 -> DsTopBarCenteredHorizontalPadding(difference, DsTopBarCenteredHorizontalPaddingType.End)
                else -> DsTopBarCenteredHorizontalPadding(difference, DsTopBarCenteredHorizontalPaddingType.Start)
            }
        }
    }

    // Chooses the arrangement case by case. A centered bar uses SpaceBetween. With no title and no
    // navigation, End pushes the end slots right. With no title but a navigation action,
    // SpaceBetween splits navigation and end slots. Otherwise Start is used and the weighted title
    // fills the gap.
    val defaultHorizontalArrangement =
        if (centered) {
            Arrangement.SpaceBetween
        } else if (middleBlock is DsTopBar.TopBarTitle.Title.NoTitle && navigation == NavigationAction.NoNavigation) {
            Arrangement.End
        } else if (middleBlock is DsTopBar.TopBarTitle.Title.NoTitle && navigation != NavigationAction.NoNavigation) {
            Arrangement.SpaceBetween
        } else {
            Arrangement.Start
        }

    // Background comes before the insets padding, so the color also fills the area behind the
    // status bar. Height comes after both paddings, so the total height is DsTopBar.height plus
    // the top inset.
    Row(
        modifier = modifier
            .background(animatedColor)
            .windowInsetsPadding(topBarInsets)
            .padding(
                start = DsTheme.spacing.s,
                end = DsTheme.spacing.m,
            )
            .height(DsTopBar.height)
            .fillMaxWidth(),
        horizontalArrangement = defaultHorizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Navigation button
        key(navigation) {
            // Only a real navigation action is measured into topBarBoundsWidth. Wrapping it in
            // key(navigation) makes a changed action start from fresh composition state.
            if (navigation != NavigationAction.NoNavigation) {
                DsTopBarSlot(
                    slot = navigation,
                    size = DsTheme.sizes.icon,
                    padding = PaddingValues(end = DsTheme.spacing.s),
                    widthState = topBarBoundsWidth,
                )
            } else {
                // With no navigation composed, onGloballyPositioned no longer fires. This resets
                // the last width after each composition so that a stale value does not skew
                // centering.
                SideEffect { topBarBoundsWidth.value = 0 }
            }
        }

        // Title slot
        when (middleBlock) {
            is DsTopBar.TopBarTitle.Title.TitleValue -> {
                // Receives the current padding object, so new measurements reach the title through
                // a recomposition.
                DsTopBarTitle(
                    title = middleBlock,
                    centered = centered,
                    density = density,
                    centeredPadding = centeredPadding,
                )
            }

            // No title means the Row holds only the slots, which is why the arrangement above has
            // separate NoTitle cases.
            DsTopBar.TopBarTitle.Title.NoTitle -> {
                // Nothing to draw in the title slot.
            }
        }

        // End slots — rendered only when at least one of them is set
        val hasEndSlots = remember(startSlot, endSlot1, endSlot2, endSlot3) {
            // Keyed on the four actions so the check reruns only when one of them changes. Empty
            // end slots are not composed, so their width is reset to 0.
            listOf(startSlot, endSlot1, endSlot2, endSlot3).any { it != NavigationAction.NoNavigation }
        }
        // Skips the whole end-slot Row when all four actions are NoNavigation, so its horizontal
        // padding takes no space.
        if (hasEndSlots) {
            // Keyed on the four actions, so a change to any of them recreates the group with fresh
            // state.
            key(startSlot, endSlot1, endSlot2, endSlot3) {
                DsTopBarEndSlots(
                    startSlot = startSlot,
                    endSlot1 = endSlot1,
                    endSlot2 = endSlot2,
                    endSlot3 = endSlot3,
                    widthState = startSlotBoundsWidth,
                )
            }
        } else {
            // Same reset as for navigation: no end slots means a width of 0 for the centering
            // comparison.
            SideEffect { startSlotBoundsWidth.value = 0 }
        }
    }
}

// endregion

// region Helpers

/**
 * [WindowInsets] of the status bar and display cutout, limited to the horizontal and top sides.
 */
internal val topBarInsets: WindowInsets
    /**
     * Composable because the WindowInsets values are read during composition. The union takes the
     * larger inset on each side, and only() drops the bottom side.
     */
    @Composable
    get() = WindowInsets.statusBars
        .union(WindowInsets.displayCutout)
        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)

/**
 * Remember the [DsTopBar.ScrollBehavior.State], persisted across configuration changes with [rememberSaveable].
 */
@Composable
private fun rememberDsTopBarState(): DsTopBar.ScrollBehavior.State = rememberSaveable(
    saver = DsTopBar.ScrollBehavior.State.Saver,
    init = { DsTopBar.ScrollBehavior.State() },
)

// endregion

// region Internals

/**
 * End slots, laid out from the last to the first; their total width is written into [widthState].
 */
@Composable
private fun DsTopBarEndSlots(
    startSlot: NavigationAction,
    endSlot1: NavigationAction,
    endSlot2: NavigationAction,
    endSlot3: NavigationAction,
    widthState: MutableState<Int>?,
) {
    // The width is measured before the horizontal padding is applied, so the reported width
    // includes spacing.m on both sides of the group.
    Row(
        modifier = Modifier
            .onGloballyPositioned { coordinates ->
                if (widthState != null) {
                    widthState.value = coordinates.size.width
                }
            }
            .padding(horizontal = DsTheme.spacing.m),
        horizontalArrangement = Arrangement.spacedBy(DsTheme.spacing.s),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Composed in reverse, so endSlot3 sits leftmost and startSlot ends up rightmost, nearest
        // the bar's end edge. NoNavigation entries draw nothing.
        DsTopBarSlot(slot = endSlot3, size = DsTheme.sizes.icon)
        DsTopBarSlot(slot = endSlot2, size = DsTheme.sizes.icon)
        DsTopBarSlot(slot = endSlot1, size = DsTheme.sizes.icon)
        DsTopBarSlot(slot = startSlot, size = DsTheme.sizes.icon)
    }
}

/**
 * A single slot: a button, an icon or nothing. Its measured width is written into [widthState] when given.
 */
@Composable
private fun DsTopBarSlot(
    slot: NavigationAction,
    size: Dp,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    widthState: MutableState<Int>? = null,
) {
    // Each non-empty branch reports its width through onGloballyPositioned placed before padding,
    // so the reported width includes the slot padding, such as the navigation slot's end spacing.
    when (slot) {
        is NavigationAction.Button -> {
            // Filled buttons pass the icons through unchanged. The transparent variant wraps them
            // in ButtonIcon and additionally forwards the content description and loading flag.
            if (slot.isFilled) {
                DsButton(
                    slot.text,
                    slot.onClick,
                    slot.style,
                    Modifier
                        .onGloballyPositioned { coordinates ->
                            if (widthState != null) {
                                widthState.value = coordinates.size.width
                            }
                        }
                        .padding(padding),
                    size = DsButton.Size.Md,
                    leadingIcon = slot.leadingIcon,
                    trailingIcon = slot.trailingIcon,
                )
            } else {
                DsButtonTransparent(
                    slot.text,
                    slot.onClick,
                    slot.style,
                    Modifier
                        .onGloballyPositioned { coordinates ->
                            if (widthState != null) {
                                widthState.value = coordinates.size.width
                            }
                        }
                        .padding(padding),
                    size = DsButton.Size.Md,
                    leadingIcon = slot.leadingIcon?.let { ButtonIcon(it) },
                    trailingIcon = slot.trailingIcon?.let { ButtonIcon(it) },
                    contentDescription = slot.contentDescription,
                    loading = slot.isLoading,
                )
            }
        }

        is NavigationAction.Icon -> {
            // Falls back to the theme's iconPrimary color when the action supplies no tint.
            val tint = slot.tint?.let { it } ?: DsTheme.colors.iconPrimary
            val iconModifier = modifier
                .onGloballyPositioned { coordinates ->
                    if (widthState != null) {
                        widthState.value = coordinates.size.width
                    }
                }
                .padding(padding)
                .testTag("TOP_BAR_SLOT_ICON")
            // Clicks are wired only when onClick is set. The unbounded ripple radius is half the
            // icon size; for example, a 24 dp icon gets a 12 dp ripple.
            val clickModifier = if (slot.onClick != null) {
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = size / 2),
                    onClick = slot.onClick,
                )
            } else {
                Modifier
            }
            // The click modifier sits inside the padding and before size, so the touch target is
            // the icon area alone, not the surrounding padding.
            Icon(
                painter = slot.painter,
                contentDescription = slot.contentDescription,
                modifier = iconModifier.then(clickModifier).size(size),
                tint = tint,
            )
        }

        NavigationAction.NoNavigation -> {
            // Nothing to draw.
        }
    }
}

/**
 * Lays out the title text and its optional trailing slot in a weighted Row that takes the space
 * left over by the slots. When centered, the start side gets the Start padding and the end side
 * gets spacing.m plus the End padding. Example: End padding of 120 px at density 2 adds 60 dp on
 * the end side.
 */
@Composable
private fun RowScope.DsTopBarTitle(
    title: DsTopBar.TopBarTitle.Title.TitleValue,
    centered: Boolean,
    density: Density,
    centeredPadding: DsTopBarCenteredHorizontalPadding,
) {
    // When centered, the side with the narrower slots is padded by the width difference.
    Row(
        modifier = Modifier
            .weight(1f)
            .padding(
                start = if (centered && centeredPadding.type == DsTopBarCenteredHorizontalPaddingType.Start) {
                    // Converts the pixel difference to Dp with the density captured in
                    // DsTopBarBase.
                    with(density) { centeredPadding.padding.toDp() }
                } else {
                    0.dp
                },
                end = DsTheme.spacing.m +
                    if (centered && centeredPadding.type == DsTopBarCenteredHorizontalPaddingType.End) {
                        with(density) { centeredPadding.padding.toDp() }
                    } else {
                        0.dp
                    },
            ),
        horizontalArrangement = if (centered) Arrangement.Center else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f, fill = false) lets a long title shrink and ellipsize on one line without
        // stretching a short one, so the trailing slot stays right after the text.
        Text(
            text = title.title,
            // Heading semantics let accessibility tools like TalkBack jump from heading to heading.
            modifier = Modifier
                .weight(1f, fill = false)
                .semantics { heading() },
            color = DsTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DsTheme.typography.headingSm,
        )
        // Uses the smaller icon size and passes no width state, so this slot never affects the
        // centering measurements.
        DsTopBarSlot(
            slot = title.slot,
            size = DsTheme.sizes.iconSmall,
            padding = PaddingValues(start = DsTheme.spacing.xs),
        )
    }
}

// endregion
