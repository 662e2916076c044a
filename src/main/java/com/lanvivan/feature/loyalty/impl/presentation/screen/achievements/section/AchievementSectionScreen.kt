/*
 * Renders one achievement section as a full screen. The public composable gets the Hilt view
 * model, collects its state with lifecycle awareness, and hands that state to a private overload,
 * with the view model itself acting as listener. The overload draws a toolbar and then, depending
 * on the section state, shows an error screen, a loading placeholder or a lazy adaptive grid. The
 * grid requests further pages through LoadMoreEffect, reports its window bounds and item
 * visibility to the listener, and adds a full-width retry footer while the cursor reports another
 * page.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section

import analytics.error.ErrorAnalyticsParams
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.ui.compose.components.snippets.ErrorSnippet
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.AchievementItemStyle
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.LoadingAchievementsScreen
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementShownInfo
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementClickInfo
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.AchievementItem
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section.SectionState.Error as ErrorState
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section.SectionState.Loaded as LoadedState
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section.SectionState.Loading as LoadingState
import androidx.compose.ui.layout.boundsInWindow
import app.ui.error.ErrorScreen
import extensions.toInt
import paging.LoadMoreEffect
import app.theme.Theme
import app.ui.toolbar.CenteredToolbar
import visibility.maxSpan
import visibility.trackGridItemsVisibility

@Composable
fun AchievementSectionScreen() {
    val viewModel: AchievementSectionViewModel = hiltViewModel()
    // This runs on every resume, not only on first composition, so onLoadMoreShown is called again
    // each time the screen comes back to the foreground.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onLoadMoreShown()
    }
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The private overload takes plain values and a listener, defaulting to NO_OP, so it can be
    // called without the view model.
    AchievementSectionScreen(
        title = viewModel.sectionTitle,
        state = state,
        listener = viewModel,
    )
}

@Composable
private fun AchievementSectionScreen(
    title: String,
    state: SectionState,
    listener: AchievementSectionListener = AchievementSectionListener.NO_OP
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(Theme.colors.background),
        verticalArrangement = Arrangement.Top,
    ) {
        CenteredToolbar(
            text = title,
            onBackClick = listener::onBackClicked
        )

        // The error case passes the listener as refreshAction, so the listener type must also fit
        // whatever contract ErrorScreen expects for refreshing.
        when (state) {
            is ErrorState -> ErrorScreen(
                error = state.error,
                analyticsParams = ErrorAnalyticsParams(EvgenAnalytics.PageId.AchievementsSectionScreen),
                refreshAction = listener,
            )
            is LoadedState -> LoadedSection(state, listener)
            LoadingState -> LoadingAchievementsScreen(isGrid = false)
        }
    }
}

@Composable
private fun LoadedSection(
    state: LoadedState,
    listener: AchievementSectionListener
) {
    val gridState = rememberLazyGridState()

    // Keying remember on the listener keeps the same lambda instance across recompositions until
    // the listener changes, so LoadMoreEffect does not see a new callback on every pass.
    val onLoadMore = remember(listener) {
        {
            listener.onLoadMore()
        }
    }

    // Whether more pages may be requested comes straight from the cursor's hasNext.
    gridState.LoadMoreEffect(
        onLoadMore = onLoadMore,
        hasMore = state.achievements.cursor.hasNext,
    )

    val contentPadding = PaddingValues(top = 16.dp)
    // This is read once and used both for the footer count in visibility tracking and for emitting
    // the footer item. Because both use the same value, the tracker's item count matches the
    // grid's real item count.
    val hasMore = state.achievements.cursor.hasNext

    // Adaptive columns fit as many cells of the common width as the available width allows, so the
    // column count changes with screen width.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(AchievementItemStyle.COMMON.cellWidthWithPadding),
        modifier = Modifier
            .onGloballyPositioned {
                // Window-relative bounds are sent on every global layout position change.
                listener.onBoundsChanged(it.boundsInWindow())
            }
            .trackGridItemsVisibility(
                gridState,
                contentPadding,
                headerItemsCount = 0,
                // the load-more footer counts as one extra grid item
                footerItemsCount = hasMore.toInt(),
                key = state.analyticsShownRefreshKey,
            ) { position, index, bounds ->
                val achievement = state.achievements.getOrNull(index) ?: return@trackGridItemsVisibility
                // Each loaded item the tracker reports becomes an AchievementShownInfo with the
                // tracker's position, index and bounds; sectionIndex is always 0 and isGrid is
                // always true here.
                listener.onAchievementClicked(
                    AchievementShownInfo(
                        achievement = achievement,
                        loadedCountInSection = state.achievements.size,
                        offsetInSection = position,
                        indexInSection = index,
                        bounds = bounds,
                        type = state.type,
                        sectionIndex = 0,
                        isGrid = true,
                    )
                )
            },
        state = gridState,
        contentPadding = contentPadding,
        content = {
            buildGridItems(state, hasMore, gridState, listener, this)
        }
    )
}

/**
 * Items are keyed by uuid, so uuids must be unique within the list. LazyGrid rejects duplicate
 * keys.
 */
private fun buildGridItems(
    state: LoadedState,
    showLoadMore: Boolean,
    gridState: LazyGridState,
    listener: AchievementSectionListener,
    gridScope: LazyGridScope
) {
    // On click, the item's list index from indexOf, which finds the first equal element, is split
    // into column and row using maxSpan. For example, with 3 columns, index 7 gives column 7 % 3 =
    // 1 and row 7 / 3 = 2, sent as IntOffset(1, 2).
    gridScope.items(
        items = state.achievements,
        key = { it.uuid }
    ) { achievement ->
        AchievementItem(
            achievement = achievement,
            style = AchievementItemStyle.COMMON,
            onClick = {
                val position = state.achievements.indexOf(achievement)
                val column = position % gridState.layoutInfo.maxSpan
                val row = position / gridState.layoutInfo.maxSpan

                listener.onAchievementInfoClicked(
                    AchievementClickInfo(
                        achievement = achievement,
                        loadedCountInSection = state.achievements.size,
                        offsetInSection = IntOffset(column, row),
                        indexInSection = position,
                        type = state.type,
                        sectionIndex = 0,
                        isGrid = true,
                    )
                )
            }
        )
    }

    // Spanning maxLineSpan makes the footer fill a whole row by itself below the last
    // achievements, whatever the column count.
    if (showLoadMore) gridScope.item(span = { GridItemSpan(this.maxLineSpan) }) {
        // The snippet shows state.loadMoreError and calls onLoadMore when clicked.
        ErrorSnippet(
            error = state.loadMoreError,
            onClick = listener::onLoadMore,
        )
    }
}
