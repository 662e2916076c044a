/*
 * Renders a showcase screen: a collapsing large top bar, the showcase's item list and, when the
 * showcase has filters, a filter bottom sheet. ShowcaseScreen takes its state from a Hilt view
 * model, forwards NavigationEvent values from the view model's event bus to the caller, and passes
 * the state and callbacks down to the layout. User intents go back to the view model as
 * ShowcaseAction values through onAction, while the AdminsSearchManager is told when the screen is
 * shown or hidden and when filter events happen. An invisible copy of the title is measured so its
 * line count sets the toolbar's expanded height, and a one-line title slides toward the center as
 * the bar collapses.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.lanvivan.showcase.presentation.showcase

import analytics.AdminsSearchManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.eventFlow
import com.lanvivan.core.ui.dialogs.base.ComposeDialog
import app.section.ContentFilter
import app.section.SectionItems
import contentfilter.FilterDialogContent as FiltersBottomSheet
import ui.filters.FilterIcon
import items.ShowcaseItemsView
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.showcase.Showcase
import app.navigation5.NavigationEvent
import app.book.model.Presentable
import theme.AppTheme
import utils.doNothing

/**
 * Connects the view model to the layout; when onNavigationEvent is null, navigation events are
 * still collected but dropped.
 */
@Composable
fun ShowcaseScreen(
    onNavigationEvent: ((NavigationEvent) -> Unit)? = null,
) {
    // Hilt gives back the instance held by the nearest ViewModelStoreOwner, so recomposition
    // reuses the same view model and its state.
    val viewModel: ShowcaseViewModel = hiltViewModel()

    // Keyed on Unit, so the subscription starts once per composition; it is launched in the
    // effect's scope, so it ends when this screen leaves the composition.
    LaunchedEffect(Unit) {
        // Null events are filtered out and only NavigationEvent instances reach the caller; any
        // other event type on the bus is ignored by this screen.
        viewModel.eventBus.events
            .filterNotNull()
            .onEach { event ->
                if (event is NavigationEvent) {
                    onNavigationEvent?.invoke(event)
                }
            }
            .launchIn(this)
    }

    // Collection follows the lifecycle, and each new ScreenState recomposes the layout below.
    val screenState by viewModel.state.collectAsStateWithLifecycle()

    ShowcaseScreenLayout(
        state = screenState,
        onAction = viewModel::sendAction,
        actions = viewModel.analyticsHelper,
        onItemClicked = { viewModel.onItemClicked(it) },
        onShowcaseClicked = { viewModel.openShowcase(it) },
        onLoadMore = { showcase, items -> viewModel.showAllSection(showcase, items) },
    )
}

/**
 * Keeps only the measured title line count as local state; every other change goes out through
 * onAction or the item and showcase callbacks.
 */
