/*
 * Renders search history as one of two views. If both the past query strings and the previously
 * viewed snippet items are empty, it shows an empty-state view. Otherwise it shows a single
 * SnippetList: the query rows and section headings go into its topPadding slot above the snippets,
 * and a clear-history button goes into its bottomPadding slot below them. Every click goes to
 * SearchHistoryCallbacks. Query rows report their text and position, snippet events go to
 * snippetListCallbacks, and the button calls onClearSearchHistoryClick. The compact flag only
 * changes the empty-state view.
 */
package search.history

import app.ui.components.TextButton
import app.ui.components.Heading
import scroll.ObserveScroll
import app.ui.screenstates.InfoScreen
import sync.progress2.asPagedList
import com.lanvivan.core.model.SnippetItem
import app.theme.Theme
import com.lanvivan.core.icons.R as IconsR
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.R as UiR
import com.lanvivan.core.ui.compose.components.snippets.BookSnippetParams
import com.lanvivan.core.ui.compose.components.snippets.list.SnippetList
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.testTag

/**
 * In compact mode a single start-aligned text is pushed down by topOffset plus 64dp, so a
 * topOffset of 56.dp gives 120.dp of top padding. Otherwise a full-size InfoScreen shows a title,
 * subtitle and illustration, and topOffset is not applied.
 */
@Composable
fun EmptyHistory(
    topOffset: Dp,
    compact: Boolean,
) {
    if (compact) {
        Text(
            text = stringResource(R.string.search2_empty_history),
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 64.dp + topOffset,
                    end = 16.dp,
                )
                .fillMaxWidth(),
            color = Theme.colors.onSurface,
            textAlign = TextAlign.Start,
            style = Theme.typography.body.copy(lineHeight = 30.sp),
        )
    } else {
        InfoScreen(
            titleText = stringResource(R.string.search2_empty_history_title),
            modifier = Modifier
                .testTag("SearchScreen_SearchHistoryScreen_Empty")
                .fillMaxSize(),
            subtitle = stringResource(R.string.search2_empty_history_subtitle),
            icon = UiR.drawable.img_empty_search,
        )
    }
}

/**
 * Draws one tappable past query: a search icon and the query text cut to one line with an
 * ellipsis. Clicks use clickableNoRipple, and the icon has a null contentDescription.
 */
@Composable
private fun LatestSearchRequestRow(
    text: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(
                horizontal = 16.dp,
                vertical = 5.dp,
            )
            .clickableNoRipple(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(IconsR.drawable.ic_search_16),
            contentDescription = null,
            tint = Theme.colors.primary,
        )
        Text(
            text = text,
            color = Theme.colors.primary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = Theme.typography.caption,
        )
    }
}

/**
 * Draws the "latest requests" heading and then one row per query, in list order. The heading is
 * drawn even for an empty list, so the caller only invokes this when queries exist.
 */
@Composable
private fun LatestSearchRequestsBlock(
    latestSearches: List<String>,
    onRequestClick: (value: String, index: Int) -> Unit,
) {
    Heading(
        text = stringResource(R.string.search_latest_requests),
        modifier = Modifier
            .testTag("SearchScreen_SearchHistoryScreen_LatestRequest_Header")
            .padding(
                start = 16.dp,
                top = 28.dp,
                end = 16.dp,
                bottom = 11.dp,
            ),
    )

    Column(
        modifier = Modifier.testTag("SearchScreen_SearchHistoryScreen_LatestRequest_Content"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // withIndex gives zero-based positions, and each row's lambda captures its own item and
        // index. Tapping the third row reports (its text, 2).
        for ((index, item) in latestSearches.withIndex()) {
            LatestSearchRequestRow(
                text = item,
                onClick = { onRequestClick(item, index) },
            )
        }
    }
}

@Composable
fun SearchHistoryScreen(
    latestSearches: List<SnippetItem>,
    latestSearchRequests: List<String>,
    topOffset: Dp,
    itemShownRefreshKey: Any,
    compact: Boolean,
    allowGradient: Boolean,
    callbacks: SearchHistoryCallbacks,
) {
    // The empty state needs both lists to be empty. If only one list has entries, the list view
    // still renders with just that section.
    if (latestSearches.isEmpty() && latestSearchRequests.isEmpty()) {
        EmptyHistory(topOffset = topOffset, compact = compact)
    } else {

        // The state is remembered across recompositions, and the same instance goes to
        // ObserveScroll and to SnippetList, so both work with this list's scroll position.
        val listState = rememberLazyListState()
        ObserveScroll(listState)

        // Snippets start below topOffset through contentPadding. itemShownRefreshKey is passed
        // through as cacheKey, and allowGradient reaches each item through BookSnippetParams.
        SnippetList(
            items = latestSearches.asPagedList(false),
            modifier = Modifier
                .testTag("SearchScreen_SearchHistoryScreen")
                .fillMaxWidth(),
            contentPadding = PaddingValues(top = topOffset),
            callbacks = callbacks.snippetListCallbacks,
            params = BookSnippetParams(allowGradientOnItem = allowGradient),
            cacheKey = itemShownRefreshKey,
            lazyListState = listState,
            topPadding = {
                if (latestSearchRequests.isNotEmpty()) {
                    // The query block appears only when there are queries, and the history heading
                    // only when there are snippet items. A history holding only queries therefore
                    // shows no history heading above an empty snippet list.
                    LatestSearchRequestsBlock(
                        latestSearches = latestSearchRequests,
                        onRequestClick = callbacks.onRequestClick,
                    )
                }

                if (latestSearches.isNotEmpty()) {
                    Heading(
                        text = stringResource(R.string.search_history),
                        modifier = Modifier
                            .testTag("SearchScreen_SearchHistoryScreen_Header")
                            .padding(
                                start = 16.dp,
                                top = 24.dp,
                                end = 16.dp,
                                bottom = 4.dp,
                            ),
                    )
                }
            },
            bottomPadding = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 24.dp,
                            bottom = 36.dp,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The clear button sits in the bottom slot, so it appears whenever the
                    // non-empty branch renders, including when only query strings exist.
                    TextButton(
                        text = stringResource(R.string.search_clear_history),
                        modifier = Modifier
                            .testTag("SearchScreen_SearchHistoryScreen_ClearButton")
                            .clickableNoRipple(onClick = callbacks.onClearSearchHistoryClick),
                        style = Theme.typography.body,
                        color = Theme.colors.primary,
                    )
                }
            },
        )
    }
}
