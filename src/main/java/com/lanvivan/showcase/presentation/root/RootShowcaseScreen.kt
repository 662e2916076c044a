/*
 * Renders the root showcase screen from view-model state and reports when the user enters or
 * leaves it. RootShowcaseScreen collects the view model's flows and hands plain values and
 * callbacks to RootShowcaseScreenLayout. That layout starts loads from state changes and shows an
 * error, skeleton or loaded view. LoadedRootShowcase stacks a collapsible banner over a tab row
 * and a pager, one page per child showcase. The tab row and the pager share one PagerState, so a
 * tab tap moves the pager and the pager's current page colours the tabs.
 */
package com.lanvivan.showcase.presentation.root

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.eventFlow
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.ui.compose.utils.HorizontalSpacer
import com.lanvivan.core.ui.compose.utils.dpToPx
import com.lanvivan.core.ui.compose.utils.noRippleClickable
import com.lanvivan.core.ui.compose.utils.onyx.onyxCornerRadius
import com.lanvivan.core.ui.compose.utils.onyx.rememberOnyxState
import com.lanvivan.showcase.presentation.root.RootShowcaseViewModel.Action
import com.lanvivan.showcase.presentation.root.RootShowcaseViewModel.ScreenState
import app.book.model.Presentable
import app.platform.launchSafe
import analytics.error.ErrorAnalyticsParams
import app.ui.error.RefreshAction
import app.ui.error.ErrorScreen
import insets.statusBarHeight
import insets.statusBarsTopPadding
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.section.SectionItems
import items.ShowcaseItemsView
import app.showcase.Showcase
import showcase.skeletons.RootShowcaseSkeleton
import analytics.RootShowcaseAnalyticsHelper
import theme.AppTheme
import util.doNothing

/**
 * The nullable selection flag is passed through unchanged; only the layout decides what null
 * means, and it ignores it for analytics.
 */
@Composable
fun RootShowcaseScreen(
    scrollToTopEvent: SharedFlow<Unit>,
    isShowcaseScreenSelectedStateFlow: StateFlow<Boolean?>,
) {
    val viewModel: RootShowcaseViewModel = hiltViewModel()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen stops receiving state while it is in the background.
    val screenState by viewModel.screenState.collectAsStateWithLifecycle()
    val isShowcaseScreenSelected by isShowcaseScreenSelectedStateFlow.collectAsStateWithLifecycle()

    val showRootBanner by viewModel.bannerVisibleState.collectAsStateWithLifecycle()

    // Every user action becomes a view-model call through these lambdas, so the layouts below hold
    // no reference to the view model itself.
    RootShowcaseScreenLayout(
        screenState = screenState,
        scrollToTopEvent = scrollToTopEvent,
        isShowcaseScreenSelected = isShowcaseScreenSelected,
        onAction = { viewModel.dispatchAction(it) },
        analyticsHelper = viewModel.rootShowcaseAnalyticsHelper,
        onBannerClick = { viewModel.onBannerActionClicked() },
        onBannerAction = { viewModel.dismissBanner() },
        showRootBanner = showRootBanner,
        onSearchChanged = { viewModel.onSectionItemClick(it) },
        onShowcaseClick = { viewModel.onShowcaseClick(it) },
        onShowcaseItemsSelected = { showcase, items -> viewModel.openAllItemsSection(showcase, items) },
    )
}

