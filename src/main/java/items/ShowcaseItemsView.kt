package items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import analytics.error.ErrorAnalyticsParams
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action2.MediaContentAction as ShowcaseAction
import app.book.model.Book
import app.book.model.Presentable
import app.book.model.Series
import app.section.SectionItems
import app.refresh.PullToRefreshBox
import app.refresh.ShowcasePageViewModel
import app.refresh.ShowcasePageViewModel.PageAction
import app.refresh.ShowcasePageViewModel.PageState
import app.showcase.Showcase
import app.ui.error.ErrorScreen
import app.ui.error.RefreshAction
import app.ui.list.onBottomReached
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.model.Bookshelf
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.drop
import theme.AppTheme

/**
 * One showcase page, written from its two callers (the root showcase's pager, where it is also
 * named ShowcaseContent, and the sub-showcase screen): the showcase's child showcases, each opened
 * with [onShowcaseClick], then its sections, each opened in full with [onAllItemsClick], each with a
 * row of its items (books, series, shelves) that [onItemClick] opens. A
 * scroll-to-top request reaches only the selected page. The page loads its showcase through its own
 * [ShowcasePageViewModel] when shown, the next page of sections as the list reaches its end, and
 * again when pulled down; each loaded showcase goes to [onShowcaseUpdated], and [onHiddenChanged]
 * hears when the page's topics dialog covers it and when it is gone.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowcaseItemsView(
    showcase: Showcase,
    isRootShowcase: Boolean,
    isSelected: Boolean,
    isBannerExpanded: Boolean,
    scrollToTopEvent: SharedFlow<Unit>,
    listState: LazyListState,
    onItemClick: (Presentable) -> Unit,
    onShowcaseClick: (Showcase) -> Unit,
    onAllItemsClick: (Showcase, SectionItems) -> Unit,
    modifier: Modifier = Modifier,
    onShowcaseUpdated: (Showcase) -> Unit = {},
    onHiddenChanged: (isHidden: Boolean) -> Unit,
) {
    // One loader per showcase and selected filter, so a filter chosen on the sub-showcase screen
    // loads the page anew.
    val viewModel: ShowcasePageViewModel =
        hiltViewModel(key = "ShowcasePage:" + showcase.uuid + ":" + showcase.filters?.selectedFilter)
    val pageState by viewModel.screenState.collectAsStateWithLifecycle()
    // Loads when the page is first shown and when its state starts over (the content access
    // changed); a retry from the error screen sets the error state's loading flag first.
    LaunchedEffect(pageState) {
        when (val state = pageState) {
            PageState.InitState -> viewModel.dispatchAction(PageAction.LoadInitPage(showcase))
            is PageState.ErrorState -> if (state.isLoading) viewModel.dispatchAction(PageAction.LoadInitPage(showcase))
            else -> Unit
        }
    }
    val loadedState = pageState as? PageState.LoadedState
    val currentOnShowcaseUpdated by rememberUpdatedState(onShowcaseUpdated)
    LaunchedEffect(loadedState?.showcase) {
        loadedState?.showcase?.let { currentOnShowcaseUpdated(it) }
    }
    val isHidden by rememberUpdatedState(loadedState?.isTopicsDialogShown == true)
    val currentOnHiddenChanged by rememberUpdatedState(onHiddenChanged)
    LaunchedEffect(Unit) {
        // Only changes are told: the page starts shown.
        snapshotFlow { isHidden }.drop(1).collect { currentOnHiddenChanged(it) }
    }
    LaunchedEffect(isSelected) {
        if (isSelected) {
            scrollToTopEvent.collect { listState.animateScrollToItem(0) }
        }
    }
    val errorState = pageState as? PageState.ErrorState
    if (errorState != null) {
        ErrorScreen(
            error = errorState.error,
            analyticsParams = ErrorAnalyticsParams(
                pageId = EvgenAnalytics.PageId.ShowcaseScreen,
                mainObjectType = EvgenAnalytics.ObjectType.Showcase,
                mainObjectId = showcase.uuid,
            ),
            modifier = modifier,
            refreshAction = RefreshAction.fromCallback {
                viewModel.dispatchAction(PageAction.SetPageState(errorState.copy(isLoading = true)))
            },
        )
        return
    }
    // Until it loads, the page shows the showcase it was given.
    val pageShowcase = loadedState?.showcase ?: showcase
    listState.onBottomReached(
        onLoadMore = {
            val state = viewModel.screenState.value
            if (state is PageState.LoadedState && state.showcase.showcaseItems.cursor.hasNext) {
                viewModel.dispatchAction(ShowcaseAction.LoadMorePage)
            }
        },
        key = pageShowcase.showcaseItems.cursor,
    )
    PullToRefreshBox(
        isRefreshing = loadedState?.isRefreshing == true,
        onRefresh = {
            viewModel.pageAnalyticsHelper.trackEvent(pageShowcase)
            viewModel.dispatchAction(PageAction.LoadRefreshedPage)
        },
        enabled = loadedState != null,
        modifier = modifier,
    ) {
        ShowcaseItemsList(pageShowcase, listState, onItemClick, onShowcaseClick, onAllItemsClick)
    }
}

@Composable
private fun ShowcaseItemsList(
    showcase: Showcase,
    listState: LazyListState,
    onItemClick: (Presentable) -> Unit,
    onShowcaseClick: (Showcase) -> Unit,
    onAllItemsClick: (Showcase, SectionItems) -> Unit,
) {
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize().testTag("ShowcaseItemsView")) {
        items(showcase.children, key = { "showcase:" + it.uuid }) { child ->
            Text(
                text = child.name,
                style = AppTheme.typography.titleSmall,
                color = AppTheme.colors.textPrimary,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onShowcaseClick(child) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
        items(showcase.showcaseItems.items, key = { "section:" + it.uuid }) { section ->
            Text(
                text = section.name,
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAllItemsClick(showcase, section) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
            val cells = section.items.filterIsInstance<Presentable>()
            LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                items(cells, key = { it.uuid }) { cell ->
                    Text(
                        text = when (cell) {
                            is Book -> cell.title
                            is Series -> cell.title
                            is Bookshelf -> cell.title
                            else -> ""
                        },
                        style = AppTheme.typography.titleSmall,
                        color = AppTheme.colors.textPrimary,
                        modifier = Modifier
                            .width(120.dp)
                            .clickable { onItemClick(cell) }
                            .padding(vertical = 8.dp),
                    )
                }
            }
        }
    }
}
