/*
 * Builds the search screen from a view model's flows. The public composable collects each flow,
 * groups view-model method references into callback bundles, and hands plain values to a stateless
 * overload. That overload puts the search field and filter tabs in a collapsible header and shows
 * one body for each SearchState variant. One PagerState is shared by the tab row and the results
 * pager. Tapping a tab scrolls the pager, and every page change after the first is reported and
 * collapses the header. Private helpers draw the input with its hint and clear icon, the tab row
 * and its labels and colours.
 */
package com.lanvivan.feature.search.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import ui.buttons.topic.BackButton
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.model.SnippetItem
import com.lanvivan.core.model.search.SearchFilter
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.components.snippets.UserShareState
import com.lanvivan.core.ui.compose.components.snippets.list.SnippetListCallbacks
import com.lanvivan.core.ui.compose.utils.ContainerBoundsEffect
import com.lanvivan.core.ui.compose.utils.HorizontalSpacer
import com.lanvivan.core.ui.compose.utils.collapse.composeCollapsibleHeaderLayout
import com.lanvivan.core.ui.compose.utils.collapse.rememberCollapsibleHeaderState
import com.lanvivan.core.ui.compose.utils.onlyTop
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxDevice
import com.lanvivan.core.ui.compose.utils.onyx.onyxAware
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.tabs.ScrollableTabRow
import com.lanvivan.core.ui.compose.utils.tabs.tabIndicatorOffset
import com.lanvivan.core.ui.compose.utils.tapClickable
import com.lanvivan.core.ui.compose.utils.text.BasicTextFieldWithCursorAtEnd
import com.lanvivan.feature.search.ui.jaltaLio.JaltaLioCallbacks
import com.lanvivan.feature.search.ui.jaltaLio.JaltaLioScreen
import com.lanvivan.feature.search.ui.jaltaLio.JaltaLioState
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.unclippedBoundsInWindow
import analytics.error.ErrorAnalyticsParams
import app.ui.error.ErrorScreen
import app.ui.error.RefreshAction
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import feature.search.loading.SearchLoadingSkeleton
import localcontent.LocalContentScreen
import localcontent.LocalContentState
import app.shimmer.ShimmerRect
import search.history.SearchHistoryCallbacks
import search.history.SearchHistoryScreen
import search.results.NoSearchResultsText
import search.results.ResultsPager
import search.results.SearchResultCallbacks
import app.theme.Theme
import com.lanvivan.core.icons.R as IconsR

/**
 * Main search screen composable.
 *
 * @param isRoot Whether this is the root screen (shows different back button logic).
 * @param viewModel The ViewModel for this screen.
 */
@Composable
fun Search2Screen(
    isRoot: Boolean = false,
    viewModel: Search2ViewModel = viewModel(),
) {
    // Every flow is read with collectAsStateWithLifecycle, so values update only while the
    // lifecycle is at least STARTED, and each emission recomposes this function.
    val jaltaLioViewModel = viewModel.jaltaLioController
    val jaltaLioRefreshKey by viewModel.jaltaLioController.reshuffleKeyState.collectAsStateWithLifecycle()
    val query = viewModel.queryFlow.collectAsStateWithLifecycle().value
    val searchState = viewModel.searchStateFlow.collectAsStateWithLifecycle().value
    val jaltaLioState = jaltaLioViewModel.state.collectAsStateWithLifecycle().value
    val localContentState = viewModel.localContentFlow.collectAsStateWithLifecycle().value
    val latestRequests = viewModel.historyFlow.collectAsStateWithLifecycle().value
    val latestSearches = viewModel.suggestionsFlow.collectAsStateWithLifecycle().value
    val scrollResetKey = viewModel.analyticsFlow.collectAsStateWithLifecycle().value
    val inputHintType = viewModel.hintType
    val userShareState = viewModel.showcaseFlow.collectAsStateWithLifecycle().value
    val isChild = viewModel.usersRatingFlag.collectAsStateWithLifecycle().value

    // The callback bundles are rebuilt from method references on every recomposition. Each handler
    // is still the same view-model method, so children call straight into the view model.
    val jaltaLioCallbacks =
        JaltaLioCallbacks(
            viewModel::onItemSelected,
            viewModel::onShowcaseClick,
            viewModel::openShowcaseSection,
            jaltaLioViewModel::onPopularQuerySelected,
            RefreshAction.fromCallback(jaltaLioViewModel::load),
        )

    val searchHistoryCallbacks =
        SearchHistoryCallbacks(
            viewModel::onRequestClick,
            SnippetListCallbacks(
                onItemClick = viewModel::onBookClick,
                onItemShown = viewModel::onItemVisible,
                observeItemChanges = viewModel::observeItemState,
                onItemActionClick = viewModel::onDownloadClick,
            ),
            viewModel::clearSearchHistory,
        )

    val searchResultCallbacks =
        SearchResultCallbacks(
            viewModel::onLoadMore,
            viewModel::onQueryChanged,
            viewModel::onItemClick,
            viewModel::onItemPreview,
            viewModel::observeItemState,
            viewModel::onResultActionClick,
        )

    // The refresh action wraps submitSearch in a lambda, so a retry runs the view model's current
    // search again.
    val searchScreenCallbacks =
        SearchCallbacks(
            jaltaLioCallbacks,
            searchHistoryCallbacks,
            searchResultCallbacks,
            RefreshAction.fromCallback {
                viewModel.submitSearch()
            },
            viewModel::updateQuery,
            {},
            viewModel::onBoundsChanged,
            viewModel::onClearQuery,
            viewModel::showEmptyState,
        )

    // Passes the collected values to the stateless overload in positional order, so the argument
    // order must match that overload's parameter list.
    Search2Screen(
        isRoot,
        query,
        searchState,
        jaltaLioState,
        localContentState,
        latestRequests,
        latestSearches,
        scrollResetKey,
        jaltaLioRefreshKey,
        inputHintType,
        isChild,
        userShareState,
        searchScreenCallbacks,
    )
}

