/*
 * Renders the achievements tab as a Compose screen driven by a view-model state of loading, error
 * or loaded. A Hilt-provided view model feeds a stateless overload, which sends every user action
 * and analytics event back through one AchievementsListener. The loaded state is shown in one
 * vertical lazy grid: a full-width header with the challenge and received horizontal rows and the
 * not-received heading, then the paged not-received items, then a retry footer while more pages
 * exist. Each row and the grid report visible items and clicks with their section type, position
 * and cell coordinates.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements

import analytics.error.ErrorAnalyticsParams
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.compose.components.snippets.ErrorSnippet
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.contentInsets
import com.lanvivan.core.ui.compose.utils.isComposePreview
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.FeatureInfoDialog
import com.lanvivan.feature.loyalty.api.domain.model.achievements.AchievementType
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementClickInfo
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementShownInfo
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementsListener
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementsState
import androidx.compose.ui.layout.boundsInWindow
import app.ui.error.ErrorScreen
import extensions.toInt
import paging.LoadMoreEffect
import achievements.Achievement
import achievements.AchievementSection
import app.theme.Theme as AppTheme
import visibility.maxSpan
import visibility.trackGridItemsVisibility
import visibility.trackRowItemsVisibility
import com.lanvivan.core.icons.R as IconsR
import com.lanvivan.core.tanker.R as TankerR

/**
 * Stateful entry point: gets the view model from Hilt, collects its state only while the lifecycle
 * is at least started, and hands it to the stateless overload with the view model as listener.
 */
@Composable
fun AchievementsScreen(paddingTop: Dp = 0.dp) {
    val vm = hiltViewModel<AchievementsViewModel>()

    // ON_RESUME fires on first display and again on every return to the foreground, so the data is
    // reloaded each time the screen becomes active.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        vm.onRefresh()
    }

    AchievementsScreen(vm.uiState.collectAsStateWithLifecycle().value, vm, paddingTop)
}

/**
 * Stateless overload; the no-op listener default lets it be rendered from a fixed state without a
 * view model.
 */
@Composable
fun AchievementsScreen(
    state: AchievementsState,
    callbacks: AchievementsListener = AchievementsListener.noOp,
    paddingTop: Dp = 0.dp,
) {
    // Modifier order matters: the top padding is applied before onGloballyPositioned, so the
    // reported bounds start below it, while navigation bar insets come after, so the reported
    // bounds still include the inset area.
    Box(
        Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(top = paddingTop)
            .onGloballyPositioned { callbacks.onBoundsChanged(it.boundsInWindow()) }
            .windowInsetsPadding(WindowInsets.navigationBars.contentInsets())
    ) {
        when (state) {
            is AchievementsState.Error -> ErrorScreen(
                state.error,
                ErrorAnalyticsParams(
                    pageId = EvgenAnalytics.PageId.StatisticsAndAchievements,
                    tabId = EvgenAnalytics.TabId.Achievements,
                ),
                refreshAction = callbacks,
            )

            is AchievementsState.Loaded -> LoadedAchievementsScreen(state, callbacks)

            AchievementsState.Loading -> LoadingAchievementsScreen()
        }
    }
}

/**
 * Builds the whole loaded layout as a single grid so the challenge and received rows scroll
 * together with the not-received items.
 */