@Composable
private fun ShowcaseScreenLayout(
    state: ShowcaseViewModel.ScreenState,
    onAction: (action: ShowcaseViewModel.ShowcaseAction) -> Unit,
    actions: AdminsSearchManager,
    onItemClicked: (Presentable) -> Unit,
    onShowcaseClicked: (Showcase) -> Unit,
    onLoadMore: (currentShowcase: Showcase, section: SectionItems) -> Unit,
) {
    // With exitUntilCollapsed the bar shrinks as the content scrolls up and grows back only when
    // the list returns to its top; the Scaffold's nestedScroll modifier supplies the scroll
    // deltas.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    // Starts at 1, so the first frame uses the one-line expanded height; the hidden Text's layout
    // callback then writes the real count and triggers recomposition.
    var titleLineCount by remember { mutableIntStateOf(1) }
    val currentShowcase = state.showcase

    // Invisible copy of the title, measured to know how many lines the expanded title takes
    Text(
        text = currentShowcase.name,
        modifier = Modifier.alpha(0f),
        onTextLayout = { textLayoutResult -> titleLineCount = textLayoutResult.lineCount },
        style = AppTheme.typography.h4,
    )

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Gives the long-lived collector below the newest showcase without restarting it.
    val latestShowcase by rememberUpdatedState(currentShowcase)
    // Keyed on Unit, so this collector is not restarted when the state changes; the shown/hidden
    // calls read the latest showcase through rememberUpdatedState.
    LaunchedEffect(Unit) {
        lifecycle.eventFlow.collect { event ->
            when (event) {
                // ON_RESUME and ON_PAUSE become shown and hidden reports; every other lifecycle
                // event is ignored.
                Lifecycle.Event.ON_RESUME -> actions.onScreenShown(latestShowcase)
                Lifecycle.Event.ON_PAUSE -> actions.onScreenHidden(latestShowcase)
                else -> doNothing()
            }
        }
    }

    // The Box lets the filter dialog draw above the Scaffold.
    Box {
        Scaffold(
            modifier = Modifier
                .testTag("SubShowcase")
                .fillMaxSize()
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                LargeTopBar(titleLineCount, scrollBehavior, state, onAction, actions)
            },
        ) { contentPadding ->
            ShowcaseItemsView(
                currentShowcase,
                false,
                true,
                true,
                MutableSharedFlow(),
                rememberLazyListState(),
                onItemClicked,
                onShowcaseClicked,
                onLoadMore,
                Modifier.padding(contentPadding),
                { showcase -> onAction(ShowcaseViewModel.ShowcaseAction.UpdateShowcase(showcase)) },
                { isHidden ->
                    if (isHidden) {
                        // The item view reports its own hidden state, which is mapped to the same
                        // shown and hidden calls that the lifecycle collector makes.
                        actions.onScreenHidden(currentShowcase)
                    } else {
                        actions.onScreenShown(currentShowcase)
                    }
                },
            )
        }

        // With null filters no dialog is composed, so isFilterDialogShown has no effect.
        val filters = currentShowcase.filters
        if (filters != null) {
            // Visibility comes from view-model state; the dismiss handler clears that flag,
            // records the dismissal and reports the screen as shown again.
            ComposeDialog(
                state.isFilterDialogShown,
                {
                    onAction(ShowcaseViewModel.ShowcaseAction.ChangeFilterDialogVisibility(isShown = false))
                    actions.onFilterDialogDismissed(currentShowcase)
                    actions.onScreenShown(currentShowcase)
                },
            ) {
                // Receives the filters, a callback for a chosen criteria and a callback for when
                // the sheet appears.
                FiltersBottomSheet(
                    filters,
                    isPopup,
                    { criteria ->
                        onAction(ShowcaseViewModel.ShowcaseAction.LoadFilteredContent(criteria))
                        // Filtered content is requested first, the selection is recorded next, and
                        // the dialog is dismissed last.
                        actions.onFilterSelected(currentShowcase, criteria)
                        dismiss()
                    },
                    {
                        // While the sheet is up, the screen counts as hidden; the dismiss handler
                        // above reports it as shown again.
                        actions.onScreenHidden(currentShowcase)
                        actions.onFilterDialogShown(currentShowcase)
                    },
                )
            }
        }
    }
}

/**
 * Wraps LargeTopAppBar with theme colors and an expanded height taken from the title line count.
 */
