package com.lanvivan.core.ui.compose.utils.collapse

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 *  Slot type for collapsible header layout.
 * @see composeCollapsibleHeaderLayout
 */
private enum class CollapsibleContent {
    HEADER, CONTENT
}

/**
 * A composable function that creates a layout with a collapsible header.
 *
 * This layout allows for a header that can scroll in and out of view while the main content remains visible.
 *
 * @param modifier The modifier to be applied to the layout.
 * @param state Represents the header's offset and max offset.
 * @param header @Composable lambda to describe the header
 * @param content @Composable lambda to describe the content, receiving the header's max height
 */
@Composable
public fun composeCollapsibleHeaderLayout(
    modifier: Modifier = Modifier,
    state: CollapsibleHeaderState = rememberCollapsibleHeaderState(),
    header: @Composable () -> Unit,
    content: @Composable (Dp) -> Unit
) {
    // Extract the offset and maxOffset state once so they remain stable
    // during recompositions, so that the nestedScrollCollector can be remembered.
    val offsetState = state.offsetState
    val maxOffsetState = state.maxOffsetState

    val nestedScrollCollector = remember {
        object : NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Only the scroll the content actually used moves the header, so the header and
                // list move together.
                val dy = consumed.y
                var updatedOffsetValue = offsetState.getOffset() + dy
               
                // Keeps the header between fully shown (0) and fully hidden (-maxOffset); with a
                // 120px header, offset -80 plus dy -60 clamps to -120.
                updatedOffsetValue = updatedOffsetValue.coerceIn(-maxOffsetState.getMaxOffset(), 0F)
                offsetState.setOffset(updatedOffsetValue)
               
                // When the content is at its top and a downward drag is left unused, the header
                // snaps fully open.
                if (consumed.y == 0F && available.y > 0F && offsetState.getOffset() != 0F) {
                    offsetState.setOffset(0F)
                }
                // Nothing is consumed here, so parent nested-scroll connections still receive the
                // full remaining scroll.
                val zero = Offset.Zero
                return zero
            }
        }
    }

    SubcomposeLayout(
        modifier = modifier.nestedScroll(nestedScrollCollector)
    ) { constraints ->
        this.measureHeaderAndContent(
            header = header,
            state = state,
            maxOffsetState = maxOffsetState,
            content = content,
            offsetState = offsetState,
            constraints = constraints
        )
    }
}

private fun MutableState<Float>.getOffset(): Float {
    return value
}

private fun MutableState<Float>.setOffset(value: Float) {
    this.value = value
}
private fun MutableState<Float>.getMaxOffset(): Float {
    return value
}

private fun MutableState<Float>.setMaxOffset(value: Float) {
    this.value = value
}

/**
 * Measures the header and content.
 *
 * @param header @Composable lambda to describe the header
 * @param state The state whose offset is reset when the content fits.
 * @param maxOffsetState Represents the header's max offset.
 * @param content @Composable lambda to describe the content
 * @param offsetState Represents the header's offset.
 * @param constraints constraints
 */
private fun SubcomposeMeasureScope.measureHeaderAndContent(
    header: @Composable (() -> Unit),
    state: CollapsibleHeaderState,
    maxOffsetState: MutableState<Float>,
    content: @Composable ((Dp) -> Unit),
    offsetState: MutableState<Float>,
    constraints: Constraints
): MeasureResult {
    // Children may be shorter than the layout's minimum height; otherwise a min height would
    // inflate the header's measured size.
    val looseConstraints = constraints.copy(minHeight = 0)

    val headerPlaceables = subcompose(CollapsibleContent.HEADER, header).map {
        it.measure(looseConstraints)
    }
    // With several header roots the tallest one sets how far the header can collapse; with no
    // header the max offset is 0 and nothing collapses.
    val headerPlaceable = headerPlaceables.maxByOrNull { it.height }
    maxOffsetState.setMaxOffset(headerPlaceable?.height?.toFloat() ?: 0F)

    val contentPlaceables = subcompose(CollapsibleContent.CONTENT) {
        // The header height is passed in dp so the content can pad its top and start below the
        // expanded header.
        content(maxOffsetState.getMaxOffset().toDp())
    }.map {
        it.measure(looseConstraints)
    }

    val contentHeight = contentPlaceables.sumOf { it.height }
    // Content shorter than the viewport cannot scroll back to reveal the header, so the offset is
    // reset to keep it visible.
    val isContentFitRemainingSize = contentHeight < constraints.maxHeight
    if (isContentFitRemainingSize) {
        state.offsetState.value = 0F
    }

    // The layout always fills the maximum constraints, so it needs bounded incoming constraints.
    return layout(constraints.maxWidth, constraints.maxHeight) {
        placeHeaderAndContent(
            headerPlaceables = headerPlaceables,
            contentPlaceables = contentPlaceables,
            offsetState = offsetState
        )
    }
}

/**
 * Places the header and content.
 *
 * @param headerPlaceables Placeables of the header.
 * @param contentPlaceables Placeables of the content.
 * @param offsetState Represents the header's offset.
 */
private fun Placeable.PlacementScope.placeHeaderAndContent(
    headerPlaceables: List<Placeable>,
    contentPlaceables: List<Placeable>,
    offsetState: MutableState<Float>
) {
    // Header placeables are placed before content and with z-index 1, so they draw over the
    // content.
    headerPlaceables.forEach {
        // The header is drawn above the content.
        it.place(0, offsetState.getOffset().toInt(), 1F)
    }
    contentPlaceables.forEach {
        // Content stays at the top; it is the header that slides over it.
        it.place(0, 0)
    }
}

/**
 * Creates a [CollapsibleHeaderState] that is remembered across compositions.
 *
 * The offsetState is initialized to 0f and updated depending on nestedScroll callback.
 *
 * @return A new [CollapsibleHeaderState] instance.
 */
@Composable
public fun rememberCollapsibleHeaderState(): CollapsibleHeaderState {
    return rememberSaveable(saver = CollapsibleHeaderState.saver) {
        CollapsibleHeaderState()
    }
}