@Composable
fun LoadedAchievementsScreen(
    state: AchievementsState.Loaded,
    callbacks: AchievementsListener,
) {
    val showcase = state.showcase
    val gridState = rememberLazyGridState()
    // Loading the next page goes through callbacks.onRetry, the same action the footer snippet
    // triggers.
    gridState.LoadMoreEffect(
        onLoadMore = { callbacks.onRetry() },
        hasMore = showcase.notReceived.achievements.cursor.hasNext,
    )
    val hasChallenges = showcase.challenge.hasAchievements()
    val hasReceived = showcase.received.hasAchievements()
    // Number of section rows shown above the grid of not received achievements
    val sectionsAbove = hasChallenges.toInt() + hasReceived.toInt()
    val hasMore = showcase.notReceived.achievements.cursor.hasNext
    // The index passed back is looked up with getOrNull in the not-received list, so indices
    // outside that list produce no shown event.
    LazyVerticalGrid(
        modifier = Modifier.trackGridItemsVisibility(
            gridState,
            PaddingValues(),
            1,
            hasMore.toInt(),
            state.analyticsShownRefreshKey,
        ) { offset, index, bounds ->
            val achievement = showcase.notReceived.achievements.getOrNull(index)
                ?: return@trackGridItemsVisibility
            callbacks.onAchievementShown(
                AchievementShownInfo(
                    achievement,
                    showcase.notReceived.achievements.size,
                    offset,
                    index,
                    bounds,
                    AchievementType.NOT_RECEIVED,
                    sectionsAbove,
                    true,
                )
            )
        },
        columns = GridCells.Adaptive(AchievementItemStyle.COMMON.cellWidthWithPadding),
        state = gridState,
    ) {
        // This header spans the full line, so the not-received items always start at column 0 of
        // the next row.
        item(
            span = { GridItemSpan(maxLineSpan) },
        ) {
            Column {
                if (hasChallenges) {
                    // Positions follow the order of the rows shown: challenge is always 0, and
                    // received is 0 or 1 depending on whether the challenge row is present.
                    SectionRow(showcase.challenge, AchievementType.CHALLENGE, callbacks, 0, state.analyticsShownRefreshKey)
                }
                if (hasReceived) {
                    SectionRow(
                        showcase.received,
                        AchievementType.RECEIVED,
                        callbacks,
                        hasChallenges.toInt(),
                        state.analyticsShownRefreshKey,
                    )
                }
                AchievementHeading(
                    showcase.notReceived,
                    showInfoButton = state.showInfoIcon,
                    onInfoClick = callbacks::onInfoClick,
                )
            }
        }
        // Keys are uuids, so they must be unique across all loaded pages; Compose lazy layouts
        // reject duplicate keys.
        items(
            showcase.notReceived.achievements,
            key = { it.uuid },
        ) { achievement ->
            AchievementItem(
                achievement,
                AchievementItemStyle.COMMON,
            ) {
                // indexOf returns the first equal element. Example: with maxSpan 3, index 7 gives
                // column 1 and row 2, with rows counted from the first not-received item and the
                // header excluded.
                val index = showcase.notReceived.achievements.indexOf(achievement)
                // Position of the item in the grid: column and row
                val column = index % gridState.layoutInfo.maxSpan
                val row = index / gridState.layoutInfo.maxSpan
                callbacks.onItemClick(
                    AchievementClickInfo(
                        achievement,
                        showcase.notReceived.achievements.size,
                        IntOffset(column, row),
                        index,
                        AchievementType.NOT_RECEIVED,
                        sectionsAbove,
                        true,
                    )
                )
            }
        }
        // The footer exists only while the cursor reports another page; its click retries through
        // the same onRetry used for loading more.
        if (hasMore) {
            item(
                span = { GridItemSpan(maxLineSpan) },
            ) {
                ErrorSnippet(
                    error = state.loadMoreError,
                    onClick = callbacks::onRetry,
                )
            }
        }
    }
    // The dialog's visibility is driven by state.showOnboarding; dismissal is reported back
    // through onClose.
    FeatureInfoDialog(
        FeatureInfo.ACHIEVEMENTS_ONBOARDING,
        state.showOnboarding,
        callbacks::onClose,
    )
}

/**
 * Draws one horizontal section with its heading and reports shown and clicked items with y fixed
 * at 0 and the row's position among the sections above the grid.
 */
@Composable
private fun SectionRow(
    section: AchievementSection,
    type: AchievementType,
    callbacks: AchievementsListener,
    position: Int,
    visibilityKey: Int,
) {
    val showAllButton = section.needShowAllButton()
    AchievementHeading(
        section,
        showAllButton = showAllButton,
        onAllClick = { callbacks.onAchievementClick(type, position, section.achievements.size) },
    )
    val listState = rememberLazyListState()
    // The same padding object goes to the visibility tracker and to the row, keeping the tracker's
    // view of item positions in step with the layout.
    val contentPadding = PaddingValues(horizontal = 8.dp)
    LazyRow(
        modifier = Modifier.trackRowItemsVisibility(
            listState,
            contentPadding,
            key = visibilityKey,
        ) { index, bounds ->
            callbacks.onAchievementShown(
                AchievementShownInfo(
                    section.achievements[index],
                    section.achievements.size,
                    IntOffset(index, 0),
                    index,
                    bounds,
                    type,
                    position,
                    false,
                )
            )
        },
        state = listState,
        contentPadding = contentPadding,
    ) {
        // No key is given, so row items are identified by position.
        items(section.achievements) { achievement ->
            AchievementItem(achievement, type.achievementStyle) {
                val index = section.achievements.indexOf(achievement)
                callbacks.onItemClick(
                    AchievementClickInfo(
                        achievement,
                        section.achievements.size,
                        IntOffset(index, 0),
                        index,
                        type,
                        position,
                        false,
                    )
                )
            }
        }
    }
}

