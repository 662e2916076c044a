/*
 * Shows a horizontal row of account avatars where the item nearest the viewport center grows
 * toward a larger selected size and is chosen once scrolling stops. DsProfileAccountsSlider
 * measures its box width and derives equal start and end padding so the first and last items can
 * reach the center. It also installs a snap fling behavior whose snap position ignores the extra
 * end padding reserved for an add-account item. Two snapshotFlow collectors watch the list: one
 * reports the centered index while scrolling, the other chooses the account once the list settles.
 * With a screen reader on, both collectors stay idle and taps select directly; an empty list shows
 * skeleton placeholders.
 */
package com.yx360.design.compose.atoms.profileSelector

import app.colors.DsString
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.AvatarSpec
import com.yx360.design.compose.atoms.DsAvatar
import com.yx360.design.compose.atoms.DsSkeleton
import com.yx360.design.compose.atoms.LocalMaxCount as LocalAvatarBadgeLimit
import com.yx360.design.compose.atoms.Skeleton
import com.yx360.design.compose.atoms.ThemeColors
import com.yx360.design.compose.atoms.utils.ScreenReaderState
import app.account4.AccountSliderItem
import app.account4.DsAccountUid as AccountUid
import app.account4.AvatarModel
import app.ui.compose.dpToPx
import app.ui.compose.rememberScreenReaderState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Extra padding reserved for the trailing "add account" item.
 */
private fun calculateLeadingContentPadding(
    items: List<AccountSliderItem>,
    avatarSpacing: Dp,
    avatarSize: Dp,
): Dp =
    if (items.lastOrNull() is AccountSliderItem.AddAccount) {
        // Reserves one avatar plus one gap, for example 48dp + 8dp = 56dp; the slider appends it
        // to the end padding, and the snap position subtracts it back out.
        avatarSpacing + avatarSize
    } else {
        // An empty list also lands here, because lastOrNull returns null, which is not AddAccount.
        0.dp
    }

/**
 * Calculates the offset between the center of an item and the center of the viewport.
 */
private fun calculateOffsetToCenter(
    viewportCenter: Float,
    itemOffset: Int,
    contentPadding: Float,
    itemSize: Int,
): Float = viewportCenter - (itemOffset + contentPadding + itemSize / 2)

/**
 * Returns the index of the visible item closest to the center of the viewport.
 */
private fun findCenteredItemIndex(
    items: List<LazyListItemInfo>,
    viewportCenter: Float,
    contentPadding: Float,
): Int =
    items.minByOrNull { item ->
        abs(
            calculateOffsetToCenter(
                viewportCenter = viewportCenter,
                itemOffset = item.offset,
                contentPadding = contentPadding,
                itemSize = item.size,
            )
        )
    }?.index ?: -1

/**
 * Interpolates the item scale from [selectedScale] at the center to 1 at half of [itemsDistance].
 */
@Suppress("MagicNumber")
private fun alphaToScale(
    selectedScale: Float,
    itemsDistance: Float,
    distance: Float,
): Float {
    // The scale is linear in distance: with selectedScale 1.5 and itemsDistance 112, distance 0
    // gives 1.5, distance 28 gives 1.25 and distance 56 gives 1. The caller only passes distances
    // below the half, so the division never sees a zero half.
    val halfDistance = itemsDistance / 2
    return 1f - (1f - selectedScale) * (halfDistance - distance) / halfDistance
}

/**
 * Converts the account avatar model to the avatar spec used by the avatar atom.
 */
@Suppress("ComposableNaming")
@Composable
private fun AvatarModel.mapToComposable(accountUid: AccountUid): AvatarSpec =
    when (this) {
        is AvatarModel.Image -> {
            // Image avatars carry only the image; the account uid is used only by the name-based
            // spec.
            AvatarSpec.Image(avatar)
        }

        is AvatarModel.OnlyName -> {
            AvatarSpec.OnlyName(
                name = initials,
                uid = accountUid.value,
                color = color,
            )
        }

        else -> {
            // Any other AvatarModel subtype falls back to the default avatar spec.
            AvatarSpec.Default
        }
    }

/**
 * Renders one slider entry, either an account avatar with a notification badge and spoken
 * description, or the add-account button. onItemClick is ignored for the add button, and
 * onAddAccountClick is ignored for avatars.
 */
