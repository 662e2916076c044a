/*
 * Shows one content section. A Hilt view model supplies a ScreenState flow, and the layout draws a
 * skeleton, an error screen or a paged snippet list depending on which variant is current. User
 * input becomes Action values sent to the view model's sendAction. An ItemBinder taken from the
 * view model is told about lifecycle resume and pause, filter dialog use, item clicks and item
 * bounds, keyed by the state's uuid and selected filter. Loading is driven by state: entering
 * LoadingState, or an ErrorState with isLoading set, dispatches LoadInitSection.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.lanvivan.section.presentation

import app.ui.binding3.ItemBinder
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.eventFlow

import com.lanvivan.analytics.evgen.EvgenAnalytics
import app.book.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Bookshelf
import app.book.model.Comicbook
import app.book.model.Series
import com.lanvivan.core.model.SnippetItem
import com.lanvivan.core.model.uuid
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.components.snippets.list.SnippetList
import com.lanvivan.core.ui.compose.components.snippets.list.SnippetListCallbacks
import com.lanvivan.core.ui.compose.components.snippets.skeletons.RectCoversSnippetSkeleton
import com.lanvivan.core.ui.compose.utils.ContainerBoundsEffect
import com.lanvivan.core.ui.dialogs.base.ComposeDialog
import com.lanvivan.section.presentation.SectionViewModel.SectionAction as Action
import com.lanvivan.section.presentation.SectionViewModel.EmptySectionException
import com.lanvivan.section.presentation.SectionViewModel.ScreenState
import com.lanvivan.section.presentation.SectionViewModel.ScreenState.ErrorState
import com.lanvivan.section.presentation.SectionViewModel.ScreenState.LoadedState
import com.lanvivan.section.presentation.SectionViewModel.ScreenState.LoadingState
import com.valentinilk.shimmer.unclippedBoundsInWindow

import analytics.error.ErrorAnalyticsParams
import app.ui.error.ErrorScreen
import app.ui.error.RefreshAction
import app.events2.AppEvent
import contentfilter.FilterDialogContent as ContentFilterDialog
import ui.filters.FilterIcon
import app.navigation5.NavigationEvent
import app.section.ContentFilter
import sync.progress2.asPagedList
import app.download.ui.DownloadState as SnippetState
import app.theme.AppTheme
import util.unhandled as onUnhandledBranch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
internal fun SectionScreen(onFragmentNavigation: (NavigationEvent) -> Unit) {
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so recomposition
    // reuses the same view model rather than creating a new one.
    val screenViewModel = hiltViewModel<SectionViewModel>()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // states are gathered while the screen is stopped.
    val screenState by screenViewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(Unit) {
        // Navigation events from the view model's bus are forwarded to the hosting fragment, and
        // all other events are ignored. Collection runs in the effect's own scope, so it ends when
        // this screen leaves the composition.
        screenViewModel.eventBus.events
            .onEach { event ->
                if (event is NavigationEvent) {
                    // Only the event value is passed on; the fragment performs the navigation.
                    onFragmentNavigation(event)
                }
            }
            .launchIn(this)
    }
    // The view model's observeItem becomes the list's per-item change flow inside
    // LoadedContentScreen.
    SectionScreenLayout(
        screenState = screenState,
        onDispatcherAction = screenViewModel::sendAction,
        analyticsHelper = screenViewModel.analyticsHelper,
        onRetryEffect = screenViewModel::observeItem
    )
}

/**
 * Takes the state and callbacks as parameters rather than the view model, so any caller can drive
 * it. When onRetryEffect is not given, every item gets an empty flow.
 */
