/*
 * Draws placeholder layouts while search results load: a full-width column pushed down by the
 * given top padding that stacks a bubble row over a rectangular-cover snippet, and a per-tab
 * placeholder whose shape follows the selected filter.
 */
package feature.search.loading

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.lanvivan.core.model.search.SearchFilter
import com.lanvivan.core.ui.compose.components.snippets.skeletons.BubbleSkeleton
import com.lanvivan.core.ui.compose.components.snippets.skeletons.CircleCoverSnippetSkeleton
import com.lanvivan.core.ui.compose.components.snippets.skeletons.RectCoversSnippetSkeleton
import com.lanvivan.core.ui.compose.components.snippets.skeletons.SquareCoversSnippetSkeleton

@Composable
internal fun SearchLoadingSkeleton(topPadding: Dp) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = topPadding)) {
        BubbleSkeleton()
        RectCoversSnippetSkeleton()
    }
}

@Composable
internal fun TabLoadingSkeleton(filter: SearchFilter, width: Dp) {
    // Person-like filters get circular covers and bookshelves and audiobooks get square ones;
    // every filter not listed falls through else to the rectangular skeleton.
    when (filter) {
        SearchFilter.BOOKSHELVES, SearchFilter.AUDIOBOOKS -> SquareCoversSnippetSkeleton(width = width)
        SearchFilter.AUTHORS, SearchFilter.NARRATORS,
        SearchFilter.PUBLISHERS, SearchFilter.USERS -> CircleCoverSnippetSkeleton(width = width)
        else -> RectCoversSnippetSkeleton(width = width)
    }
}