@Suppress("ComposableNaming")
@Composable
private fun DsProfileAccountSliderItem(
    avatarSize: DsAvatar.Size,
    badgeIcon: ImageVector,
    item: AccountSliderItem,
    isSelectedItem: Boolean,
    onItemClick: () -> Unit,
    onAddAccountClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (item) {
        is AccountSliderItem.Avatar -> {
            // Looks up a per-account state by item id and keeps it only if it is an Int above
            // zero; a missing entry, zero, a negative count or a non-Int value gives null, so no
            // badge or notification label is shown.
            val count = (LocalAccountsMap.current[item.id]?.collectAsState()?.value as? Int)?.takeIf { it > 0 }
            val accountDescription = item.contentDescription
            val newNotificationsDescription = count?.let { DsString.atomsNewNotificationsLabel(it) }
            val fullDescription = listOfNotNull(accountDescription, newNotificationsDescription)

            // The status colors come from a second per-id lookup; any value that is not
            // ThemeColors yields null.
            val theme = LocalAccountsMapFallback.current[item.id]?.collectAsState()?.value as? ThemeColors

            // The centered avatar gets no click handler, so tapping it does nothing.
            val onClick = if (isSelectedItem) null else onItemClick
            val avatar = item.avatarModel.mapToComposable(item.uid)

            val contentDescription =
                if (isSelectedItem) {
                    DsString.currentAccountDescription(fullDescription.joinToString())
                } else {
                    // For unselected items, only the text before the first "." of the first
                    // description is kept, followed by the remaining entries. For example, "Name.
                    // Details" plus "3 new" becomes "Name, 3 new"; an empty list gives "".
                    DsString.selectAccountDescription(
                        fullDescription
                            .firstOrNull()
                            ?.split(".")
                            ?.take(1)
                            ?.plus(
                                fullDescription.drop(1)
                            )?.joinToString() ?: "",
                    )
                }

            DsAvatar(
                modifier = modifier,
                avatar = avatar,
                fill = item.style,
                size = avatarSize,
                statusColors = theme,
                count = count,
                contentDescription = contentDescription,
                onClick = onClick,
            )
        }

        is AccountSliderItem.AddAccount -> {
            // The add button reuses the avatar size and draws the badge icon passed by the caller.
            DsProfileAvatarSelectAddButton(
                imageVector = badgeIcon,
                onClick = onAddAccountClick,
                modifier = modifier,
                size = avatarSize.value,
            )
        }
    }
}

/**
 * Horizontal slider of account avatars that snaps the centered account.
 */
