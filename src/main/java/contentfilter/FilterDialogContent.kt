/*
 * Builds the content-type filter menu: a top gap (a spacer or a divider), a one-line heading, then
 * one menu item for each available filter, with the item equal to selectedFilter marked as
 * selected. Tapping an item passes that filter to onFilterSelected. While the content is in
 * composition, each ON_RESUME lifecycle event is forwarded to onResume. defaultFilters builds the
 * standard set, with All preselected.
 */
package contentfilter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import com.lanvivan.core.tanker.R
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType
import ui.controls.MenuItemState
import ui.controls.MenuItem
import designsystem.Divider
import app.section.ContentFilter
import app.section.ContentFilters
import app.theme.Theme

@Composable
fun FilterDialogContent(
    contentFilters: ContentFilters,
    withSpacer: Boolean,
    onFilterSelected: (ContentFilter) -> Unit = {},
    onResume: () -> Unit = {},
) {
    // Notify the caller each time the lifecycle reaches ON_RESUME
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on Unit, the effect starts once per composition and is cancelled when the content
    // leaves composition. It keeps the onResume and lifecycle captured on first composition, so a
    // new onResume passed on recomposition is not picked up.
    LaunchedEffect(Unit) {
        lifecycle.eventFlow.collect { event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume()
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both branches leave an 8dp gap above the heading; withSpacer only decides whether a
        // divider line is drawn there.
        if (withSpacer) {
            Spacer(modifier = Modifier.height(8.dp))
        } else {
            Divider(modifier = Modifier.padding(bottom = 8.dp))
        }

        Text(
            text = stringResource(R.string.content_type),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            color = Theme.colors.headerText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Theme.typography.label,
        )

        // Items appear in availableFilters order; with an empty list only the heading is shown.
        contentFilters.availableFilters.forEach { contentFilter ->
            val text =
                when (contentFilter) {
                    is ContentFilter.All -> R.string.all
                    is ContentFilter.ByType -> when (contentFilter.type) {
                        ShowcaseContentFilterType.TEXTBOOK -> R.string.only_books
                        ShowcaseContentFilterType.AUDIOBOOK -> R.string.only_audiobooks
                        ShowcaseContentFilterType.COMICBOOK -> R.string.only_comicbooks
                    }
                }
            MenuItem(
                stringResource(text),
                null,
                state = MenuItemState.Selected(contentFilter == contentFilters.selectedFilter),
                onClick = { onFilterSelected(contentFilter) },
            )
        }
    }
}

fun defaultFilters(): ContentFilters {
    // All carries every ShowcaseContentFilterType entry.
    val all = ContentFilter.All(ShowcaseContentFilterType.entries)
    return ContentFilters(
        availableFilters =
            listOf(
                all,
                ContentFilter.ByType(ShowcaseContentFilterType.TEXTBOOK),
                ContentFilter.ByType(ShowcaseContentFilterType.AUDIOBOOK),
                ContentFilter.ByType(ShowcaseContentFilterType.COMICBOOK),
            ),
        selectedFilter = all,
    )
}