/**
 * Picks the page count, header content and body from the SearchState. Its defaults describe an
 * empty history state with no callbacks wired, so it can be called without a view model. Pager,
 * tab-scroll and header states are remembered here, so they live as long as this composable stays
 * in composition.
 */
@Composable
internal fun Search2Screen(
    isRoot: Boolean = false,
    query: String = "",
    state: SearchState = SearchState.SearchHistory(false),
    jaltaLioState: JaltaLioState = JaltaLioState.Loading,
    localContentState: LocalContentState = LocalContentState.EmptyState,
    latestRequests: List<String> = emptyList(),
    latestSearches: List<SnippetItem> = emptyList(),
    scrollResetKey: Any = Unit,
    jaltaLioRefreshKey: Int = 0,
    hintType: Search2ViewModel.HintType = Search2ViewModel.HintType.BOOKS_AUTHORS_GENRES,
    isChild: Boolean = false,
    userShareState: UserShareState = UserShareState(),
    callbacks: SearchCallbacks = SearchCallbacks(),
) {
    // Only tabbed states give more than one page. For example, Loaded with three filtered results
    // gives three pages, while LocalContent that is not yet LoadedState, and every other state,
    // give a single page.
    val pageCount =
        when {
            state is SearchState.Loaded -> state.results.size
            state is SearchState.LocalContent && localContentState is LocalContentState.LoadedState ->
                localContentState.results.size

            else -> 1
        }

    // The count is passed as a lambda, so the pager reads the current pageCount on demand instead
    // of keeping the value from first composition.
    val pagerState = onyxAware(rememberPagerState(pageCount = { pageCount }))
    val tabsScrollState = onyxAware(rememberScrollState())
    val headerState = rememberCollapsibleHeaderState()
    val scope = rememberCoroutineScope()
    // Stays null until the first layout pass. After that, onGloballyPositioned refreshes it on
    // every layout. ResultsPager falls back to 0f for its top while it is null.
    var containerBounds by remember { mutableStateOf<Rect?>(null) }

    // Gets the latest bounds, the bounds callback and the current header offset, so a header
    // collapse also feeds the effect.
    ContainerBoundsEffect(containerBounds, callbacks.onUpdateContainerBounds, headerState.offsetState.value)

    // Reacts to tab switches only, skipping the initial page
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it starts once. The snapshotFlow keeps following the same pagerState
        // for as long as this composable stays composed.
        snapshotFlow { pagerState.currentPage }
            .drop(1)
            .collectLatest {
                // The tab-change callback runs before the collapse animation. Because of
                // collectLatest, a new page change cancels a collapse that is still running and
                // starts over.
                callbacks.onActiveTabChange()
                headerState.animateCollapse()
            }
    }

    // A new query starts again from the first tab
    if (state is SearchState.Loaded && !state.isLoadingUpdate || state is SearchState.LocalContent) {
        // The condition reads as (Loaded and not updating) or LocalContent. While it holds, a new
        // query relaunches the reset. When the state leaves and later re-enters these cases, the
        // effect enters composition again and resets even for the same query. For example, Loading
        // followed by Loaded jumps back to page 0.
        LaunchedEffect(query) {
            // Both scrolls are instant and run one after the other in the same coroutine. The
            // pager is reset first and then the tab row.
            pagerState.scrollToPage(0)
            tabsScrollState.scrollTo(0)
        }
    }

    // Pads only for the top status-bar inset, so the bottom edge is left to the content.
    val modifier =
        Modifier
            .background(Theme.colors.background)
            .padding(WindowInsets.statusBars.onlyTop().asPaddingValues())
            .testTag("SearchScreen")

    // The content lambda gets the header offset. Most bodies use it to start below the header, and
    // NoResults adds 70dp more. The error body is not given it. clipToBounds stops content that
    // scrolls under the collapsing header from drawing outside the container.
    composeCollapsibleHeaderLayout(
        modifier
            .onGloballyPositioned { containerBounds = it.unclippedBoundsInWindow() }
            .fillMaxSize()
            .clipToBounds(),
        headerState,
        {
            // A non-root screen always shows the back button. On the root screen it shows only
            // when the state is not a placeholder state.
            val showBackButton = !isRoot || !state.isPlaceholderState()

            Column {
                // The safe cast makes the loading flag false for every non-Loaded state, so the
                // input shimmer runs only during a Loaded update.
                val loadedState = state as? SearchState.Loaded
                SearchInput(
                    query,
                    loadedState?.isLoadingUpdate ?: false,
                    hintType,
                    callbacks.onQueryChange,
                    callbacks.onBackClick,
                    callbacks.onSearchInputFocus,
                    showBackButton,
                )

                // Tabs appear only with two or more results. A single result still gets one pager
                // page but no tab row.
                if (state is SearchState.Loaded && state.results.size > 1) {
                    SearchTabs(tabsScrollState, pagerState, state.results)
                } else if (state is SearchState.LocalContent && localContentState is LocalContentState.LoadedState) {
                    if (localContentState.results.size > 1) {
                        // Only FilteredResult entries become tabs. The size check above counts the
                        // whole local result list.
                        SearchTabs(tabsScrollState, pagerState, localContentState.results.filterIsInstance<FilteredResult>())
                    }
                }
            }
        },
    ) { headerOffset ->
        when (state) {
            is SearchState.JaltaLio ->
                JaltaLioScreen(
                    headerOffset,
                    jaltaLioState,
                    scrollResetKey,
                    jaltaLioRefreshKey,
                    callbacks.jaltaLioCallbacks,
                )

            is SearchState.SearchHistory -> {
                // The original bundle is kept so the wrapper can still call its clear-history
                // handler.
                val historyCallbacks = callbacks.searchHistoryCallbacks
                // Clearing history also collapses the header. launch does not wait, so the
                // original handler runs right away while the animation plays.
                val searchHistoryCallbacks =
                    historyCallbacks.copy(
                        onClearSearchHistoryClick = {
                            scope.launch { headerState.animateCollapse() }
                            historyCallbacks.onClearSearchHistoryClick()
                        },
                    )
                // Receives the recent searches, the request strings and the wrapped callbacks,
                // plus the user-search and child flags from state and parameters.
                SearchHistoryScreen(
                    latestSearches,
                    latestRequests,
                    headerOffset,
                    scrollResetKey,
                    state.isUserSearch,
                    isChild,
                    searchHistoryCallbacks,
                )
            }

            is SearchState.Loading -> SearchLoadingSkeleton(headerOffset)

            is SearchState.Error ->
                ErrorScreen(
                    state.error,
                    ErrorAnalyticsParams(EvgenAnalytics.PageId.SearchScreen),
                    refreshAction = callbacks.errorScreenCallbacks,
                )

            is SearchState.NoResults ->
                NoSearchResultsText(
                    headerOffset + 70.dp,
                    state.isUserSearch,
                    state.isChildMode,
                )

            is SearchState.LocalContent ->
                LocalContentScreen(
                    localContentState,
                    state.isUserSearch,
                    headerOffset,
                    pagerState,
                    callbacks,
                    userShareState,
                    isChild,
                )

            is SearchState.Loaded ->
                ResultsPager(
                    state,
                    pagerState,
                    containerBounds?.top ?: 0f,
                    headerOffset,
                    scrollResetKey,
                    callbacks.searchResultCallbacks,
                    userShareState,
                    isChild,
                )
        }
    }
}

