/*
 * Renders the search screen's start content from a JaltaLioState: a skeleton while loading, the
 * shared error screen on failure, and on success a lazy list with a popular-queries section
 * followed by a showcase page. JaltaLioContent derives an analytics key for each list row from the
 * current jaltaLio. Each time onListItemsShown reports rows, it hands loadedShowcasePage a new
 * VisibleVerticalItemsInfo with a bumped counter. PopularQueriesSection draws the queries as one
 * tappable annotated string and adds invisible semantic buttons for screen readers.
 * TrackScreenIsVisible watches the lifecycle through LifecycleResumeObserver and dispatches
 * ResetLoadedShowcaseAnalytics whenever the screen becomes resumed.
 */
package com.lanvivan.feature.search.ui.jaltaLio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.analytics2.ReaderAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.utils.hideFromAccessibility
import com.lanvivan.feature.showcase.content.navigation.CrmBannerNavigator
import com.valentinilk.shimmer.unclippedBoundsInWindow
import app.ui.components.Heading
import analytics.error.ErrorAnalyticsParams
import app.ui.error.ErrorScreen
import featurebutton.FeatureActions
import items.VisibleVerticalItemsInfo
import items.getKey
import items.loadedShowcasePage
import app.shimmer.ShimmerRect
import app.book.model.PopularSearchQuery
import app.book.model.Presentable
import app.section.SectionItems
import app.showcase.Showcase
import app.theme.Theme
import app.visibility.onListItemsShown
import jaltalio.JaltaLio

/**
 * Picks one rendering by the state subtype. Only the Success branch uses the list inputs
 * topVisibleIndex and itemShownRefreshKey; Loading needs only topPadding.
 */
@Composable
fun JaltaLioScreen(
    topPadding: Dp,
    state: JaltaLioState,
    itemShownRefreshKey: Any,
    topVisibleIndex: Int,
    callbacks: JaltaLioCallbacks,
) {
    when (state) {
        is JaltaLioState.Loading -> JaltaLioLoading(topPadding)
        is JaltaLioState.Error -> {
            // Tags error analytics with the SearchScreen page id and wires the retry action to
            // errorScreenCallbacks.
            ErrorScreen(
                error = state.error,
                analyticsParams = ErrorAnalyticsParams(pageId = EvgenAnalytics.PageId.SearchScreen),
                refreshAction = callbacks.errorScreenCallbacks,
            )
        }

        is JaltaLioState.Success -> JaltaLioContent(
            topPadding = topPadding,
            jaltaLio = state.jaltaLio,
            onPopularQueryClick = callbacks.onPopularQueryClick,
            itemShownRefreshKey = itemShownRefreshKey,
            featureViewController = state.featureViewController,
            showcaseContentNavigationManager = state.showcaseContentNavigationManager,
            loadedShowcasePageAnalyticsHelper = state.loadedShowcasePageAnalyticsHelper,
            onDispatcherAction = state.onDispatcherAction,
            topVisibleIndex = topVisibleIndex,
            onOpenContentClick = callbacks.onOpenContentClick,
            onOpenShowcaseClick = callbacks.onOpenShowcaseClick,
            onAllSectionClick = callbacks.onAllSectionClick
        )
    }
}

