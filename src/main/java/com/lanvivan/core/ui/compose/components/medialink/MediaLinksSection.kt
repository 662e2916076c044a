/*
 * Renders a list of external links as a horizontal pager under a section header, and reports two
 * kinds of event to the given EventSink. The pager's visibility tracker calls onAccepted with the
 * link, its index and its bounds. Clicking a page calls onRejected with the same three values,
 * using the bounds captured from that page's last layout pass.
 */
package com.lanvivan.core.ui.compose.components.medialink

import app.events.EventSink
import app.events.SectionContainer
import app.book.model.ExternalLink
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
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.compose.utils.onyx.adaptForOnyx
import com.lanvivan.core.ui.compose.utils.showcasePageFlingBehavior
import com.lanvivan.core.ui.compose.utils.showcasePageSize
import com.valentinilk.shimmer.unclippedBoundsInWindow

@Composable
fun MediaLinksSection(
    contentList: List<ExternalLink>,
    headerText: String,
    callbacks: EventSink,
    showAll: Boolean = false,
) {
    // onAllClick receives callbacks::onAllClick only when showAll is true; otherwise it is null.
    SectionContainer(
        headerText = headerText,
        onAllClick = if (showAll) callbacks::onAllClick else null,
    ) {
        // The lambda below captures this count, and the fling behavior receives the same value. An
        // empty list gives a pager with zero pages.
        val pageCount = contentList.size
        val itemSpacing = 8.dp
        // The same padding value is passed to both onPageItemShown and the pager's contentPadding,
        // which keeps the two in step.
        val contentPadding = PaddingValues(vertical = itemSpacing, horizontal = 16.dp)
        val pagerState = rememberPagerState(pageCount = { pageCount }).adaptForOnyx()

        HorizontalPager(
            state = pagerState,
            modifier =
                Modifier
                    .onPageItemShown(
                        pagerState = pagerState,
                        contentPadding = contentPadding,
                        onItemShown = { page, bounds -> callbacks.onAccepted(contentList[page], page, bounds) },
                    ).composed {
                        // On tablets the pager takes only the width its pages need and sits at the
                        // start; on other devices it spans the full width.
                        if (isTablet()) {
                            wrapContentWidth(Alignment.Start)
                        } else {
                            fillMaxWidth()
                        }
                    },
            contentPadding = contentPadding,
            pageSize = showcasePageSize(),
            pageSpacing = itemSpacing,
            verticalAlignment = Alignment.Top,
            flingBehavior = showcasePageFlingBehavior(pagerState, pageCount),
        ) { page ->
            // Last known bounds of the page, passed along with the click
            var currentPageBounds by remember { mutableStateOf(Rect.Zero) }
            // Indexing by page relies on page staying below pageCount, which holds while this is
            // the same list that pageCount was taken from.
            val currentModel = contentList[page]
            MedialinkItem(
                link = currentModel,
                onClick = {
                    callbacks.onRejected(
                        currentModel,
                        page,
                        currentPageBounds,
                    )
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { layoutCoordinates ->
                            currentPageBounds = layoutCoordinates.unclippedBoundsInWindow()
                        },
            )
        }
    }
}