@Composable
private fun RootShowcaseScreenLayout(
    screenState: ScreenState,
    scrollToTopEvent: SharedFlow<Unit>,
    isShowcaseScreenSelected: Boolean?,
    onAction: (Action) -> Unit,
    analyticsHelper: RootShowcaseAnalyticsHelper,
    onBannerClick: () -> Unit,
    onBannerAction: () -> Unit,
    showRootBanner: Boolean,
    onSearchChanged: (Presentable) -> Unit,
    onShowcaseClick: (Showcase) -> Unit,
    onShowcaseItemsSelected: (Showcase, SectionItems) -> Unit,
) {
    // Reports entering and leaving the showcase when the screen selection changes
    LaunchedEffect(isShowcaseScreenSelected) {
        // The effect is keyed on the flag, so it runs again only when the value changes: true to
        // false calls onExitShowcase once, and a switch to null reports nothing.
        when (isShowcaseScreenSelected) {
            true -> analyticsHelper.onEnterShowcase()
            false -> analyticsHelper.onExitShowcase()
            null -> doNothing()
        }
    }
    // The lifecycle has to be read here, because a composition local cannot be read inside the
    // effect's suspend block.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Reports entering and leaving the showcase on resume and pause
    LaunchedEffect(Unit) {
        // collect suspends for as long as this effect stays in composition, and the Unit key keeps
        // it from restarting on recomposition. Resume and pause feed the same helper as the
        // selection effect above.
        lifecycle.eventFlow.collect(FocusRequestEffect(analyticsHelper))
    }
    // Loading is driven by state rather than by direct calls. An Error state with isLoading true
    // is how a retry is expressed, and each new state value reruns this effect once.
    LaunchedEffect(screenState) {
        when (screenState) {
            is ScreenState.ErrorScreenState -> {
                if (screenState.isLoading) {
                    onAction(Action.LoadRootShowcases)
                }
            }
            // The initial Loading state triggers the first LoadRootShowcases.
            ScreenState.LoadingScreenState -> onAction(Action.LoadRootShowcases)
            is ScreenState.LoadedScreenState -> doNothing()
        }
    }
    when (screenState) {
        is ScreenState.ErrorScreenState -> {
            ErrorScreen(
                error = screenState.error,
                analyticsParams = ErrorAnalyticsParams(
                    pageId = EvgenAnalytics.PageId.ShowcaseScreen,
                    mainObjectType = EvgenAnalytics.ObjectType.RootShowcase,
                ),
                refreshAction = RefreshAction.fromCallback {
                    // Retry does not load directly. It sets a copy with isLoading true, and the
                    // screenState effect above sees that new state and dispatches
                    // LoadRootShowcases.
                    onAction(Action.SetScreenState(screenState.copy(isLoading = true)))
                },
            )
        }
        ScreenState.LoadingScreenState -> {
            RootShowcaseSkeleton(Modifier.statusBarsTopPadding())
        }
        is ScreenState.LoadedScreenState -> {
            LoadedRootShowcase(
                rootShowcase = screenState,
                scrollToTopEvent = scrollToTopEvent,
                onAction = onAction,
                analyticsHelper = analyticsHelper,
                isShowcaseScreenSelected = isShowcaseScreenSelected,
                onBannerClick = onBannerClick,
                onBannerAction = onBannerAction,
                showRootBanner = showRootBanner,
                onSearchChanged = onSearchChanged,
                onShowcaseClick = onShowcaseClick,
                onShowcaseItemsSelected = onShowcaseItemsSelected,
            )
        }
    }
}

/**
 * Draws one tab per pager page and indexes children by page number. It therefore relies on
 * pageCount being equal to children.size, which LoadedRootShowcase ensures by building the pager
 * from that size.
 */
