/*
 * Renders a list screen of authors: a toolbar with a back action sits above a body chosen from the
 * view model's screen state, which is a loaded list, an empty state, an error screen or a loading
 * skeleton. After each placement the outer column records its window bounds in local state, and
 * ContainerBoundsChangedEffect hands them to onBoundsChanged. List clicks and item impressions go
 * to the caller only for Author items, so other SnippetItem types are ignored. onSecondaryClick is
 * the toolbar back action, onPrimaryClick the empty-state button and onTertiaryClick the list's
 * load-more request.
 */
package person.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import com.lanvivan.app.R
import com.lanvivan.core.ui.compose.components.snippets.list.SnippetList
import com.lanvivan.core.ui.compose.components.snippets.list.SnippetListCallbacks
import com.lanvivan.core.ui.compose.components.snippets.skeletons.CircleCoverSnippetSkeleton
import com.lanvivan.core.ui.compose.utils.ContainerBoundsChangedEffect
import com.lanvivan.core.ui.compose.utils.contentInsets
import com.valentinilk.shimmer.unclippedBoundsInWindow
import app.ui.error.ErrorScreen
import app.ui.error.RefreshAction
import geometry.Bounds
import app.ui.screenstates.InfoScreen
import app.book.model.Author
import com.lanvivan.core.model.SnippetItem
import sync.progress2.PagedList
import analytics.error.ErrorAnalyticsParams
import com.lanvivan.analytics.evgen.EvgenAnalytics
import androidx.compose.ui.res.stringResource
import app.theme.Theme
import app.ui.components3.Toolbar
import androidx.compose.ui.unit.dp

@Composable
internal fun PersonsListScreen(
    screenState: PersonListViewModel.ScreenState,
    errorScreenCallbacks: RefreshAction,
    onPrimaryClick: () -> Unit = { },
    onSecondaryClick: () -> Unit = { },
    onTertiaryClick: () -> Unit = { },
    onBoundsChanged: (Bounds) -> Unit = { },
    onItemBoundsAction: (item: Author, index: Int, bounds: Bounds) -> Unit = { _, _, _ -> },
    onItemAction: (item: Author, index: Int) -> Unit = { _, _ -> },
) {
    // Starts as null before the first layout pass, so the effect gets no bounds until the column
    // has been placed.
    var actionsViewBounds: Bounds? by remember { mutableStateOf<Bounds?>(null) }

    // Runs on every recomposition with the latest bounds; any filtering of null or repeated values
    // happens inside ContainerBoundsChangedEffect.
    ContainerBoundsChangedEffect(
        bounds = actionsViewBounds,
        onUpdateContainerBounds = onBoundsChanged
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.colors.background)
            .onPlaced {
                // Bounds are taken in window coordinates without clipping by parents; writing the
                // state recomposes this function so the effect sees the new value.
                actionsViewBounds = it.unclippedBoundsInWindow()
            }
    ) {
        Toolbar(
            text = stringResource(R.string.bm_authors_title),
            onBack = onSecondaryClick,
        )

        // Loaded and error states are matched by type because they carry data (page, error); empty
        // and loading are matched by equality as single objects.
        when(screenState) {
            is PersonListViewModel.ScreenState.LoadedScreenState -> {
                // The cast widens the page to the element type SnippetList expects, and a page
                // that is not a PagedList throws ClassCastException here; the loaded state's error
                // is passed along so the list can show it together with the items already loaded.
                SnippetList(
                    items = screenState.profileSubscriptions.page as PagedList<out SnippetItem>,
                    modifier = Modifier.windowInsetsPadding(contentInsets(WindowInsets.navigationBars)),
                    callbacks = SnippetListCallbacks(
                        onLoadMore = onTertiaryClick,
                        onItemClick = { item, index, _ ->
                            if (item is Author) {
                                // The third argument of onItemClick is dropped, so only the item
                                // and its position reach the caller.
                                onItemAction(
                                    item,
                                    index,
                                )
                            }
                        },
                        onItemShown = { item, index, bounds ->
                            if (item is Author) {
                                // Bounds are passed on with the item so the caller can judge how
                                // much of it was shown.
                                onItemBoundsAction(
                                    item,
                                    index,
                                    bounds
                                )
                            }
                        },
                    ),
                    error = screenState.error
                )
            }
            PersonListViewModel.ScreenState.EmptyScreenState -> {
                // The button here is always enabled and calls onPrimaryClick.
                InfoScreen(
                    titleText = stringResource(R.string.bm_persones_book_empty_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp),
                    subtitle = stringResource(R.string.bm_persones_book_subscribe),
                    buttonTitle = stringResource(R.string.bm_action_button_personal_details),
                    icon = R.drawable.ill_emptystate_opinions,
                    isButtonEnabled = true,
                    click = onPrimaryClick
                )
            }
            is PersonListViewModel.ScreenState.ErrorScreenState -> {
                // The page id tags error analytics for this screen, and retries go through
                // errorScreenCallbacks.
                ErrorScreen(
                    error = screenState.error,
                    refreshAction = errorScreenCallbacks,
                    analyticsParams = ErrorAnalyticsParams(pageId = EvgenAnalytics.PageId.SubscriptionsToPersonsScreen)
                )
            }
            PersonListViewModel.ScreenState.LoadingScreenState -> {
                CircleCoverSnippetSkeleton()
            }
        }
    }
}
