/*
 * Shows a headed horizontal row of at most ten book covers, each with its 1-based rank, and
 * reports clicks and visibility to the caller. Each cover records its root-coordinate bounds
 * during layout so clicks can pass them on, while a row modifier maps shown indices back into the
 * same trimmed list.
 */
package com.lanvivan.feature.showcase.content.presentation.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.lanvivan.core.ui.compose.utils.onyx.adaptForOnyx
import com.lanvivan.core.ui.utils.withLazyListItemPosition
import app.events.SectionContainer
import top.Top10Cover
import geometry.Bounds
import book.Book
import app.visibility.onListItemShown

@Composable
fun Top10Section(
    contentList: List<Book>,
    headerText: String,
    onBookClick: (Book, index: Int, dimens: Bounds) -> Unit,
    onBookShown: (book: Book, index: Int, bounds: Bounds) -> Unit,
    sectionId: Int,
    itemShownRefreshKey: Any,
) {
    // Trimming once keeps the row items and the visibility callback indexing the same list; with
    // 15 books, only indices 0 to 9 exist.
    val actualContentList = contentList.take(10)
    SectionContainer(
        headerText = headerText,
        onAllClick = null,
    ) {
        // The row and the visibility modifier share this state, so both see the same scroll
        // position.
        val lazyRowState = adaptForOnyx(rememberLazyListState())
        val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

        val modifier = Modifier
            .testTag(headerText)
            .onListItemShown(
                listState = lazyRowState,
                contentPadding = contentPadding,
                refreshKey = sectionId to itemShownRefreshKey,
                onItemShown = { index, bounds ->
                    onBookShown(actualContentList[index], index, bounds)
                }
            )


        LazyRow(
            modifier = modifier,
            state = lazyRowState,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            itemsIndexed(actualContentList) { index, book ->
                val bounds = remember { mutableStateOf(Bounds.Zero) }
                Top10Cover(
                    book = book,
                    position = index + 1,
                    modifier = Modifier
                        .withLazyListItemPosition(index)
                        .onGloballyPositioned { bounds.value = it.boundsInRoot() },
                    onClick = { onBookClick(book, index, bounds.value) }
                )
            }
        }
    }
}
