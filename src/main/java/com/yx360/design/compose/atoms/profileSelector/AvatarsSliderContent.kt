/*
 * Renders a horizontal row of account avatars in a LazyRow and sets each item's scale and
 * horizontal shift from the selection or the scroll position. The invoke operator runs inside a
 * BoxWithConstraints scope. It writes the available width into selectedWidthState, then either
 * emits skeleton placeholders or builds the real row through buildAvatarRow. Each real item sends
 * its clicks to launchSelection, which runs applySelection on the given coroutine scope, and gets
 * its layer transform from applyItemGraphics. The State holders are shared with the caller: this
 * class writes selectedWidthState, passes offsetState on to applySelection, and reads the two size
 * states for padding and scaling.
 */
package com.yx360.design.compose.atoms.profileSelector

import accountlists.containsNoFailures
import app.account4.AccountSliderItem
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch
import sizes.dpToPx
import sizes.pxToDp

/**
 * Bundles every input as constructor properties so that invoke needs only the box scope; the plain
 * values are fixed per instance, while the State fields are read when used and so pick up later
 * changes.
 */
private class AvatarsSliderContent(
    private val modifier: Modifier,
    private val minHeight: Dp,
    private val endInset: Dp,
    private val items: List<AccountSliderItem>,
    private val listState: LazyListState,
    private val flingBehavior: FlingBehavior,
    private val avatarSize: Dp,
    private val selectedSize: Dp,
    private val itemSpacing: Dp,
    private val sliderSize: DsProfileAccountSelector.Size,
    private val selectedIndex: Int,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val isSelectionEnabled: Boolean,
    private val onSelected: (Int) -> Unit,
    private val onItemClick: (Int?) -> Unit,
    private val onAddClick: () -> Unit,
    private val selectedScale: Float,
    private val itemWidth: Float,
    private val selectedWidthState: MutableState<Float>,
    private val selectedSizeState: State<Int>,
    private val offsetState: MutableState<Float>,
    private val scaleDistance: Float,
    private val avatarSizeState: State<Int>
) {

    @Composable
    operator fun invoke(
        boxScope: BoxWithConstraintsScope
    ) {
        // This is written on every composition of invoke, so the caller's state tracks the current
        // maximum width converted to pixels.
        selectedWidthState.value = dpToPx(boxScope.maxWidth)
        // Both sides come from selectedSizeState, in pixels, converted back to dp; for example, if
        // pxToDp gives 48.dp and endInset is 8.dp, then start is 48.dp and end is 40.dp.
        val contentPadding = PaddingValues(
            start = pxToDp(selectedSizeState.value),
            end = pxToDp(selectedSizeState.value) - endInset
        )
        // userScrollEnabled and the content branch use the same containsNoFailures() test, so
        // touch scrolling is off exactly while skeleton items are shown; scrolling through
        // listState in code is not blocked by this flag.
        LazyRow(
            modifier = modifier
                .fillMaxSize()
                .heightIn(min = minHeight)
                .testTag("AVATARS_SLIDER"),
            state = listState,
            contentPadding = contentPadding,
            reverseLayout = false,
            verticalAlignment = Alignment.CenterVertically,
            flingBehavior = flingBehavior,
            userScrollEnabled = !items.containsNoFailures(),
            content = {
                if (items.containsNoFailures()) {
                    // Placeholder items get only the sizes and spacing, with none of the click or
                    // scaling logic.
                    skeletonSliderItems(avatarSize, selectedSize, itemSpacing)
                } else {
                    // Real items get the full click and scaling setup, and each item's index is
                    // its position in items.
                    buildAvatarRow(
                        items = items,
                        onItemClick = onItemClick,
                        onAddClick = onAddClick,
                        listState = listState,
                        sliderSize = sliderSize,
                        selectedIndex = selectedIndex,
                        onSelected = onSelected,
                        isSelectionEnabled = isSelectionEnabled,
                        scope = scope,
                        selectedScale = selectedScale,
                        offsetState = offsetState,
                        itemSpacing = itemSpacing,
                        itemWidth = itemWidth,
                        scaleDistance = scaleDistance,
                        avatarSizeState = avatarSizeState,
                        selectedSizeState = selectedSizeState
                    )
                }
            }
        )
    }

    companion object {

        /**
         * Emits one BookItemListener per account with the slider size's avatar size and
         * add-account icon, a selected flag from selectedIndex, and half of itemSpacing as padding
         * on each side, so neighbouring items end up itemSpacing apart.
         */
        private fun LazyListScope.buildAvatarRow(
            items: List<AccountSliderItem>,
            onItemClick: (Int?) -> Unit,
            onAddClick: () -> Unit,
            listState: LazyListState,
            sliderSize: DsProfileAccountSelector.Size,
            selectedIndex: Int,
            onSelected: (Int) -> Unit,
            isSelectionEnabled: Boolean,
            scope: kotlinx.coroutines.CoroutineScope,
            selectedScale: Float,
            offsetState: MutableState<Float>,
            itemSpacing: Dp,
            itemWidth: Float,
            scaleDistance: Float,
            avatarSizeState: State<Int>,
            selectedSizeState: State<Int>
        ) {
            // Keys use the account id so per-item state follows the account when the order
            // changes, and LazyRow needs these keys to be unique; contentType is the runtime
            // class's simple name, so a composition is reused only for items of the same subtype.
            items(
                count = items.size,
                key = { index -> items[index].id },
                contentType = { index -> items[index]::class.simpleName },
                itemContent = { index ->
                    BookItemListener(
                        sliderSize.avatarSize,
                        sliderSize.addAccountIcon,
                        items[index],
                        index == selectedIndex,
                        {
                            // The click goes through launchSelection, so the work runs in a
                            // coroutine on scope rather than in the click callback.
                            launchSelection(
                                scope = scope,
                                isSelectionEnabled = isSelectionEnabled,
                                index = index,
                                items = items,
                                onSelected = onSelected,
                                listState = listState,
                                onItemClick = onItemClick,
                                offsetState = offsetState
                            )
                        },
                        onAddClick,
                        Modifier
                            .padding(horizontal = itemSpacing / 2)
                            .graphicsLayer {
                                // The graphicsLayer block runs in the layer phase, so reads of
                                // listState.layoutInfo and the size states here update scale and
                                // shift on scroll without recomposing the item.
                                applyItemGraphics(
                                    isSelectionEnabled = isSelectionEnabled,
                                    index = index,
                                    selectedIndex = selectedIndex,
                                    selectedScale = selectedScale,
                                    listState = listState,
                                    scaleDistance = scaleDistance,
                                    itemWidth = itemWidth,
                                    avatarSizeState = avatarSizeState,
                                    selectedSizeState = selectedSizeState
                                )
                            }
                    )
                }
            )
        }

        /**
         * Starts a coroutine on scope and calls applySelection only when isSelectionEnabled is
         * true; when it is false the click has no effect here.
         */
        private fun launchSelection(
            scope: kotlinx.coroutines.CoroutineScope,
            isSelectionEnabled: Boolean,
            index: Int,
            items: List<AccountSliderItem>,
            onSelected: (Int) -> Unit,
            listState: LazyListState,
            onItemClick: (Int?) -> Unit,
            offsetState: MutableState<Float>
        ) {
            scope.launch {
                if (isSelectionEnabled) {
                    applySelection(
                        index = index,
                        items = items,
                        onSelected = onSelected,
                        listState = listState,
                        onItemClick = onItemClick,
                        offsetState = offsetState
                    )
                }
            }
        }

        /**
         * Sets scaleX, scaleY and translationX for one item. With selection on, the selected item
         * takes selectedScale and the others stay at 1 but shift away from it by half the size
         * difference: with selectedScale 1.5 and itemWidth 40, later items move +10 px, earlier
         * items move -10 px, and the selected item moves 0.
         */
        private fun androidx.compose.ui.graphics.GraphicsLayerScope.applyItemGraphics(
            isSelectionEnabled: Boolean,
            index: Int,
            selectedIndex: Int,
            selectedScale: Float,
            listState: LazyListState,
            scaleDistance: Float,
            itemWidth: Float,
            avatarSizeState: State<Int>,
            selectedSizeState: State<Int>
        ) {
            val direction = if (isSelectionEnabled) {
                if (index >= selectedIndex) 1f else -1f
            } else {
                // Without selection mode the scale follows the item's current offset in the viewport
                val itemInfo = listState.layoutInfo.visibleItemsInfo.find { it.index == index } ?: return
                // Items that are not in visibleItemsInfo return early, so this call gives
                // off-screen items no transform.
                val offset = centerOffset(
                    avatarSizeState.value,
                    itemInfo.offset,
                    selectedSizeState.value,
                    itemInfo.size
                )
                // Scaling applies only within half of scaleDistance from the center position, and
                // interpolateScale receives the absolute offset, so items on the left and right of
                // the center scale the same way.
                val scale = if (kotlin.math.abs(offset) < scaleDistance / 2) {
                    interpolateScale(
                        selectedScale,
                        scaleDistance,
                        kotlin.math.abs(offset)
                    )
                } else {
                    1f
                }
                this.scaleX = scale
                this.scaleY = scale
                // The shift runs against the offset's sign: a positive offset moves the item left,
                // and a zero or negative offset moves it right.
                this.translationX = (selectedScale - scale) * itemWidth / 2 * if (offset > 0f) -1f else 1f
                return
            }

            val scale = if (index == selectedIndex) {
                selectedScale
            } else {
                1f
            }
            this.scaleX = scale
            this.scaleY = scale
            this.translationX = (selectedScale - scale) * itemWidth / 2 * direction
        }
    }
}