@Composable
private fun LargeTopBar(
    titleLineCount: Int,
    scrollBehavior: TopAppBarScrollBehavior,
    state: ShowcaseViewModel.ScreenState,
    onAction: (action: ShowcaseViewModel.ShowcaseAction) -> Unit,
    actions: AdminsSearchManager,
) {
    // Expanded and scrolled container colors are the same, so collapsing does not change the bar's
    // background.
    val colors = TopAppBarDefaults.largeTopAppBarColors(
        containerColor = AppTheme.colors.bgBase,
        scrolledContainerColor = AppTheme.colors.bgBase,
        titleContentColor = AppTheme.colors.textPrimary,
        actionIconContentColor = AppTheme.colors.textPrimary,
        navigationIconContentColor = AppTheme.colors.textPrimary,
    )
    // Only the expanded height depends on the title; the collapsed height stays fixed.
    val expandedHeight = getToolbarExpandedHeight(titleLineCount)

    LargeTopAppBar(
        title = { TopBarTitle(scrollBehavior, titleLineCount, state) },
        navigationIcon = { TopBarNavigationIcon(onAction) },
        actions = { TopBarActions(state, onAction, actions) },
        collapsedHeight = 56.dp,
        expandedHeight = expandedHeight,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

@Composable
private fun TopBarTitle(
    scrollBehavior: TopAppBarScrollBehavior,
    titleLineCount: Int,
    state: ShowcaseViewModel.ScreenState,
) {
    // Both widths are in pixels from layout and start at 0, so the centering offset stays 0 until
    // both have been measured.
    var containerWidth by remember { mutableIntStateOf(0) }
    var titleWidth by remember { mutableIntStateOf(0) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp)
            .onGloballyPositioned { coordinates -> containerWidth = coordinates.size.width },
    ) {
        // Reading this state during composition makes each scroll step recompose the title.
        val collapsedFraction = scrollBehavior.state.collapsedFraction
        // Blends from the h4 color when fully expanded (0) to the toolbarTitle color when fully
        // collapsed (1).
        val titleColor = lerp(
            AppTheme.typography.h4.color,
            AppTheme.typography.toolbarTitle.color,
            collapsedFraction,
        )
        // Shift a single-line title towards the center while the bar collapses
        val maxOffsetX = (containerWidth - titleWidth) / 2f
        val offsetX = getCurrentOffsetX(titleLineCount, maxOffsetX, collapsedFraction)

        // maxLines uses > and fontFamily uses <, so at exactly 0.525 the title still allows three
        // lines but already uses the toolbar font.
        Text(
            text = state.showcase.name,
            modifier = Modifier
                .testTag("SubShowcase_Title")
                .align(Alignment.CenterStart)
                .offset { IntOffset(offsetX, 0) }
                .onGloballyPositioned { coordinates -> titleWidth = coordinates.size.width },
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (collapsedFraction > 0.525f) 1 else 3,
            style = TextStyle(
                color = titleColor,
                fontFamily = if (collapsedFraction < 0.525f) {
                    AppTheme.typography.h4.fontFamily
                } else {
                    AppTheme.typography.toolbarTitle.fontFamily
                },
            ).copy(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
    }
}

@Composable
private fun TopBarNavigationIcon(
    onAction: (action: ShowcaseViewModel.ShowcaseAction) -> Unit,
) {
    // Back press is not handled here; it becomes a CloseScreen action for the view model to act
    // on.
    IconButton(
        onClick = { onAction(ShowcaseViewModel.ShowcaseAction.CloseScreen) },
        modifier = Modifier.testTag("SubShowcase_BackButton"),
    ) {
        // A null contentDescription gives the button no spoken label.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}

@Composable
private fun TopBarActions(
    state: ShowcaseViewModel.ScreenState,
    onAction: (action: ShowcaseViewModel.ShowcaseAction) -> Unit,
    actions: AdminsSearchManager,
) {
    // The filter button appears only when filters exist and more than one filter is available.
    state.showcase.filters?.also {
        if (it.availableFilters.size > 1) {
            // Opening the sheet changes view-model state and records the button click in the same
            // tap.
            IconButton(
                onClick = {
                    onAction(ShowcaseViewModel.ShowcaseAction.ChangeFilterDialogVisibility(isShown = true))
                    actions.onFilterButtonClicked(state.showcase)
                },
            ) {
                // The icon is shown as active whenever the selected filter is anything other than
                // ContentFilter.All.
                FilterIcon(it.selectedFilter !is ContentFilter.All)
            }
        }
    }
}

/**
 * Multi-line titles never move. For one line with containerWidth 300 and titleWidth 100,
 * maxOffsetX is 100, so a collapsedFraction of 0.5 gives 50 px and 0.37 gives 37 px.
 */
@Composable
private fun getCurrentOffsetX(titleLineCount: Int, maxOffsetX: Float, collapsedFraction: Float): Int =
    if (titleLineCount > 1) 0 else lerp(0f, maxOffsetX, collapsedFraction).roundToInt()

/**
 * Counts below 1 count as one line: 0 or 1 gives MEDIUM, 2 gives LARGE, and 3 or more gives
 * CUSTOM.
 */
@Composable
private fun getToolbarExpandedHeight(titleLineCount: Int): Dp =
    when (titleLineCount.coerceAtLeast(1)) {
        1 -> TopAppBarContainerHeight.MEDIUM.containerHeight
        2 -> TopAppBarContainerHeight.LARGE.containerHeight
        else -> TopAppBarContainerHeight.CUSTOM.containerHeight
    }