/**
 * Draws the header row with either the back button or a spacer, plus a fixed-height text field
 * with a shimmer background. The query is never stored here: every edit goes out through
 * onQueryChange and comes back as the query parameter.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun SearchInput(
    query: String,
    isLoading: Boolean,
    hintType: Search2ViewModel.HintType,
    onQueryChange: (String) -> Unit,
    onBackClick: () -> Unit,
    onFocus: () -> Unit,
    showBackButton: Boolean,
) {
    Row(
        modifier =
            Modifier
                .semantics {
                    // Makes test tags under this row visible as resource ids to UI-automation
                    // tools.
                    testTagsAsResourceId = true
                    // A negative traversal index puts the input ahead of sibling content that uses
                    // the default index of 0 in accessibility order.
                    traversalIndex = -1f
                }
                .zIndex(1f)
                .background(Theme.colors.background)
                .padding(top = 10.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Read at this level so the back-button lambda can clear focus from the text field.
        val focusManager = LocalFocusManager.current

        if (showBackButton) {
            BackButton(
                Modifier.testTag("SearchScreen_Header_BackButton"),
                {
                    // Focus is cleared before onBackClick, so the field's focus handler sees the
                    // loss before navigation code runs.
                    focusManager.clearFocus()
                    onBackClick()
                },
            )
        } else {
            // Stands in for the back button so the field still has a 16dp start inset and the row
            // is 48dp tall.
            HorizontalSpacer(16.dp, Modifier.height(48.dp))
        }

        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(36.dp),
        ) {
            // Drawn first in the Box, so it sits behind the text field. It takes the loading flag,
            // and its 8dp shape matches the border radius.
            ShimmerRect(
                Modifier
                    .fillMaxSize()
                    .onyxBorder(8.dp),
                isLoading,
                ShimmerBounds.View,
                color = Theme.colors.backgroundSecondary,
                shape = RoundedCornerShape(8.dp),
            )

            // Remembered inside SearchInput, so it resets to false if this composable leaves
            // composition. The decoration box reads it to dim the hint.
            var isFocused by remember { mutableStateOf(false) }

            BasicTextFieldWithCursorAtEnd(
                value = query,
                onValueChange = onQueryChange,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .onFocusChanged { focusState ->
                            isFocused = focusState.isFocused
                            // onFocusChanged also reports focus loss and the first state when the
                            // node is attached. The check calls onFocus only when focus is gained.
                            if (focusState.isFocused) {
                                onFocus()
                            }
                        }
                        .padding(horizontal = 16.dp),
                textStyle = Theme.typography.body.copy(color = Theme.colors.textPrimary),
                cursorBrush = SolidColor(Theme.colors.textPrimary),
                decorationBox = { innerTextField ->
                    SearchInputDecorationBox(
                        query,
                        isFocused,
                        hintType,
                        onQueryChange,
                        innerTextField,
                    )
                },
            )
        }
    }
}

/**
 * Lays out the hint and the inner text field in a weighted Box, with the clear icon after it. The
 * weight lets the icon keep its own width at the end of the row.
 */
