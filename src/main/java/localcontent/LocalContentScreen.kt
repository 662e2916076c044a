/*
 * Shows the search screen's local content by switching on a LocalContentState. While loading, it
 * shows a loader. On failure, it shows the shared error screen tagged with the search page id.
 * Once loaded, it shows a results pager. The callbacks object is split by branch: the error screen
 * gets its refresh callbacks and the pager gets its result callbacks. Before the pager sees loaded
 * data, the data is turned into a SearchState.Loaded.
 */
package localcontent

import analytics.error.ErrorAnalyticsParams
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.Theme
import app.ui.error.ErrorScreen
import app.ui.loader.LoaderContent
import assertions.reportUnexpected
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.ui.compose.components.snippets.UserShareState
import com.lanvivan.feature.search.ui.SearchCallbacks
import com.lanvivan.feature.search.ui.SearchState
import com.lanvivan.feature.search.ui.FilteredResult
import search.results.ResultsPager

/**
 * topPadding sets the loader's offset from the top, and the same value is passed to the pager as
 * its bottom padding.
 */
@Composable
internal fun LocalContentScreen(
    localContentState: LocalContentState,
    isUserSearch: Boolean,
    topPadding: Dp,
    pagerState: PagerState,
    callbacks: SearchCallbacks,
    userShareState: UserShareState,
    isPaging: Boolean,
) {
    when (localContentState) {
        LocalContentState.EmptyState -> {
            // Empty is not expected to reach this screen, so it is reported and nothing is drawn.
            reportUnexpected()
        }

        LocalContentState.LoadingState -> LocalContentLoader(topPadding)
        is LocalContentState.ErrorState -> {
            // A retry goes through callbacks.errorScreenCallbacks, and the error itself is passed
            // through unchanged.
            ErrorScreen(
                error = localContentState.error,
                analyticsParams = ErrorAnalyticsParams(pageId = EvgenAnalytics.PageId.SearchScreen),
                refreshAction = callbacks.errorScreenCallbacks
            )
        }

        is LocalContentState.LoadedState -> {
            // The conversion runs again each time this branch recomposes, and the results are
            // filtered on each run.
            val searchState = localContentState.toSearchModel(isUserSearch)
            // isPaging is the only input that turns on item gradients.
            ResultsPager(
                searchState = searchState,
                pagerState = pagerState,
                0f,
                bottomPadding = topPadding,
                Unit,
                callbacks = callbacks.searchResultCallbacks,
                userShareState = userShareState,
                allowGradientOnItem = isPaging,
            )
        }
    }
}

@Composable
private fun LocalContentLoader(topPadding: Dp) {
    Box(modifier = Modifier.fillMaxWidth()) {
        LoaderContent(
            strokeWidth = 1.8f.dp,
            color = Theme.colors.loaderColor,
            modifier = Modifier
                .padding(top = topPadding)
                .height(24.dp)
        )
    }
}

/**
 * Only FilteredResult entries survive, so other entries in results are dropped without notice.
 * isChildMode comes from the loaded state and isUserSearch comes from the caller.
 */
private fun LocalContentState.LoadedState.toSearchModel(isUserSearch: Boolean): SearchState.Loaded {
    return SearchState.Loaded(
        results = results.filterIsInstance<FilteredResult>(),
        isUserSearch = isUserSearch,
        isChildMode = isChildMode
    )
}
