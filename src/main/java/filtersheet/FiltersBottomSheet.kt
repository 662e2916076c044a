package filtersheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.section.ContentFilter
import app.section.ContentFilters
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType
import theme.AppTheme

/**
 * The content filter sheet of a showcase, written from its caller: one row per available filter,
 * the selected one in the primary text colour; a tap reports the filter through
 * [onFilterSelected]. [onShown] runs once when the sheet is first composed. [isPopup] is the
 * dialog scope's flag (a centred popup rather than a bottom sheet); the rows look the same in both.
 */
@Composable
fun FiltersBottomSheet(
    filters: ContentFilters,
    isPopup: Boolean,
    onFilterSelected: (ContentFilter) -> Unit,
    onShown: () -> Unit,
) {
    LaunchedEffect(Unit) {
        onShown()
    }
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag("FiltersBottomSheet")) {
        filters.availableFilters.forEach { filter ->
            Text(
                text = stringResource(filterTitle(filter)),
                style = AppTheme.typography.body,
                color = if (filter == filters.selectedFilter) {
                    AppTheme.colors.textPrimary
                } else {
                    AppTheme.colors.textSecondary
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onFilterSelected(filter) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}

private fun filterTitle(filter: ContentFilter): Int = when (filter) {
    is ContentFilter.All -> StringResources.string.local_filters_all
    is ContentFilter.ByType -> when (filter.type) {
        ShowcaseContentFilterType.TEXTBOOK -> StringResources.string.local_filters_books
        ShowcaseContentFilterType.AUDIOBOOK -> StringResources.string.local_filters_audiobooks
        ShowcaseContentFilterType.COMICBOOK -> StringResources.string.local_filters_comicbooks
    }
}