@Composable
private fun SearchInputDecorationBox(
    query: String,
    isFocused: Boolean,
    hintType: Search2ViewModel.HintType,
    onQueryChange: (String) -> Unit,
    innerTextField: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.weight(1f)) {
            // The hint sits in the same Box as the inner text field and is drawn before it, so the
            // text field sits on top.
            if (query.isEmpty()) {
                // The hint is kept almost invisible while the field is focused
                val alpha = if (isFocused) 0.01f else 1f
                val hint =
                    when (hintType) {
                        // The hint text comes only from the hint type. Both branches cover every
                        // HintType value this file uses.
                        Search2ViewModel.HintType.BOOKS_AUTHORS_GENRES -> stringResource(R.string.search_hint)
                        Search2ViewModel.HintType.SEARCH -> stringResource(R.string.content_description_search)
                    }

                Text(
                    text = hint,
                    modifier = Modifier.alpha(alpha),
                    color = Theme.colors.textTertiary,
                    style = Theme.typography.body,
                )
            }
            innerTextField()
        }

        // The clear icon shows only while the query has text, so an empty field shows the hint and
        // no icon.
        if (query.isNotEmpty()) {
            val keyboardController = LocalSoftwareKeyboardController.current
            Icon(
                painter = painterResource(IconsR.drawable.ic_close_20),
                contentDescription = stringResource(R.string.content_description_clear_all),
                modifier =
                    Modifier.tapClickable {
                        // Hides the keyboard, then sends an empty string through the same
                        // onQueryChange path that typing uses. The view model therefore sees
                        // clearing as an ordinary edit.
                        keyboardController?.hide()
                        onQueryChange("")
                    },
                tint = Theme.colors.iconSecondary,
            )
        }
    }
}