@Suppress("LongMethod")
@Composable
public fun DsProfileAccountsSlider(
    size: DsProfileAccountSelector.Size,
    accounts: List<AccountSliderItem>,
    currentIndex: Int,
    onCenteredItemChange: (Int) -> Unit,
    onAccountChoose: (AccountSliderItem) -> Unit,
    onAddAccountChoose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val density = LocalDensity.current

    val selectedAvatarSize = size.selectedAvatarSize.value
    val avatarSize = size.avatarSize.value
    val avatarSpacing = size.avatarSpacing

    // Pixel sizes are cached per density, so they are recomputed only when the size or the density
    // changes.
    val selectedAvatarSizePx = remember(selectedAvatarSize, density) { with(density) { selectedAvatarSize.toPx() } }
    val avatarSizePx = remember(avatarSize, density) { with(density) { avatarSize.toPx() } }
    val selectedScale =
        remember(selectedAvatarSizePx, avatarSizePx) {
            // Guards against a zero avatar size; otherwise the ratio is, for example, 64dp / 48dp
            // ≈ 1.33.
            if (avatarSizePx == 0f) 1f else selectedAvatarSizePx / avatarSizePx
        }

    val avatarSpacingPx = dpToPx(avatarSpacing.value)

    // Width of two items together with their spacing
    val itemsDistance = remember { 2 * avatarSizePx + 2 * avatarSpacingPx }

    // Keyed on the last item only, because the padding depends only on whether that item is
    // AddAccount.
    val leadingContentPadding =
        remember(accounts.lastOrNull()) {
            calculateLeadingContentPadding(accounts, avatarSpacing, avatarSize)
        }
    val leadingContentPaddingPx =
        remember(leadingContentPadding, density) { with(density) { leadingContentPadding.toPx() } }

    // The row is as tall as a fully grown center avatar, so the scaled item fits vertically.
    val selectedItemSize = size.avatarSize.value * selectedScale

    val customSnapFlingBehavior = rememberCustomSnapFlingBehavior(listState, leadingContentPaddingPx)

    // Set from the measured width inside BoxWithConstraints; the padding and center derived states
    // below read it.
    var boxWidth by remember { mutableFloatStateOf(0f) }
    val horizontalContentPadding by remember {
        // Centers one item slot (avatar plus spacing) at the list edges. For example, width 360,
        // avatar 48 and spacing 8 give 152; adding half of the 56 slot gives 180, the viewport
        // center.
        derivedStateOf { ((boxWidth - avatarSizePx - avatarSpacingPx) / 2).coerceAtLeast(0f) }
    }
    val viewportCenter by remember { derivedStateOf { boxWidth / 2 } }

    // This local mirror of the selection is not keyed, so changes to currentIndex reach it only
    // through the collectors and click handlers below.
    var selectedIndex by remember { mutableIntStateOf(currentIndex) }

    val isScreenReaderEnabled = rememberScreenReaderState() == ScreenReaderState.ENABLED

    // Scroll to the requested item when it differs from the selected one
    LaunchedEffect(currentIndex) {
        // Skips the scroll when the caller only echoes the slider's own selection; out-of-range
        // indices are ignored.
        if (currentIndex != selectedIndex && accounts.getOrNull(currentIndex) != null) {
            listState.animateScrollToItem(index = currentIndex)
        }
    }

    // A new account list re-centers on currentIndex, even if the index itself is unchanged.
    LaunchedEffect(accounts) {
        if (accounts.getOrNull(currentIndex) != null) {
            listState.animateScrollToItem(index = currentIndex)
        }
    }

    // Reset whenever the effect below restarts, so the first centered index after a restart is
    // reported even if it equals selectedIndex.
    var isCenteredItemNotified by remember(currentIndex, accounts, isScreenReaderEnabled) {
        mutableStateOf(false)
    }

    // Track the centered item while scrolling
    LaunchedEffect(currentIndex, accounts, isScreenReaderEnabled) {
        // With a screen reader on, no scroll tracking runs; selection happens only through item
        // clicks.
        if (isScreenReaderEnabled) return@LaunchedEffect
        // Emits on every layout change while scrolling; the pair lets one flow react to both the
        // scroll flag and the visible items.
        snapshotFlow { listState.isScrollInProgress to listState.layoutInfo.visibleItemsInfo }
            .filter { (isScrollInProgress, _) -> isScrollInProgress }
            .map { (_, visibleItems) ->
                findCenteredItemIndex(visibleItems, viewportCenter, horizontalContentPadding)
            }
            .collect { centeredIndex ->
                if (accounts.getOrNull(centeredIndex) == null) return@collect
                // Reports only when the centered index changes, or once after each restart.
                if (centeredIndex != selectedIndex || !isCenteredItemNotified) {
                    isCenteredItemNotified = true
                    selectedIndex = centeredIndex
                    onCenteredItemChange(centeredIndex)
                }
            }
    }

    // Keyed like the effect below; each restart skips its first settled position again, except a
    // restart caused by the caller echoing this slider's own centered index while the user is still
    // scrolling: that settled position is the user's. Checked here, before the re-centering scroll
    // of LaunchedEffect(accounts) can start.
    var isInitialPositionSkipped by remember(currentIndex, accounts, isScreenReaderEnabled) {
        mutableStateOf(currentIndex == selectedIndex && listState.isScrollInProgress)
    }

    // Choose the account that stays centered after scrolling stops
    LaunchedEffect(currentIndex, accounts, isScreenReaderEnabled) {
        // Same screen reader rule as the tracking effect above.
        if (isScreenReaderEnabled) return@LaunchedEffect
        // Only settled layouts pass through, and distinctUntilChanged drops repeated settled
        // indices, so one stop produces one choice.
        snapshotFlow { listState.isScrollInProgress to listState.layoutInfo.visibleItemsInfo }
            .filter { (isScrollInProgress, _) -> !isScrollInProgress }
            .map { (_, visibleItems) ->
                findCenteredItemIndex(visibleItems, viewportCenter, horizontalContentPadding)
            }
            .distinctUntilChanged()
            .collect { centeredIndex ->
                val account = accounts.getOrNull(centeredIndex) ?: return@collect
                // The first settled index after each launch is usually the existing position, so
                // it is swallowed instead of re-choosing the current account.
                if (!isInitialPositionSkipped) {
                    isInitialPositionSkipped = true
                    return@collect
                }
                // The local selection is updated first, then the centered index is reported, then
                // the account is chosen.
                selectedIndex = centeredIndex
                onCenteredItemChange(centeredIndex)
                onAccountChoose(account)
            }
    }

    // Lets avatar badges inside the slider show counts up to 999.
    CompositionLocalProvider(LocalAvatarBadgeLimit provides 999) {
        BoxWithConstraints {
            // Uses the maximum width in pixels, which drives horizontalContentPadding and
            // viewportCenter.
            boxWidth = constraints.maxWidth.toFloat()
            // Converts the pixel padding back to dp for PaddingValues.
            val contentPadding = with(LocalDensity.current) { horizontalContentPadding.toDp() }
            // Called only on the screen reader click path; scrolling paths set selectedIndex
            // inside the collectors.
            val updateSelectedIndex: (Int) -> Unit = { index ->
                selectedIndex = index
                onCenteredItemChange(index)
            }

            // The end padding adds the reserved add-account space on top of the centering padding.
            LazyRow(
                modifier = modifier.height(selectedItemSize),
                state = listState,
                contentPadding = PaddingValues(start = contentPadding, end = contentPadding + leadingContentPadding),
                verticalAlignment = Alignment.CenterVertically,
                flingBehavior = customSnapFlingBehavior,
            ) {
                // Placeholders replace the items while there are no accounts.
                if (accounts.isEmpty()) {
                    skeletonSliderItems(selectedAvatarSize, avatarSize, avatarSpacing)
                } else {
                    itemsIndexed(accounts) { index, account ->
                        val scale by remember(index) {
                            // Recomputed whenever the visible layout or the viewport center
                            // changes, so scaling follows the scroll frame by frame.
                            derivedStateOf {
                                val itemInfo =
                                    listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
                                val distance =
                                    if (itemInfo == null) {
                                        // An item outside the visible set is treated as half a
                                        // distance away, which maps to scale 1.
                                        itemsDistance / 2
                                    } else {
                                        abs(
                                            calculateOffsetToCenter(
                                                viewportCenter = viewportCenter,
                                                itemOffset = itemInfo.offset,
                                                contentPadding = horizontalContentPadding,
                                                itemSize = itemInfo.size,
                                            )
                                        )
                                    }
                                // Items half a distance or farther from the center stay at their
                                // normal size.
                                if (distance >= itemsDistance / 2) {
                                    1f
                                } else {
                                    alphaToScale(selectedScale, itemsDistance, distance)
                                }
                            }
                        }

                        DsProfileAccountSliderItem(
                            avatarSize = size.avatarSize,
                            badgeIcon = Icons.Filled.Add,
                            item = account,
                            isSelectedItem = index == selectedIndex,
                            onItemClick = {
                                if (isScreenReaderEnabled) {
                                    // With a screen reader, a tap selects and chooses the account
                                    // immediately, with no scrolling.
                                    updateSelectedIndex(index)
                                    onAccountChoose(account)
                                } else {
                                    // Scrolls the tapped item to the start of the content area,
                                    // which the start padding places at the viewport center; the
                                    // settled collector then chooses it.
                                    coroutineScope.launch { listState.animateScrollToItem(index = index) }
                                }
                            },
                            onAddAccountClick = onAddAccountChoose,
                            modifier =
                                Modifier
                                    .padding(horizontal = avatarSpacing / 2)
                                    .graphicsLayer {
                                        // graphicsLayer scaling does not change the measured size,
                                        // so neighboring items do not shift as an item grows.
                                        scaleX = scale
                                        scaleY = scale
                                    },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Adds skeleton placeholder items to the slider.
 */
private fun LazyListScope.skeletonSliderItems(
    centerItemSize: Dp,
    sideItemsSize: Dp,
    spacing: Dp,
) {
    // Draws SKELETON_ITEM_COUNT placeholders, the first sized as the selected avatar.
    repeat(SKELETON_ITEM_COUNT) { index ->
        item {
            Box(
                modifier =
                    if (index == 0) {
                        // The first placeholder has no start padding, unlike the others.
                        Modifier.padding(end = spacing / 2)
                    } else {
                        Modifier.padding(horizontal = spacing / 2)
                    },
            ) {
                if (index == 0) {
                    Skeleton { Rectangle(DsSkeleton.Figure.Superellipse, Modifier.size(centerItemSize)) }
                } else {
                    Skeleton { Rectangle(DsSkeleton.Figure.Superellipse, Modifier.size(sideItemsSize)) }
                }
            }
        }
    }
}

/**
 * Snap fling behavior that centers the snapped item, leaving out the extra padding
 * reserved after the items.
 */
@Composable
private fun rememberCustomSnapFlingBehavior(
    listState: LazyListState,
    leadingContentPadding: Float,
): FlingBehavior {
    // Rebuilt only when the list state or the reserved padding changes.
    val snapLayoutInfoProvider =
        remember(listState, leadingContentPadding) {
            SnapLayoutInfoProvider(
                listState,
                object : SnapPosition {
                    // Returns the item's target offset inside the content area. With layout 360,
                    // before and after paddings 152 and 208, reserved padding 56 and item 56, this
                    // gives (360 − 152 − 152) / 2 − 28 = 0, so the item sits at the viewport
                    // center.
                    override fun position(
                        layoutSize: Int,
                        itemSize: Int,
                        beforeContentPadding: Int,
                        afterContentPadding: Int,
                        itemIndex: Int,
                        itemCount: Int,
                    ): Int =
                        (
                            (layoutSize - beforeContentPadding - (afterContentPadding - leadingContentPadding)) / 2 -
                                itemSize / 2
                        ).toInt()
                },
            )
        }
    // Snapping happens after a fling, so a scroll always ends with an item centered for the
    // settled collector.
    return rememberSnapFlingBehavior(snapLayoutInfoProvider)
}

/**
 * The number of placeholder avatars shown while the account list is empty.
 */
private const val SKELETON_ITEM_COUNT = 3
