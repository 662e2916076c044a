/*
 * Shows a titled horizontal row of book and series covers inside a SectionContainer and forwards
 * visibility and click events to SectionCallbacks. The row's list state and content padding are
 * also handed to onListItemShown. That call reports the index of each shown item, and the item is
 * then looked up in the same items list. Each cover records its window bounds on every layout, so
 * a click passes the most recent rectangle.
 */
package app.events

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.book.model.Book
import app.book.model.Series
import app.visibility.onListItemShown
import com.lanvivan.core.ui.compose.components.cover.CoverStyle
import com.lanvivan.core.ui.compose.components.cover.cover
import com.lanvivan.core.ui.compose.components.cover.seriesCover
import com.lanvivan.core.ui.compose.utils.onyx.adaptForOnyx
import com.lanvivan.core.ui.compose.utils.rippleClickable
import com.lanvivan.core.ui.utils.withLazyListItemPosition
import sections.SectionCallbacks

/**
 * Changing indexOffset or key changes the pair passed as refreshKey.
 */
@Composable
public fun <T : Any> SimpleSection(
    items: List<T>,
    title: String,
    callbacks: SectionCallbacks<T>,
    indexOffset: Int,
    key: Any,
    showAll: Boolean = false
) {
    // The "all" action is wired only when showAll is true; otherwise null is passed.
    SectionContainer(
        headerText = title,
        onAllClick = if (showAll) callbacks::onShowAllClick else null
    ) {
        // One state object drives both the LazyRow and onListItemShown, so visibility is worked
        // out from the row's real scroll position.
        val listState = rememberLazyListState().adaptForOnyx()
        val verticalSpacing = 8.dp
        // The same padding value goes to both onListItemShown and the LazyRow, so the visibility
        // check uses the same insets as the row itself.
        val contentPadding = PaddingValues(horizontal = 16.dp, vertical = verticalSpacing)
        // The shown callback and a click both report the item, its index and its window bounds.
        LazyRow(
            modifier = Modifier
                .testTag(title)
                .onListItemShown(
                    listState,
                    contentPadding,
                    refreshKey = indexOffset to key
                ) { index, bounds ->
                    callbacks.onItemShown(items[index], index, bounds)
                },
            state = listState,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // index counts from 0 within items. indexOffset only feeds refreshKey and is never
            // added to the index that reaches the callbacks.
            itemsIndexed(items) { index, item ->
                // Last known on-screen bounds of the item, handed to the click callback
                val boundsState = remember { mutableStateOf(Rect.Zero) }
                // A click that lands before the first onGloballyPositioned callback reports
                // Rect.Zero, the initial value of boundsState.
                val itemModifier = Modifier
                    .withLazyListItemPosition(index)
                    .onGloballyPositioned { boundsState.value = it.boundsInWindow() }
                    .clip(RoundedCornerShape(4.dp))
                    .rippleClickable { callbacks.onItemClick(item, index, boundsState.value) }
                    .size(192.dp)
                // There is no else branch, so an item that is neither Book nor Series emits no
                // cover but still takes up an index in the row.
                when (item) {
                    is Book -> cover(item, itemModifier, CoverStyle.TILE)
                    is Series -> seriesCover(item, itemModifier, CoverStyle.TILE)
                }
            }
        }
    }
}