@Composable
private fun RowScope.Tabs(
    rootShowcase: ScreenState.LoadedScreenState,
    pagerState: PagerState,
    analyticsHelper: RootShowcaseAnalyticsHelper,
) {
    Box(modifier = Modifier.background(AppTheme.colors.background).weight(1f)) {
        // The indicator and divider are empty, so the selected tab is shown only by its text
        // colour.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = AppTheme.colors.background,
            edgePadding = 0.dp,
            indicator = {},
            divider = {},
        ) {
            val coroutineScope = rememberCoroutineScope()
            for (page in 0 until pagerState.pageCount) {
                val selected = pagerState.currentPage == page
                // Every tab gets a 16dp start inset, but only the last tab also gets a 16dp end
                // inset, so the row ends with the same margin it starts with.
                Row(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 20.dp,
                        end = if (page == pagerState.pageCount - 1) 16.dp else 0.dp,
                        bottom = 12.dp,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val showcases = rootShowcase.rootShowcase.children
                    Text(
                        text = showcases[page].name,
                        style = AppTheme.typography.tab,
                        color = if (selected) AppTheme.colors.textPrimary else AppTheme.colors.textSecondary,
                        modifier = Modifier
                            .semantics {
                                // The standard selected property is set only on the current tab.
                                // showcaseTabIsSelected is set on every tab, true or false.
                                if (selected) {
                                    this.selected = true
                                }
                                showcaseTabIsSelected = selected
                            }
                            .noRippleClickable {
                                // The scroll is launched and not awaited, so analytics fire at
                                // once. Tapping the tab that is already current scrolls but
                                // reports nothing.
                                coroutineScope.launchSafe {
                                    pagerState.animateScrollToPage(page)
                                }
                                if (!selected) {
                                    analyticsHelper.onTabSelected(showcases[page].uuid)
                                }
                            },
                    )
                    // The badge reads the shared restriction state and not the page, so when it is
                    // active every tab shows the same label.
                    val restriction = rootShowcase.childRestrictionState.ageRestriction
                    if (rootShowcase.childRestrictionState.isActive && restriction != null) {
                        HorizontalSpacer(8.dp)
                        Text(
                            text = restriction.name,
                            modifier = Modifier
                                .testTag("LoadedRootShowcase_AgeRestriction")
                                .onyxCornerRadius(8.dp)
                                .background(AppTheme.colors.accent, RoundedCornerShape(8.dp))
                                .padding(horizontal = 12.dp, vertical = 5.dp),
                            style = AppTheme.typography.caption,
                            color = AppTheme.colors.textPrimary,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun LoadedRootShowcase(
    rootShowcase: ScreenState.LoadedScreenState,
    scrollToTopEvent: SharedFlow<Unit>,
    onAction: (Action) -> Unit,
    analyticsHelper: RootShowcaseAnalyticsHelper,
    isShowcaseScreenSelected: Boolean?,
    onBannerClick: () -> Unit,
    onBannerAction: () -> Unit,
    showRootBanner: Boolean,
    onSearchChanged: (Presentable) -> Unit,
    onShowcaseClick: (Showcase) -> Unit,
    onShowcaseItemsSelected: (Showcase, SectionItems) -> Unit,
) {
    val pageCount = rootShowcase.rootShowcase.children.size
    // Keying on pageCount discards the pager state when the number of children changes, so a fresh
    // state is built with the new count.
    val pagerState = key(pageCount) {
        rememberOnyxState(rememberPagerState { pageCount })
    }
    val coroutineScope = rememberCoroutineScope()
    // Scrolls to the requested start page and reports it as handled
    LaunchedEffect(rootShowcase.startPageIndex) {
        rootShowcase.startPageIndex?.let { startPageIndex ->
            coroutineScope.launchSafe {
                // The scroll runs asynchronously; this block runs once for each new
                // startPageIndex.
                pagerState.scrollToPage(startPageIndex)
            }
            // This is dispatched right after the scroll is launched and does not wait for it to
            // finish. The view model can therefore clear the index while the pager is still
            // moving.
            onAction(Action.ResetStartIndex)
        }
    }
    val banner = rootShowcase.rootShowcaseBanner
    val bannerMaxHeight = remember(showRootBanner, banner) {
        // With no banner the maximum is 0dp, which leaves no space for it and no range to
        // collapse.
        if (showRootBanner && banner != null) 144.dp else 0.dp
    }
    val bannerMaxHeightPx = dpToPx(bannerMaxHeight)
    val statusBarHeight = statusBarHeight()
    val bannerScrollState = rememberRootBannerScrollState(bannerMaxHeightPx)
    val density = LocalDensity.current
    // The height is the maximum plus the scroll offset converted to dp, floored at zero. For
    // example, 144dp with an offset worth -50dp gives 94dp, and an offset worth -200dp gives 0dp.
    val bannerHeight by remember(bannerMaxHeight, bannerScrollState.offset) {
        derivedStateOf {
            (bannerMaxHeight + with(density) { bannerScrollState.offset.toDp() }).coerceAtLeast(0.dp)
        }
    }
    val bannerProgress by remember(bannerHeight, bannerMaxHeight) {
        // Progress is height over maximum, so 94dp of 144dp is about 0.65. It is read only in the
        // banner branch, where the maximum is 144dp, so the divisor there is never zero.
        derivedStateOf { bannerHeight / bannerMaxHeight }
    }
    val isBannerExpanded by remember(bannerScrollState.offset) {
        // The banner counts as expanded only when the offset is exactly 0f.
        derivedStateOf { bannerScrollState.offset == 0f }
    }
    // The nestedScroll modifier lets scroll events from the lists inside this box reach
    // bannerScrollState.
    Box(modifier = Modifier.nestedScroll(bannerScrollState).fillMaxSize()) {
        if (showRootBanner && banner != null) {
            RootShowcaseBanner(
                banner,
                bannerMaxHeight,
                statusBarHeight,
                bannerProgress,
                bannerScrollState.offset,
                analyticsHelper,
                onBannerClick,
                onBannerAction,
            )
        }
        // The top padding is the status bar plus the current banner height, so the content follows
        // the collapse. For example, a 24dp status bar and a 94dp banner give 118dp.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .padding(top = statusBarHeight + bannerHeight)
                .testTag("LoadedRootShowcase")
                .background(AppTheme.colors.background, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
            ) {
                Tabs(rootShowcase, pagerState, analyticsHelper)
                if (rootShowcase.showSearchButton) {
                    IconButton(
                        modifier = Modifier.testTag("LoadedRootShowcase_SearchButton"),
                        onClick = { onAction(Action.NavigateAction.SearchScreen) },
                    ) {
                        Icon(imageVector = Icons.Default.Search, contentDescription = null)
                    }
                }
            }
            // Setting beyondViewportPageCount to pageCount - 1 keeps every page composed.
            // coerceAtLeast stops it from going negative when there are no children: 0 children
            // gives 0, not -1.
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = (pageCount - 1).coerceAtLeast(0),
                userScrollEnabled = true,
            ) { page ->
                val showcase = rootShowcase.rootShowcase.children[page]
                // A page is selected only if it is current and the screen flag is exactly true, so
                // null counts as not selected.
                val isSelected = pagerState.currentPage == page && isShowcaseScreenSelected == true
                // The key includes the showcase uuid, so a different showcase at the same index
                // gets a new scroll position instead of keeping the old one.
                val listState = key(pageCount, page, showcase.uuid) {
                    rememberLazyListState()
                }
                // The trailing callback is a third source of enter and exit reports, alongside the
                // selection flag and the lifecycle.
                ShowcaseItemsView(
                    showcase,
                    true,
                    isSelected,
                    isBannerExpanded,
                    scrollToTopEvent,
                    listState,
                    onSearchChanged,
                    onShowcaseClick,
                    onShowcaseItemsSelected,
                ) { isHidden ->
                    if (isHidden) {
                        analyticsHelper.onExitShowcase()
                    } else {
                        analyticsHelper.onEnterShowcase()
                    }
                }
            }
        }
    }
}