@Composable
fun SectionScreenLayout(
    screenState: ScreenState,
    onDispatcherAction: (Action) -> Unit,
    analyticsHelper: ItemBinder,
    onRetryEffect: (SnippetItem) -> Flow<*> = { emptyFlow<Nothing>() }
) {
    // The lifecycle belongs to whatever owner hosts this composition, such as the fragment or its
    // view.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Lets the Unit-keyed lifecycle collector below see each new screenState without restarting
    // the collection.
    val currentScreenState by rememberUpdatedState(screenState)
    LaunchedEffect(Unit) {
        // This effect is keyed on Unit, so the collector reads the latest screenState through an
        // updated state holder. Resume and pause report the current section id and filter.
        lifecycle.eventFlow.collect {
            when (it) {
                Lifecycle.Event.ON_RESUME -> {
                    // The filter is null when the state carries no filters.
                    analyticsHelper.resumeSubscriber(currentScreenState.uuid, currentScreenState.filters?.selectedFilter)
                }

                // On pause the subscriber is removed first, then the helper is released and
                // cleared, using the current filter.
                Lifecycle.Event.ON_PAUSE -> {
                    analyticsHelper.removeSubscriber(currentScreenState.uuid, currentScreenState.filters?.selectedFilter)
                    analyticsHelper.release()
                    analyticsHelper.clear()
                }

                else -> onUnhandledBranch()
            }
        }
    }
    // Holds the window bounds of the snippet list. LoadedContentScreen writes it from
    // onGloballyPositioned, and it stays null until the list is first laid out or while another
    // state is shown.
    val containerBounds = remember { mutableStateOf<Rect?>(null) }
    ContainerBoundsEffect(containerBounds.value, analyticsHelper::setAdapter)
    // Starts loading when the screen enters the loading state or a retry is requested
    LaunchedEffect(screenState) {
        // Since && binds tighter than ||, this reads as (ErrorState with isLoading) or
        // LoadingState. For example, a retry turns ErrorState(isLoading = false) into a copy with
        // isLoading = true; the key changes, the effect relaunches and LoadInitSection is sent
        // once.
        if (screenState is ErrorState && screenState.isLoading || screenState is LoadingState) {
            onDispatcherAction(Action.LoadInitSection)
        }
    }
    // The pinned behaviour keeps the bar in place while nestedScroll feeds it the list's scroll
    // offsets.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // Remembered here rather than inside LoadedContentScreen, so the scroll position outlives that
    // composable leaving and re-entering the composition.
    val listState = rememberLazyListState()
    // The Box lets the filter dialog be stacked above the whole Scaffold.
    Box {
        Scaffold(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .nestedScroll(scrollBehavior.nestedScrollConnection)
                .testTag("SectionScreenLayout"),
            topBar = {
                SectionScreenTopBar(
                    onDispatcherAction = onDispatcherAction,
                    screenState = screenState,
                    analyticsHelper = analyticsHelper,
                    scrollBehavior = scrollBehavior
                )
            }
        ) { innerPadding ->
            when (screenState) {
                is LoadingState -> RectCoversSnippetSkeleton(
                    Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.background),
                    innerPadding.calculateTopPadding()
                )

                is ErrorState -> {
                    // An empty section gets a plain message with no refresh action, unlike other
                    // errors.
                    if (screenState.error is EmptySectionException) {
                        EmptySectionErrorScreen()
                    } else {
                        ErrorScreen(
                            error = screenState.error,
                            analyticsParams = ErrorAnalyticsParams(
                                pageId = EvgenAnalytics.PageId.SectionScreen,
                                mainObjectType = EvgenAnalytics.ObjectType.Section,
                                mainObjectId = screenState.uuid,
                                filters = analyticsHelper.getStates(screenState.filters?.selectedFilter)
                            ),
                            modifier = Modifier.padding(innerPadding),
                            refreshAction = RefreshAction.fromCallback {
                                // Retry does not load directly. It marks the error state as
                                // loading, and the LaunchedEffect keyed on screenState then sends
                                // LoadInitSection.
                                onDispatcherAction(Action.SetPageState(screenState.copy(isLoading = true)))
                            },
                        )
                    }
                }

                is LoadedState -> LoadedContentScreen(
                    action = screenState,
                    innerPadding = innerPadding,
                    binder = analyticsHelper,
                    onItemClick = onDispatcherAction,
                    observeItemChanges = onRetryEffect,
                    listState = listState,
                    containerBounds = containerBounds
                )
            }
        }
        // The dialog is composed whenever filters exist, even while hidden; isVisible alone
        // decides whether it shows, so only a loaded state with the dialog flag set displays it.
        screenState.filters
            ?.let { filters ->
                ComposeDialog(
                    isVisible = screenState is LoadedState && screenState.isFiltersDialogShown,
                    onDismiss = {
                        onDispatcherAction(Action.ChangeFilterDialogVisibility(false))
                        analyticsHelper.unsubscribeFrom(
                            screenState.uuid,
                            screenState.filters?.selectedFilter
                        )
                        analyticsHelper.resumeSubscriber(
                            screenState.uuid,
                            screenState.filters?.selectedFilter
                        )
                    },
                ) {
                    // Arguments are positional: the filters captured above, the dialog scope's
                    // isPopup, a handler for a chosen filter and a second handler.
                    ContentFilterDialog(
                        filters,
                        isPopup,
                        { selectedFilter ->
                            onDispatcherAction(Action.LoadFilteredContent(selectedFilter))
                            // screenState was captured at composition, so the filter read here is
                            // still the old one; the binder gets both the old and the newly chosen
                            // filter.
                            analyticsHelper.replaceSubscriber(
                                screenState.uuid,
                                screenState.filters?.selectedFilter,
                                selectedFilter
                            )
                            // The dialog is dismissed only after the action has been sent and the
                            // binder updated.
                            dismiss()
                        },
                        {
                            // The subscriber is removed first and then cancelled, both with the
                            // current filter.
                            analyticsHelper.removeSubscriber(
                                screenState.uuid,
                                screenState.filters?.selectedFilter
                            )
                            analyticsHelper.cancelSubscriber(
                                screenState.uuid,
                                screenState.filters?.selectedFilter
                            )
                        }
                    )
                }
            }
    }
}

