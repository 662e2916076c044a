/*
 * Renders a paged list of mixed snippet items in a lazy column and picks a card for each item by
 * its runtime type. SnippetList emits an optional top slot, one wrapper per item, a loading or
 * retry row while another page exists, and an optional bottom slot. It requests further pages
 * through the callbacks. SnippetWrapper observes each item for a fresher copy and its download
 * state, remembers where it sits on screen, and passes the index and bounds to every click
 * callback. The visibility tracker is told how many extra rows surround the items, so those counts
 * must stay in step with the rows emitted in the list body.
 */
package com.lanvivan.core.ui.compose.components.snippets.list

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.book.model.Author
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Bookshelf
import app.book.model.Series
import app.book.model.ShowcaseNavigation
import com.lanvivan.core.model.SnippetItem
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.model.uuid
import com.lanvivan.core.ui.compose.components.snippets.AuthorSnippet
import com.lanvivan.core.ui.compose.components.snippets.BookSnippet
import com.lanvivan.core.ui.compose.components.snippets.BookSnippetParams
import com.lanvivan.core.ui.compose.components.snippets.drawBookshelf as BookshelfSnippet
import com.lanvivan.core.ui.compose.components.snippets.LoadingSnippet
import com.lanvivan.core.ui.compose.components.snippets.SeriesSnippet
import com.lanvivan.core.ui.compose.components.snippets.TopicSnippet
import com.lanvivan.core.ui.compose.components.snippets.UserShareState
import com.lanvivan.core.ui.compose.components.snippets.UserSnippet
import com.lanvivan.core.ui.compose.utils.onyx.adaptForOnyx
import com.lanvivan.core.ui.utils.withLazyListItemPosition
import com.valentinilk.shimmer.unclippedBoundsInWindow
import app.util6.toInt
import app.download.ui.DownloadState
import kotlinx.coroutines.flow.Flow
import loadmore.LoadMoreHandler
import sync.progress2.PagedList
import tracking.trackItemsVisibility

@Composable
fun SnippetList(
    items: PagedList<out SnippetItem>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    enabled: Boolean = true,
    params: BookSnippetParams = BookSnippetParams(),
    cacheKey: Any? = Unit,
    lazyListState: LazyListState = rememberLazyListState(),
    topPadding: (@Composable () -> Unit)? = null,
    bottomPadding: (@Composable () -> Unit)? = null,
    error: Throwable? = null,
    backgroundColor: Color = Color.Transparent,
    shareState: UserShareState = UserShareState(),
    callbacks: SnippetListCallbacks = SnippetListCallbacks(),
    showSnippetType: Boolean = true,
) {
    // The load-more lambda calls onLoadMore only when another page exists and error is null, so
    // after a failure nothing more loads through here. Retrying goes through the loading row's
    // onRetryLoadMore instead.
    LoadMoreHandler(
        lazyListState,
        { if (items.hasNextPage() && error == null) callbacks.onLoadMore() },
        0,
        items,
    )
    adaptForOnyx(lazyListState)

    // The leading and trailing counts mirror the top slot, the bottom slot and the loading row.
    // For example, with a top slot, no bottom slot and a next page, the leading count is 1 and the
    // trailing count is 0 + 1 = 1.
    LazyColumn(
        modifier = modifier
            .testTag("SnippetList")
            .trackItemsVisibility(
                lazyListState,
                contentPadding,
                // Number of extra items before and after the snippets
                (topPadding != null).toInt(),
                (bottomPadding != null).toInt() + items.hasNextPage().toInt(),
                cacheKey to items,
            ) { index, bounds ->
                callbacks.onItemShown(items[index], index, bounds)
            },
        state = lazyListState,
        contentPadding = contentPadding,
    ) {
        // The top slot is a single row placed before every snippet row.
        topPadding?.let { item { topPadding() } }
        // Each row is keyed by getSnippetKey, which combines the item's uuid with its position.
        itemsIndexed(
            items = items,
            key = ::getSnippetKey,
        ) { index, snippet ->
            SnippetWrapper(
                index = index,
                snippet = snippet,
                onItemClick = callbacks.onItemClick,
                observeItemState = callbacks.observeItemChanges,
                onItemActionClick = callbacks.onItemActionClick,
                modifier = Modifier.withLazyListItemPosition(index),
                enabled = enabled,
                shareState = shareState,
                params = params,
                backgroundColor = backgroundColor,
                showType = showSnippetType,
            )
        }
        // This row exists exactly when hasNextPage is true, which matches the trailing count given
        // to the visibility tracker. It shows the current error, if any, and a tap triggers
        // onRetryLoadMore.
        if (items.hasNextPage()) item {
            LoadingSnippet(
                e = error,
                onClick = callbacks.onRetryLoadMore,
            )
        }
        // The bottom slot is a single row after the loading row, so it comes last.
        bottomPadding?.let { item { bottomPadding() } }
    }
}