/**
 * Static skeleton: a heading bar, three text lines of differing widths, a second heading, ten chip
 * blocks wrapping in a FlowRow, a third heading and a row of ten cover-sized placeholders. Bar
 * widths are fractions of the padded column, e.g. 0.26 of a 328dp column is about 85dp.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun JaltaLioLoading(
    topPadding: Dp,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.background)
            .padding(top = topPadding),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 28.dp, end = 16.dp),
        ) {
            ShimmerRect(
                modifier = Modifier
                    .height(20.dp)
                    .fillMaxWidth(0.26f),
            )
            Spacer(modifier = Modifier.height(15.dp))
            ShimmerRect(
                modifier = Modifier
                    .height(30.dp)
                    .fillMaxWidth(0.82f),
            )
            Spacer(modifier = Modifier.height(4.dp))
            ShimmerRect(
                modifier = Modifier
                    .height(30.dp)
                    .fillMaxWidth(0.68f),
            )
            Spacer(modifier = Modifier.height(4.dp))
            ShimmerRect(
                modifier = Modifier
                    .height(30.dp)
                    .fillMaxWidth(0.75f),
            )
            Spacer(modifier = Modifier.height(32.dp))
            ShimmerRect(
                modifier = Modifier
                    .height(20.dp)
                    .fillMaxWidth(0.26f),
            )
            FlowRow(
                modifier = Modifier.padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalArrangement = Arrangement.spacedBy(9.dp),
            ) {
                // Chips are plain Boxes filled with textSecondary rather than ShimmerRect, so they
                // are drawn as flat blocks.
                repeat(10) {
                    Box(
                        modifier = Modifier
                            .size(width = 80.dp, height = 32.dp)
                            .background(Theme.colors.textSecondary, RoundedCornerShape(8.dp)),
                    )
                }
            }
            Spacer(modifier = Modifier.height(40.dp))
            ShimmerRect(
                modifier = Modifier
                    .height(20.dp)
                    .fillMaxWidth(0.26f),
            )
        }
        // This row neither scrolls nor wraps. Ten 94dp placeholders with 12dp gaps need 10*94 +
        // 9*12 = 1048dp, which is wider than a phone screen, so only the first few are seen.
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            repeat(10) {
                ShimmerRect(
                    modifier = Modifier.size(width = 94.dp, height = 140.dp),
                )
            }
        }
    }
}

@Composable
fun JaltaLioContent(
    topPadding: Dp,
    jaltaLio: JaltaLio,
    onPopularQueryClick: (PopularSearchQuery, Int) -> Unit,
    itemShownRefreshKey: Any,
    featureViewController: FeatureActions,
    showcaseContentNavigationManager: CrmBannerNavigator,
    loadedShowcasePageAnalyticsHelper: ReaderAnalytics,
    onDispatcherAction: (JaltaLioViewModel.JaltaLioAction) -> Unit,
    topVisibleIndex: Int,
    onOpenContentClick: (Presentable) -> Unit,
    onOpenShowcaseClick: (Showcase) -> Unit,
    onAllSectionClick: (Showcase, SectionItems) -> Unit,
) {
    // The list state is shared by the LazyColumn, onListItemsShown and loadedShowcasePage, so all
    // three see the same scroll position.
    val scrollState = rememberLazyListState()
    TrackScreenIsVisible(onDispatcherAction = onDispatcherAction)
    // Holds a composable handed up by loadedShowcasePage through the setter lambda. Once set, it
    // is invoked on every recomposition of this function, outside the LazyColumn.
    val slot = remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
    slot.value?.invoke()
    // These remembered values are keyed on jaltaLio, so a new jaltaLio passed later recomputes
    // them.
    val visibleBannerIds by remember(jaltaLio) {
        // Row index N is looked up as the Nth element of this concatenation: popular query entries
        // first, then showcase items.
        mutableStateOf(
            jaltaLio.popularQueries + (jaltaLio.showcase?.showcaseItems?.items ?: emptyList())
        )
    }
    // Holds the showcase items; empty when the showcase or its item list is null.
    val queries by remember(jaltaLio) { mutableStateOf(jaltaLio.showcase?.showcaseItems?.items ?: emptyList()) }
    // Not keyed on jaltaLio, so it survives data changes. Its counter grows on every report (0, 1,
    // 2 …), so each report is a new value even when the key map is unchanged.
    var visibleItemsInfo by remember {
        mutableStateOf(VisibleVerticalItemsInfo(0, mapOf()))
    }
    // True only when showcase items exist. It gates the use of lastSelectedQuery here and in
    // loadedShowcasePage.
    val isVisible by remember(jaltaLio) { mutableStateOf(queries.isNotEmpty()) }
    // Index of the first showcase row: the popular queries section, when present, occupies index 0
    val lastSelectedIndex by remember(jaltaLio) { mutableIntStateOf(if (jaltaLio.popularQueries.isNotEmpty()) 1 else 0) }
    // Key for the showcase items at lastSelectedIndex, computed once per jaltaLio and reused for
    // that row in the shown-items callback.
    val lastSelectedQuery by remember(jaltaLio) { mutableStateOf(getKey(queries, lastSelectedIndex)) }
    // Window bounds of the whole list, not clipped by parents. They are passed to
    // loadedShowcasePage.
    var shimmerRect by remember { mutableStateOf<Rect?>(null) }
    val contentPadding = PaddingValues(top = topPadding)
    // The shown-items tracker gets the list state and the same top padding applied to the list.
    // Its refresh key pairs topVisibleIndex with itemShownRefreshKey, so a change in either yields
    // a different key.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.background)
            .padding(contentPadding)
            .onGloballyPositioned {
                // Written on every layout pass. Rect compares by value, so recomposition follows
                // only when the bounds actually change.
                shimmerRect = it.unclippedBoundsInWindow()
            }
            .onListItemsShown(
                scrollState,
                contentPadding,
                refreshKey = topVisibleIndex to itemShownRefreshKey,
                onItemsShown = { shownItems ->
                    val keyedItems = shownItems.mapNotNull { (index, value) ->
                        val key = if (index == lastSelectedIndex && isVisible) {
                            // Example: popular queries present, so lastSelectedIndex is 1. With
                            // showcase items, row 1 takes this precomputed key instead of a
                            // lookup.
                            lastSelectedQuery
                        } else {
                            // Example: queries [q1, q2] and items [A, B] give [q1, q2, A, B]. Row
                            // 0 maps to getKey(q1, 0), row 3 to getKey(B, 3), and row 4 finds no
                            // element and yields null.
                            visibleBannerIds.getOrNull(index)?.let { getKey(it, index) }
                        }
                        // Rows without a key are dropped by mapNotNull. If two rows produce the
                        // same key, toMap keeps the later one.
                        key?.let { it to value }
                    }
                    visibleItemsInfo = VisibleVerticalItemsInfo(visibleItemsInfo.index + 1, keyedItems.toMap())
                },
            ),
        state = scrollState,
    ) {
        // Emitted only when there are popular queries, which is why lastSelectedIndex is 1 in that
        // case and 0 otherwise. Each entry is wrapped in a PopularSearchQuery whose other two
        // fields are null.
        if (jaltaLio.popularQueries.isNotEmpty()) {
            item {
                PopularQueriesSection(
                    queries = jaltaLio.popularQueries.map { PopularSearchQuery(it, null, null) },
                    onQueryClick = onPopularQueryClick,
                )
            }
        }
        // Without a showcase, the list holds at most the popular-queries row. The 24dp spacer is
        // its own list row, placed before the rows added by loadedShowcasePage.
        jaltaLio.showcase?.let { showcase ->
            item {
                Spacer(modifier = Modifier.height(24.dp))
            }
            // Forwards the derived keys, visibility flag, list bounds and latest visible-items
            // snapshot to the showcase rows. Analytics data is kept empty, and no immers state is
            // given.
            loadedShowcasePage(
                scrollState,
                showcase,
                featureViewController,
                showcaseContentNavigationManager,
                jaltaLio.closedBannerIds,
                {},
                false,
                true,
                jaltaLio.isExpanded,
                false,
                { slot.value = it },
                loadedShowcasePageAnalyticsHelper,
                shimmerRect,
                isVisible,
                lastSelectedQuery,
                lastSelectedIndex,
                visibleItemsInfo,
                keepDataEmptyInAnalytics = true,
                immersState = null,
                onContentClick = onOpenContentClick,
                onCtaButtonClick = onOpenShowcaseClick,
                onScrollSection = onAllSectionClick,
            )
        }
    }
}

/**
 * Shows a heading, then all query titles as one wrapping run of text. Taps are resolved by
 * character offset, while screen readers use a separate set of invisible buttons.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalTextApi::class)
@Composable
private fun PopularQueriesSection(
    queries: List<PopularSearchQuery>,
    onQueryClick: (PopularSearchQuery, Int) -> Unit,
) {
    Heading(
        stringResource(R.string.search2_now_popular),
        Modifier
            .testTag("SearchScreen_JaltaLioScreen_PopularQueriesSection_Header")
            .padding(start = 16.dp, top = 28.dp, end = 16.dp),
    )
    // Each title gets title typography and a "query" annotation holding its index. A separator
    // follows every title but the last. Example: ["a", "b", "c"] yields "a · b · c" with
    // annotations "0", "1" and "2".
    val annotatedText = buildAnnotatedString {
        queries.forEachIndexed { index, query ->
            withStyle(Theme.typography.title.copy(color = Theme.colors.textPrimary).toSpanStyle()) {
                withAnnotation("query", index.toString()) {
                    append(query.title)
                }
            }
            if (index != queries.size - 1) {
                withStyle(Theme.typography.body.copy(color = Theme.colors.textTertiary).toSpanStyle()) {
                    // The no-break spaces keep the dot on the same line as the preceding title
                    // when the text wraps.
                    append("\u00a0\u00a0\u00b7  ")
                }
            }
        }
    }
    Box(
        modifier = Modifier
            .testTag("SearchScreen_JaltaLioScreen_PopularQueriesSection_Content")
            .padding(start = 16.dp, top = 12.dp, end = 16.dp),
    ) {
        // Hidden from accessibility so screen readers announce the semantic buttons below instead
        // of one long string.
        ClickableText(
            text = annotatedText,
            modifier = Modifier.hideFromAccessibility(),
            style = Theme.typography.title.copy(lineHeight = 28.sp),
            onClick = { offset ->
                annotatedText.getStringAnnotations(offset, offset).firstOrNull()?.item?.toIntOrNull()?.let { index ->
                    onQueryClick(queries[index], index)
                }
            },
        )
        // Invisible click targets that expose each query to accessibility services
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Fixed 64x32dp boxes stacked over the text, with no drawing and no pointer input, so
            // ordinary taps still reach the text beneath. Each exposes a button role, the title as
            // its description, and a click action that returns true to report it handled.
            queries.forEachIndexed { index, query ->
                Box(
                    modifier = Modifier
                        .size(width = 64.dp, height = 32.dp)
                        .semantics {
                            role = Role.Button
                            contentDescription = query.title
                            onClick {
                                onQueryClick(query, index)
                                true
                            }
                        },
                )
            }
        }
    }
}

/**
 * Dispatches ResetLoadedShowcaseAnalytics each time the hosting lifecycle becomes resumed while
 * this is in the composition.
 */
@Composable
private fun TrackScreenIsVisible(onDispatcherAction: (JaltaLioViewModel.JaltaLioAction) -> Unit) {
    // Starts as null, so the first effect run does nothing until the observer reports a real
    // state.
    val resumed = remember { mutableStateOf<Boolean?>(null) }
    val lifecycleObserver = remember { LifecycleResumeObserver(resumed) }
    // The observer is registered once per lifecycle owner and removed when this leaves the
    // composition or the owner changes.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // Lifecycle replays the events up to the owner's current state to a new observer, so an
        // already resumed owner sets true at once.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
    }

    // Keyed on the value, so the effect restarts on each change. Only a change to true dispatches:
    // pause then resume goes false then true, giving one reset per return.
    LaunchedEffect(resumed.value) {
        if (resumed.value == true) {
            onDispatcherAction(JaltaLioViewModel.JaltaLioAction.ResetLoadedShowcaseAnalytics)
        }
    }
}
