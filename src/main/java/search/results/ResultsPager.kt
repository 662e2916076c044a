/*
 * Shows loaded search results as a horizontal pager in which each page reads the
 * `searchState.results` entry at its own page index. For each page, the emptiness of the PagedList
 * and `hasNextPage()` decide what appears: an empty-results screen, a loading skeleton with a load
 * request, or the snippet list. The list wraps every item event so that the shared
 * `SearchResultCallbacks` also get the page's filter and index. When `searchState` carries a
 * misspell, a tappable notice is placed in the list's top slot.
 */
package search.results

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanvivan.core.model.search.SearchFilter
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.R as UiR
import com.lanvivan.core.ui.compose.components.snippets.BookSnippetParams
import com.lanvivan.core.ui.compose.components.snippets.UserShareState
import com.lanvivan.core.ui.compose.components.snippets.list.SnippetList
import com.lanvivan.core.ui.compose.components.snippets.list.SnippetListCallbacks
import com.lanvivan.feature.search.ui.SearchScreenNames
import com.lanvivan.feature.search.ui.SearchState
import feature.search.loading.TabLoadingSkeleton
import com.lanvivan.core.model.SnippetItem
import sync.progress2.PagedList
import app.ui.screenstates.InfoScreen
import scroll.ObserveScroll
import app.search.model.SearchResult
import app.theme.Theme

/**
 * Builds one sentence: a prefix message, a space, then the original word in the primary colour and
 * bold font family; choosing that word calls `showContentList` with it.
 */
@Composable
private fun MisspellBlock(
    misspell: SearchResult.Misspell,
    showContentList: (String) -> Unit,
) {
    val originWord = misspell.displayText

    val text = buildAnnotatedString {
        // `isReplaced` picks the prefix only; the highlighted word is `displayText` in both cases.
        if (misspell.isReplaced) {
            append(stringResource(R.string.misspell_replaced))
        } else {
            append(stringResource(R.string.misspell_not_replaced))
        }

        append(" ")

        withStyle(
            style = SpanStyle(
                color = Theme.colors.primary,
                fontFamily = Theme.typography.bodyBold.fontFamily,
            )
        ) {
            // The "button" annotation covers exactly the appended word, so `getStringAnnotations`
            // in `onClick` below finds it only for offsets inside that word; with a 10-character
            // prefix, offsets 11 onward hit it.
            pushStringAnnotation("button", "button")
            append(originWord)
            pop()
        }
    }
    val modifier = Modifier
        .padding(horizontal = 32.dp, vertical = 12.dp)
        .fillMaxWidth()

    ClickableText(
        text = text,
        modifier = modifier
            .clearAndSetSemantics {
                // `clearAndSetSemantics` drops the text's own semantics, so accessibility services
                // expose the whole sentence as one button whose action always runs
                // `showContentList`, unlike touch, which needs the word itself.
                role = Role.Button
                contentDescription = text.text
                onClick {
                    showContentList(originWord)
                    // Returning true marks the accessibility click as handled.
                    true
                }
            },
        style = Theme.typography.body.copy(
            color = Theme.colors.textPrimary,
            textAlign = TextAlign.Center,
        ),
        onClick = {
            // Only taps on the annotated word trigger the action
            val found = text.getStringAnnotations(it, it).firstOrNull()
            if (found != null) {
                showContentList(originWord)
            }
        }
    )
}

/**
 * A user search gets a single centred message under `topPadding`; any other search gets a full
 * `InfoScreen` whose title, subtitle and image all switch on `childMode`.
 */
@Composable
fun NoSearchResultsText(
    topPadding: Dp,
    isUserSearch: Boolean,
    childMode: Boolean,
) {
    if (isUserSearch) {
        val textModifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = topPadding, end = 16.dp)
        Text(
            stringResource(R.string.search2_no_results),
            modifier = textModifier,
            color = Theme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = Theme.typography.body,
        )
    } else {
        val title = if (childMode)
            stringResource(R.string.search2_no_results_title_child)
        else
            stringResource(R.string.what_you_searching_is_not_exist)
        val subtitle =
            if (childMode) stringResource(R.string.search2_no_results_subtitle_child)
            else stringResource(R.string.search2_no_results_subtitle)
        val image =
            if (childMode) UiR.drawable.img_empty_search
            else UiR.drawable.img_error_ufo

        InfoScreen(
            titleText = title,
            modifier = Modifier.fillMaxSize(),
            subtitle = subtitle,
            icon = image,
        )
    }
}

/**
 * Hosts the result tabs; `pagerState` owns the current page and the settled page, which both the
 * effects and the list cache key read.
 */