/**
 * The title takes all remaining width through weight, pushing the optional info icon and "all"
 * label to the end; each of these carries its own 16dp end padding.
 */
@Composable
private fun AchievementHeading(
    section: AchievementSection,
    showInfoButton: Boolean = false,
    showAllButton: Boolean = false,
    onInfoClick: () -> Unit = {},
    onAllClick: () -> Unit = {},
) {
    Row(
        Modifier.padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            section.title,
            Modifier.weight(1f).padding(horizontal = 16.dp, vertical = 8.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
        )
        if (showInfoButton) {
            Icon(
                painterResource(IconsR.drawable.ic_info_24),
                contentDescription = stringResource(TankerR.string.content_description_details),
                modifier = Modifier.padding(end = 16.dp).clickableNoRipple(onClick = onInfoClick),
                tint = AppTheme.colors.iconSecondary,
            )
        }
        if (showAllButton) {
            Text(
                stringResource(TankerR.string.all),
                Modifier.padding(end = 16.dp).clickableNoRipple(onClick = onAllClick),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.button,
            )
        }
    }
}

/**
 * Draws one achievement cell, fixed at the style's cell width: square image, title, progress text
 * and an optional progress bar.
 */
@Composable
fun AchievementItem(
    achievement: Achievement,
    style: AchievementItemStyle,
    onClick: () -> Unit,
) {
    val cellWidth = style.cellWidth
    // The horizontal padding sits outside the clickable area, so the gap between cells does not
    // react to taps; requiredWidth holds the cell width even if the parent offers less or more.
    Column(
        Modifier
            .padding(horizontal = style.horizontalPadding)
            .clickableNoRipple(onClick = onClick)
            .requiredWidth(cellWidth)
            .padding(bottom = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The hexagon painter is shown while loading and on failure; in previews the failure
        // painter becomes the sample drawable.
        AsyncImage(
            model = achievement.imageUrl,
            contentDescription = null,
            modifier = Modifier.size(cellWidth),
            placeholder = hexagonPainter(),
            error = hexagonPainter().achievementIfPreview(),
        )
        Text(
            achievement.title,
            Modifier.padding(top = style.largeTextTopPadding).padding(horizontal = 3.dp),
            color = AppTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = style.largeTextFontStyle,
        )
        val progress = achievement.progress
        Text(
            achievement.progressText,
            Modifier.padding(vertical = style.smallTextVerticalPadding).padding(horizontal = 3.dp),
            color = AppTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (progress != null) 1 else 2,
            style = AppTheme.typography.caption,
        )
        if (progress != null) {
            LinearProgressIndicator(
                modifier = Modifier.width(75.dp),
                progress = progress.coerceIn(0.00001f, 1f),
                strokeCap = StrokeCap.Round,
                backgroundColor = AppTheme.colors.track,
                color = AppTheme.colors.progress,
            )
        }
    }
}

/**
 * Uses the section total, not the loaded count. Example: a total of 5 shows the button on a phone
 * (threshold 4) but not on a tablet (threshold 9).
 */
@Composable
private fun AchievementSection.needShowAllButton(): Boolean {
    val isTablet = isTablet()
    return if (isTablet) total >= 9 else total >= 4
}

/**
 * Only CHALLENGE gets its own style; received, not-received and any other type use COMMON.
 */
private val AchievementType.achievementStyle: AchievementItemStyle
    get() = when (this) {
        AchievementType.CHALLENGE -> AchievementItemStyle.CHALLENGE
        else -> AchievementItemStyle.COMMON
    }

/**
 * Returns the receiver unchanged at runtime; only inside a Compose preview does it swap in the
 * sample drawable.
 */
@Composable
fun Painter.achievementIfPreview(): Painter {
    return if (isComposePreview()) painterResource(R.drawable.sample_achievement) else this
}