@Composable
private fun SectionScreenTopBar(
    onDispatcherAction: (Action) -> Unit,
    screenState: ScreenState,
    analyticsHelper: ItemBinder,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    // Both container colours are the same, so scrolling under the bar does not change its colour.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = AppTheme.colors.background,
        scrolledContainerColor = AppTheme.colors.background,
        navigationIconContentColor = AppTheme.colors.textPrimary,
        titleContentColor = AppTheme.colors.textPrimary,
        actionIconContentColor = AppTheme.colors.textPrimary,
    )
    // The title shows screenState.name on a single line, cut with an ellipsis when it is too long.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = screenState.name,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.title
            )
        },
        navigationIcon = { TopBarNavigationIcon(onDispatcherAction) },
        actions = { TopBarActions(screenState, analyticsHelper, onDispatcherAction) },
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

@Composable
private fun TopBarActions(
    screenState: ScreenState,
    analyticsHelper: ItemBinder,
    onDispatcherAction: (Action) -> Unit,
) {
    val filters = screenState.filters
    // The button appears only with two or more filters; with none or one there is nothing to pick.
    if (filters != null && filters.availableFilters.size > 1) {
        IconButton(
            onClick = {
                onDispatcherAction(Action.ChangeFilterDialogVisibility(true))
                analyticsHelper.subscribeTo(
                    screenState.uuid,
                    screenState.filters?.selectedFilter,
                )
            }
        ) {
            // The icon's argument is true for any selected filter other than ContentFilter.All.
            FilterIcon(screenState.filters?.selectedFilter !is ContentFilter.All)
        }
    }
}

@Composable
private fun TopBarNavigationIcon(onNavigationIconClick: (Action) -> Unit) {
    // The back arrow only sends CloseScreen; it does no navigation itself. A null
    // contentDescription gives the icon no spoken label.
    IconButton(onClick = { onNavigationIconClick(Action.CloseScreen) }) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null
        )
    }
}

