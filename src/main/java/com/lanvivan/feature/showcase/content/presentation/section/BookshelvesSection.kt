/*
 * Renders a titled section of bookshelves as a horizontal pager with one shelf per page, reporting
 * clicks, user actions and impressions together with the shelf, its index and its window bounds.
 * SectionContainer supplies the header and the "all" action, while the pager gets its state, page
 * size and fling behavior from shared showcase helpers. Each page records its own latest window
 * bounds so its click callbacks can pass a position along. Impressions are reported through
 * onPageItemShown, which takes itemShownRefreshKey as its refresh key.
 */
package com.lanvivan.feature.showcase.content.presentation.section

import app.events.SectionContainer
import geometry.Bounds
import app.visibility.onPageItemShown
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import bookshelf.items.BookshelfItem
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.compose.utils.onyx.adaptForOnyx
import com.lanvivan.core.ui.compose.utils.showcasePageFlingBehavior
import com.lanvivan.core.ui.compose.utils.showcasePageSize
import com.valentinilk.shimmer.unclippedBoundsInWindow

@Composable
fun BookshelvesSection(
    contentList: List<Bookshelf>,
    headerText: String,
    onAllClick: () -> Unit,
    onBookshelfClick: (Bookshelf, Int, Bounds) -> Unit,
    onUserClick: (Bookshelf, Int, Bounds) -> Unit,
    onBookshelfShown: (Bookshelf, Int, Bounds) -> Unit,
    itemShownRefreshKey: Any,
) {
    SectionContainer(
        headerText = headerText,
        onAllClick = onAllClick
    ) {
        // Read once per composition and passed to the fling behavior as maxPages, whereas the
        // pager state reads contentList.size through a lambda.
        val pageCount = contentList.size
        val pageSpacing = 8.dp
        val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

        // The remembered pager state is passed through adaptForOnyx, and the pager and fling
        // behavior use whatever it returns.
        val pagerState = adaptForOnyx(
            rememberPagerState(
                pageCount = { contentList.size }
            )
        )
        val pageSize = showcasePageSize()
        // Built from the same pager state that drives HorizontalPager below, so fling settling
        // acts on the pager that is shown.
        val flingBehavior = showcasePageFlingBehavior(
            pagerState = pagerState,
            maxPages = pageCount,
        )

        // The impression modifier gets the same contentPadding as the pager, and the index it
        // reports is used directly to look up the shelf in contentList.
        HorizontalPager(
            state = pagerState,
            contentPadding = contentPadding,
            modifier = Modifier
                .onPageItemShown(
                    pagerState,
                    contentPadding,
                    refreshKey = itemShownRefreshKey,
                ) { index, bounds ->
                    onBookshelfShown(contentList[index], index, bounds)
                }
                .composed {
                    // Tablets keep the pager centered, phones stretch it to full width.
                    if (isTablet()) {
                        wrapContentWidth(Alignment.CenterHorizontally)
                    } else {
                        fillMaxWidth()
                    }
                },
            pageSize = pageSize,
            pageSpacing = pageSpacing,
            flingBehavior = flingBehavior,
        ) { pageIndex ->
            // Last known position of the item, passed along with the click callbacks.
            var bounds by remember { mutableStateOf(Bounds.Zero) }
            // pageIndex comes from a pager whose page count is contentList.size, so the lookup
            // stays within the list.
            val bookshelf = contentList[pageIndex]
            // Bounds start as Bounds.Zero, so a click before the first layout pass reports empty
            // bounds.
            BookshelfItem(
                bookshelf = bookshelf,
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    bounds = coordinates.unclippedBoundsInWindow()
                },
                onClick = {
                    onBookshelfClick(bookshelf, pageIndex, bounds)
                },
                onAction = {
                    onUserClick(bookshelf, pageIndex, bounds)
                },
            )
        }
    }
}
