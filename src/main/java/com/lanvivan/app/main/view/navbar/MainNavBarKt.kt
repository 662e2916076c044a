/*
 * Draws the bottom navigation row from MainNavBarState, giving each visible item an equal-width
 * cell whose content is a tab icon, the AI icon or the profile avatar, depending on the item's
 * type. Clicks go to callbacks.onItemClick, while the highlight comes only from
 * state.selectedItem. Separately, requests arriving on the events channel are collected into
 * selectedIndex and selectedCallback. The item whose index matches attaches an
 * onGloballyPositioned listener with that callback, which reports the item's coordinates once and
 * then resets the index to -1.
 */
package com.lanvivan.app.main.view.navbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import coil3.compose.rememberAsyncImagePainter
import com.lanvivan.core.ui.compose.utils.dpToPx
import com.lanvivan.core.ui.compose.utils.isDarkTheme
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxDevice
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import app.theme.Theme
import theme.ThemeGradients
import com.lanvivan.R

@Composable
fun MainNavBarContent(
    state: MainNavBarState,
    events: Channel<RequestMessages>,
    callbacks: NavCallbacks,
) {
    // -1 is the idle value that the collector's callback restores after each report.
    val selectedIndex = remember { mutableIntStateOf(-1) }
    // Starts as a no-op and is replaced for each request. The matching item attaches whatever
    // listener this holds at composition time.
    val selectedCallback = remember { mutableStateOf<(LayoutCoordinates) -> Unit>({}) }

    // Each request marks the item whose layout coordinates should be reported back
    LaunchedEffect(events) {
        // Keyed on the channel instance, so passing a new Channel cancels this collection and
        // starts another. If two requests arrive before layout, the later one overwrites both the
        // index and the callback, so only the last request is answered.
        events.receiveAsFlow().collect(NavBarSelectionCollector(selectedIndex, selectedCallback))
    }

    Row(
        Modifier
            .testTag("MAIN_NAV_BAR_ROOT")
            .fillMaxWidth()
            .selectableGroup()
            .background(Theme.colors.backgroundPrimary)
            .let { if (isOnyxDevice()) it.border(1.dp, Theme.colors.border) else it }
            .graphicsLayer(clip = false)
    ) {
        // Items are drawn in visibleItems order. Each cell takes weight 1f, so with four items
        // each one gets a quarter of the width.
        state.visibleItems.forEach { item ->
            val isChecked by derivedStateOf { selectedIndex.intValue == item.index }
            // isSelected compares each item with state.selectedItem, not with the last click. The
            // highlight moves only once onItemClick leads to a new state.
            when (item) {
                is MainNavBarState.NavItem.TabItem -> SimpleItem(
                    item,
                    isSelected = item == state.selectedItem,
                    { callbacks.onItemClick(item) },
                    isChecked,
                    selectedCallback.value,
                )

                is MainNavBarState.NavItem.Ai -> AiItem(
                    item,
                    isSelected = item == state.selectedItem,
                    state,
                    { callbacks.onItemClick(item) },
                    isChecked,
                    selectedCallback.value,
                )

                is MainNavBarState.NavItem.Profile -> ProfileItem(
                    item,
                    isSelected = item == state.selectedItem,
                    { callbacks.onItemClick(item) },
                    isChecked,
                    selectedCallback.value,
                )
            }
        }
    }
}

/**
 * A tab cell showing a pair of drawables. When selected it shows selectedIconRes tinted
 * btnPrimary; otherwise it shows iconRes tinted textGray.
 */
@Composable
private fun RowScope.SimpleItem(
    item: MainNavBarState.NavItem.TabItem,
    isSelected: Boolean,
    onClick: () -> Unit,
    isChecked: Boolean,
    selectedCoordinates: (LayoutCoordinates) -> Unit,
) {
    ItemContainer(
        item = item,
        isSelected = isSelected,
        onClick = onClick,
        isChecked = isChecked,
        selectedCoordinates = selectedCoordinates,
    ) {
        Icon(
            painter = painterResource(id = if (isSelected) item.selectedIconRes else item.iconRes),
            contentDescription = null,
            tint = if (isSelected) Theme.colors.btnPrimary else Theme.colors.textGray,
        )
    }
}

@Composable
private fun RowScope.AiItem(
    item: MainNavBarState.NavItem.Ai,
    isSelected: Boolean,
    state: MainNavBarState,
    onClick: () -> Unit,
    isChecked: Boolean,
    selectedCoordinates: (LayoutCoordinates) -> Unit,
) {
    // With rebranding off, ic_ai_fill_24 is used whatever the selection. With rebranding on,
    // selection picks between the active comet and the filled comet.
    val iconRes = if (!state.aiRebrandingEnabled) R.drawable.ic_ai_fill_24 else if (isSelected) R.drawable.ic_ai_comet_active_80 else R.drawable.ic_ai_comet_fill_80
    ItemContainer(
        item = item,
        isSelected = isSelected,
        onClick = onClick,
        isChecked = isChecked,
        selectedCoordinates = selectedCoordinates,
    ) {
        val iconModifier = Modifier.size(24.dp)
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = if (state.aiRebrandingEnabled) {
                // The icon is laid out in a 24 dp box and scaled 2x at draw time. It appears 48 dp
                // wide, but layout still measures 24 dp, so neighbouring cells don't shift.
                iconModifier.graphicsLayer(scaleX = 2f, scaleY = 2f)
            } else {
                iconModifier
            },
        )
    }
}