/**
 * Decides the list's showSnippetType flag. It is true only when filters exist, at least one is
 * available and All is selected, so choosing any specific filter turns it off.
 */
@Composable
private fun needToShowSnippetType(screenState: ScreenState): Boolean {
    val filters = screenState.filters
    return filters != null
            && filters.availableFilters.isNotEmpty()
            && filters.selectedFilter is ContentFilter.All
}

@Composable
private fun EmptySectionErrorScreen(modifier: Modifier = Modifier) {
    // Text is centred both ways, with 32 dp side padding so long lines wrap away from the screen
    // edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.no_content_for_page),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline
        )
        Text(
            text = stringResource(R.string.no_content_for_page_subtitle),
            modifier = Modifier.padding(top = 8.dp),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
    }
}

@Composable
private fun LoadedContentScreen(
    action: LoadedState,
    innerPadding: PaddingValues,
    binder: ItemBinder,
    onItemClick: (Action) -> Unit,
    observeItemChanges: (SnippetItem) -> Flow<*>,
    listState: LazyListState,
    containerBounds: MutableState<Rect?>,
) {
    // sessionIndex comes from the binder's state and becomes part of every impression key built
    // below.
    val sessionIndex by binder.observeState().collectAsStateWithLifecycle()
    val section = action.allButtonSectionItems
    // Keeps items of the five listed kinds in their original order. The as? cast also drops any of
    // them that is not a SnippetItem, so positions in this list can differ from positions in
    // section.items.
    val snippets = section.items
        .mapNotNull { item ->
            if (item is Bookshelf || item is Book || item is Audiobook || item is Comicbook || item is Series) {
                item as? SnippetItem
            } else {
                null
            }
        }
    // section.cursor.hasNext tells the paged list whether more pages can be requested.
    val snippetList = snippets.asPagedList(section.cursor.hasNext)
    // SnippetListCallbacks takes its handlers by position, so their order here must follow its
    // constructor.
    SnippetList(
        snippetList,
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(innerPadding)
            .onGloballyPositioned { containerBounds.value = it.unclippedBoundsInWindow() },
        showSnippetType = needToShowSnippetType(action),
        lazyListState = listState,
        error = action.error,
        callbacks = SnippetListCallbacks(
            { onItemClick(Action.LoadMorePage) },
            {
                // This handler also pauses the binder subscriber for the current uuid and filter
                // after asking for the next page.
                onItemClick(Action.LoadMorePage)
                binder.pauseSubscriber(action.uuid, action.filters?.selectedFilter)
            },
            { item: SnippetItem, index: Int, _: Rect ->
                onItemClick(Action.ContentAction.ContentScreen(item))
                // The clicked item is looked up again by uuid in the section's items, and the
                // binder is skipped if no match is found. The index passed on is the list
                // position, not a position in section.items.
                val contentItem = section.items.filterIsInstance<SnippetItem>().firstOrNull { it.uuid == item.uuid }
                if (contentItem != null) {
                    binder.unbindItem(section, contentItem, index)
                }
            },
            { item: SnippetItem, index: Int, bounds: Rect ->
                val contentItem = section.items.filterIsInstance<SnippetItem>().firstOrNull { it.uuid == item.uuid }
                if (contentItem != null) {
                    // The impression key pairs the section name object with the binder's current
                    // sessionIndex.
                    binder.block(section, contentItem, index, bounds, impressionKey(section.name, sessionIndex))
                }
            },
            observeItemChanges,
            { context: Context, item: SnippetItem, snippetState: SnippetState, index: Int, _: Rect ->
                onItemClick(Action.ItemAction.OnItemActionClick(context, section, item, index, snippetState))
            }
        )
    )
}

/**
 * Joins the owner's identity hash with the index and no separator. For example, hash 4711 and
 * index 2 give "47112". A null owner hashes to 0, and two equal strings held as different objects
 * usually give different keys.
 */
private fun impressionKey(owner: Any?, index: Int): String {
    return "${System.identityHashCode(owner)}$index"
}