/**
 * Appending the index keeps keys distinct when the same uuid appears at two positions. For
 * example, uuid "abc" at index 3 gives "abc3". A moved item therefore gets a new key.
 */
private fun getSnippetKey(index: Int, snippet: SnippetItem) =
    "${snippet.uuid}$index"

@Composable
private fun SnippetWrapper(
    index: Int,
    snippet: SnippetItem,
    onItemClick: (SnippetItem, Int, Rect) -> Unit,
    observeItemState: (SnippetItem) -> Flow<*>,
    onItemActionClick: (Context, SnippetItem, DownloadState, Int, Rect) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shareState: UserShareState = UserShareState(),
    params: BookSnippetParams = BookSnippetParams(),
    backgroundColor: Color = Color.Transparent,
    showType: Boolean = true,
) {
    // The flow is cast on the assumption that it emits SnippetItemWithDownloadState values. The
    // initial value built from the snippet lets the first frame draw the snippet that was passed
    // in before the flow emits anything.
    @Suppress("UNCHECKED_CAST")
    val itemState by (observeItemState(snippet) as Flow<SnippetItemWithDownloadState>)
        .collectAsStateWithLifecycle(initialValue = SnippetItemWithDownloadState.createFor(snippet))
    // actualSnippet can be a newer copy than snippet, and it is what every card and callback below
    // receives.
    val (actualSnippet, downloadState) = itemState
    // bounds stays Rect.Zero until the first layout pass, so a click that arrives before that
    // reports a zero rect.
    var bounds by remember { mutableStateOf(Rect.Zero) }
    // enabled is checked only here, at click time; onActionClick below does not check it.
    val onClick = { if (enabled) onItemClick(actualSnippet, index, bounds) }
    val context = LocalContext.current
    // The composition's context is captured so the action handler can receive it along with the
    // download state and bounds.
    val onActionClick = { onItemActionClick(context, actualSnippet, downloadState, index, bounds) }

    // Every layout pass stores the unclipped window bounds, so the reported rect covers the whole
    // item even when part of it is scrolled out of view.
    Box(
        modifier = modifier
            .background(backgroundColor)
            .onGloballyPositioned { bounds = it.unclippedBoundsInWindow() },
    ) {
        // Only Book and UserProfile cards are given onActionClick, as the download and share
        // actions. An item matching none of these branches leaves the Box empty.
        when (actualSnippet) {
            is Book ->
                BookSnippet(
                    book = actualSnippet,
                    downloadState = downloadState,
                    onDownloadClick = onActionClick,
                    onClick = onClick,
                    params = params,
                    showType = showType,
                )

            is Series ->
                SeriesSnippet(
                    series = actualSnippet,
                    onClick = onClick,
                )

            is Author ->
                AuthorSnippet(
                    author = actualSnippet,
                    onClick = onClick,
                )

            is Bookshelf ->
                BookshelfSnippet(
                    bookshelf = actualSnippet,
                    onClick = onClick,
                )
            is UserProfile ->
                UserSnippet(
                    user = actualSnippet,
                    userShareState = shareState,
                    onShareClick = onActionClick,
                    onItemClick = onClick,
                )

            is ShowcaseNavigation ->
                TopicSnippet(
                    topic = actualSnippet,
                    onClick = onClick,
                )
        }
    }
}