@Composable
private fun RowScope.ProfileItem(
    item: MainNavBarState.NavItem.Profile,
    isSelected: Boolean,
    onClick: () -> Unit,
    isChecked: Boolean,
    selectedCoordinates: (LayoutCoordinates) -> Unit,
) {
    ItemContainer(
        item = item,
        isSelected = isSelected,
        onClick = onClick,
        isChecked = isChecked,
        selectedCoordinates = selectedCoordinates,
    ) {
        // A gradient ring is used when the item has a gradient border; otherwise the ring is solid
        // btnPrimary.
        val ringBrush: Brush = if (item.hasGradientBorder) {
            ThemeGradients.accent
        } else {
            SolidColor(Theme.colors.btnPrimary)
        }
        // Animates from 0 to 1 over 500 ms on selection and back on deselection. At 0 the arc is
        // still drawn, but it is invisible.
        val ringAlpha by animateFloatAsState(if (isSelected) 1f else 0f, tween(durationMillis = 500))
        // Stroke width takes pixels, so 2 dp is converted with the current density. The arc fills
        // the Box's draw area, and the stroke is centred on that edge, so half of it lies outside
        // the Box.
        val ringWidth = dpToPx(2.dp)
        Box(
            // Ring around the avatar that fades in when the item is selected
            Modifier.drawBehind {
                drawArc(
                    brush = ringBrush,
                    startAngle = 0f,
                    sweepAngle = 360f,
                    useCenter = false,
                    alpha = ringAlpha,
                    style = Stroke(width = ringWidth),
                )
            }
        ) {
            // Grows from 0 to 3 dp over the same 500 ms as the ring. This shrinks the avatar from
            // 24 dp to 18 dp (24 − 2×3), leaving a gap inside the ring.
            val avatarPadding by animateDpAsState(if (isSelected) 3.dp else 0.dp, tween(durationMillis = 500))
            // The default avatar shows ic_child with no loading. Otherwise Coil loads avatarUrl,
            // showing the placeholder while loading, the fallback when the model is null, and the
            // error drawable on failure.
            val painter = if (item.showDefaultAvatar) {
                painterResource(id = R.drawable.ic_child)
            } else {
                rememberAsyncImagePainter(
                    model = item.avatarUrl,
                    placeholder = painterResource(id = R.drawable.ic_person_circle_24),
                    fallback = if (isDarkTheme()) {
                        painterResource(id = R.drawable.sample_avatar)
                    } else {
                        painterResource(id = R.drawable.ic_person_circle_24)
                    },
                    error = painterResource(id = R.drawable.ic_person_circle_24),
                )
            }
            // Padding comes after size, so the image's outer box stays 24 dp. The clip then rounds
            // the padded, smaller avatar.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(avatarPadding)
                    .clip(CircleShape)
                    .align(Alignment.Center),
            )
            // Called by its full name so the top-level overload is used, rather than the
            // ColumnScope or RowScope extension versions that the enclosing receivers would
            // otherwise select.
            androidx.compose.animation.AnimatedVisibility(
                visible = item.showBadge,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(8.dp),
                enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
                exit = fadeOut() + shrinkOut(shrinkTowards = Alignment.Center),
            ) {
                // An 8 dp btnPrimary dot at the top-end corner that grows from its centre when the
                // badge appears.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(Theme.colors.btnPrimary, CircleShape)
                )
            }
        }
    }
}

/**
 * The shared cell used by every item type: it makes the item selectable as a tab, adds the label
 * semantics, and hooks up the optional position report.
 */
@Composable
private fun RowScope.ItemContainer(
    item: MainNavBarState.NavItem,
    isSelected: Boolean,
    onClick: () -> Unit,
    isChecked: Boolean,
    selectedCoordinates: (LayoutCoordinates) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The icons have null content descriptions, so this label, merged onto the whole cell, is what
    // accessibility services announce.
    val label = stringResource(id = item.labelRes)
    var modifier = Modifier
        .testTag(item.testTag)
        .selectable(
            selected = isSelected,
            indication = ripple(bounded = false),
            interactionSource = remember { MutableInteractionSource() },
            role = Role.Tab,
            onClick = onClick,
        )
    // Only the pending item attaches the listener. The listener runs after placement and resets
    // the index to -1, which recomposes this cell without the modifier, so each request is
    // reported once.
    if (isChecked) {
        modifier = modifier.onGloballyPositioned(selectedCoordinates)
    }
    // selectable is applied before padding, so the touch target includes the 20 dp vertical
    // padding. weight(1f) gives this cell an equal share of the row.
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true) { text = AnnotatedString(label) }
            .padding(vertical = 20.dp)
            .weight(1f),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}