@Composable
fun ResultsPager(
    searchState: SearchState.Loaded,
    pagerState: PagerState,
    topPadding: Float,
    bottomPadding: Dp,
    itemShownRefreshKey: Any,
    callbacks: SearchResultCallbacks,
    userShareState: UserShareState,
    allowGradientOnItem: Boolean,
) {
    // With `beyondViewportPageCount` at 1, a page next to the visible one is composed too, so its
    // effects can run while it is off screen.
    HorizontalPager(
        state = pagerState,
        beyondViewportPageCount = 1,
    ) { page ->
        val lazyListState = rememberLazyListState()
        ObserveScroll(lazyListState)
        val items = searchState.results[page].content
        val filter = searchState.results[page].filter

        when {
            // Empty with nothing more to fetch means the query really has no results for this
            // filter; the message is placed 16dp below `bottomPadding`.
            items.isEmpty() && !items.hasNextPage() -> {
                NoSearchResultsText(
                    topPadding = bottomPadding + 16.dp,
                    isUserSearch = searchState.isUserSearch,
                    childMode = searchState.isChildMode,
                )
                // `currentPage` is a key, so the effect runs again on every swipe; together with
                // the check below, a neighbour composed ahead reports only once it becomes
                // current, and it reports again for each new `initialRequestId`.
                LaunchedEffect(
                    key1 = page,
                    key2 = searchState.initialRequestId,
                    key3 = pagerState.currentPage
                ) {
                    // Report only for the page that is currently shown
                    if (page == pagerState.currentPage) {
                        callbacks.onNoResultsShown(filter, page)
                    }
                }
            }

            // Empty but still pageable means the first page of this filter has not arrived yet.
            items.isEmpty() && items.hasNextPage() -> {
                TabLoadingSkeleton(
                    width = bottomPadding,
                    filter = filter,
                )
                // Requests data once per page and request id, not on every recomposition while the
                // skeleton shows.
                LaunchedEffect(key1 = page, key2 = searchState.initialRequestId) {
                    callbacks.onLoadMore(filter)
                }
            }

            else -> {
                // Reached whenever the list holds at least one item, even if more pages remain.
                ContentList(
                    items = items,
                    userShareState = userShareState,
                    callbacks = callbacks,
                    filter = filter,
                    requestIndex = page,
                    searchState = searchState,
                    bottomPadding = bottomPadding,
                    topPadding = topPadding,
                    lazyListState = lazyListState,
                    pagerState = pagerState,
                    itemShownRefreshKey = itemShownRefreshKey,
                    allowGradientOnItem = allowGradientOnItem,
                )
            }
        }

    }
}

/**
 * Adapts `SearchResultCallbacks` to the per-item `SnippetListCallbacks`, with `requestIndex` being
 * the pager page that owns `items`.
 */
@Composable
private fun ContentList(
    items: PagedList<out SnippetItem>,
    filter: SearchFilter,
    requestIndex: Int,
    searchState: SearchState.Loaded,
    pagerState: PagerState,
    topPadding: Float,
    bottomPadding: Dp,
    itemShownRefreshKey: Any,
    userShareState: UserShareState,
    lazyListState: LazyListState,
    callbacks: SearchResultCallbacks,
    allowGradientOnItem: Boolean,
) {
    // Snippet type labels are shown only under `SearchFilter.ALL`, where mixed kinds appear
    // together; a change in the refresh key, the settled page or `topPadding` yields a different
    // `cacheKey`.
    SnippetList(
        items = items,
        modifier = Modifier
            .testTag(SearchScreenNames.screenName(filter))
            .fillMaxSize(),
        contentPadding = PaddingValues(top = bottomPadding),
        showSnippetType = filter == SearchFilter.ALL,
        params = BookSnippetParams(
            allowGradientOnItem = allowGradientOnItem
        ),
        cacheKey = listOf(itemShownRefreshKey, pagerState.settledPage, topPadding),
        lazyListState = lazyListState,
        callbacks = SnippetListCallbacks(
            onLoadMore = { callbacks.onLoadMore(filter) },
            onItemClick = { item, viewType, bounds ->
                callbacks.onItemClick(item, viewType, filter, requestIndex, bounds)
            },
            onItemShown = { item, viewType, bounds ->
                callbacks.onItemShown(item, viewType, filter, requestIndex, bounds)
            },
            observeItemChanges = callbacks.observeItemChanges,
            onItemActionClick = { context, item, state, viewType, bounds ->
                callbacks.onItemActionClick(context, item, state, viewType, filter, requestIndex, bounds)
            },
        ),
        error = searchState.results[requestIndex].onLoadMoreError,
        shareState = userShareState,
        topPadding = {
            if (searchState.misspell != null) {
                // Shown only when a misspell exists; tapping it passes the original word to
                // `onNoMisspell`.
                MisspellBlock(
                    misspell = searchState.misspell,
                    showContentList = callbacks.onNoMisspell
                )
            }
        },
    )
}