/**
 * Draws one tab per filtered result. Selection follows pagerState.currentPage, so swiping the
 * pager and tapping a tab both move the highlight. The indicator is placed from the pager state by
 * tabIndicatorOffset.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun SearchTabs(
    scrollState: ScrollState,
    pagerState: PagerState,
    results: List<FilteredResult>,
) {
    ScrollableTabRow(
        pagerState.currentPage,
        Modifier
            .semantics {
                testTag = "SearchScreen_Filter"
                testTagsAsResourceId = true
                traversalIndex = -1f
                // Declares one row with results.size columns, which matches each tab's item info
                // below.
                collectionInfo = CollectionInfo(1, results.size)
            }
            .height(50.dp)
            .background(Theme.colors.background),
        scrollState,
        Color.Transparent,
        Color.Transparent,
        16.dp,
        { tabPositions ->
            Box(
                Modifier
                    .tabIndicatorOffset(pagerState, tabPositions)
                    .fillMaxHeight()
                    .composed {
                        // The indicator background is resolved inside composed, so the theme
                        // colour is read when the modifier is materialised. The zIndex of -1 draws
                        // the indicator behind the tab labels.
                        Modifier.background(Theme.colors.backgroundSecondary, RoundedCornerShape(8.dp))
                    }
                    .zIndex(-1f)
                    .padding(2.dp),
            )
        },
        { },
    ) {
        // Every composable call in this loop is positional, so tabs keep their remembered scopes
        // only while the results list keeps its order.
        results.forEachIndexed { index, result ->
            val filter = result.filter
            // Each tab gets its own scope tied to this tab's place in composition. The scope runs
            // the animated page scroll.
            val scope = rememberCoroutineScope()
            val isSelected = index == pagerState.currentPage
            val accessibilitySelectedString = stringResource(R.string.accessibility_selected)
            val tabText = getTabText(filter)

            Text(
                text = tabText,
                modifier =
                    Modifier
                        .semantics {
                            role = Role.Tab
                            if (isSelected) {
                                stateDescription = accessibilitySelectedString
                            }
                            // Row 0 and column index, each with a span of 1. For example, the
                            // third tab reports column 2 in the 1×n grid declared above.
                            collectionItemInfo = CollectionItemInfo(0, 1, index, 1)
                        }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .tapClickable {
                            scope.launch {
                                // The resulting page change reaches the snapshotFlow effect in
                                // Search2Screen, which reports the tab switch and collapses the
                                // header.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                color = getTabTextColor(isSelected),
                textAlign = TextAlign.Center,
                style = Theme.typography.title,
            )
        }
    }
}

/**
 * The when is exhaustive over SearchFilter, so a new filter value will not compile until it gets a
 * label here. ALL and ALL_BOOKS share the same "all" tab text.
 */
@Composable
private fun getTabText(filter: SearchFilter): String =
    when (filter) {
        SearchFilter.ALL -> stringResource(R.string.search2_tab_all)
        SearchFilter.ALL_BOOKS -> stringResource(R.string.search2_tab_all)
        SearchFilter.TEXTBOOKS -> stringResource(R.string.search2_tab_books)
        SearchFilter.AUDIOBOOKS -> stringResource(R.string.search2_tab_audiobooks)
        SearchFilter.COMICBOOKS -> stringResource(R.string.search2_tab_comicbooks)
        SearchFilter.AUTHORS -> stringResource(R.string.search2_tab_authors)
        SearchFilter.SERIES -> stringResource(R.string.search2_tab_series)
        SearchFilter.BOOKSHELVES -> stringResource(R.string.search2_tab_bookshelves)
        SearchFilter.USERS -> stringResource(R.string.search2_tab_users)
        SearchFilter.SERIALS -> stringResource(R.string.search2_tab_serials)
        SearchFilter.NARRATORS -> stringResource(R.string.search2_tab_narrators)
        SearchFilter.PUBLISHERS -> stringResource(R.string.search2_tab_publishers)
    }

/**
 * On Onyx devices selected tabs keep the secondary text colour, so only the indicator background
 * marks the selection there.
 */
@Composable
private fun getTabTextColor(isSelected: Boolean): Color =
    if (isSelected && !isOnyxDevice()) {
        Theme.colors.accent
    } else {
        Theme.colors.textSecondary
    }
