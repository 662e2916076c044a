/*
 * Renders a tappable row for a book series: cover, a weighted text column, then a trailing arrow.
 * The text column holds the title, the authors when there are any, and a type/count badge.
 * SeriesSnippet lays out the row. SeriesTypeBadge turns the series and flag into the two optional
 * badge texts. showSeriesSnippet forwards only a series, the badge flag and a click handler to
 * SeriesSnippet.
 */
package com.lanvivan.core.ui.compose.components.snippets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.components.cover.SeriesCover
import com.lanvivan.core.ui.compose.utils.rippleClickable
import app.book.model.Series

@Composable
fun SeriesSnippet(
    series: Series,
    modifier: Modifier = Modifier,
    showTypeBadge: Boolean = true,
    onClick: () -> Unit = {},
) {
    // rippleClickable comes before fillMaxWidth and the padding, so the ripple and tap area cover
    // the whole full-width padded row, not just its content.
    val snippetClickableModifier = modifier.rippleClickable(onClick = onClick).fillMaxWidth()
    Row(
        modifier = snippetClickableModifier
            .padding(
                start = 16.dp,
                top = 12.dp,
                bottom = 12.dp,
                end = 4.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SeriesCover(series)
        // Weight 1 gives the text column all the width between the cover and the arrow, keeping
        // the arrow at the row's end.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SnippetTitle(series.title, true)
            // Series without authors skip the authors line.
            if (series.authors.isNotEmpty()) {
                SnippetAuthors(series.authors, true)
            }
            SeriesTypeBadge(series, showTypeBadge)
        }
        ArrowIcon()
    }
}

/**
 * The series' snippet as the list rows show it; the type badge is shown when isSmartBadgeVisible.
 */
@Composable
fun showSeriesSnippet(series: Series, isSmartBadgeVisible: Boolean = true, onClick: () -> Unit = {}) =
    SeriesSnippet(series, showTypeBadge = isSmartBadgeVisible, onClick = onClick)

@Composable
private fun SeriesTypeBadge(
    series: Series,
    showTypeBadge: Boolean,
) {
    val seriesTypeText = stringResource(id = R.string.series_type)
    val typeText = if (showTypeBadge) seriesTypeText else null
    // The plural form is picked by followersCount and resolved on every call, even when it ends up
    // unused. countText is null when that count is zero or negative. For example, showTypeBadge
    // true with followersCount 0 passes the type label and a null count, and false with 0 passes
    // two nulls.
    val booksCountText = pluralStringResource(id = R.plurals.x_books, count = series.followersCount)
    val countText = if (series.followersCount > 0) booksCountText else null
    SnippetTypeBadge(typeText, countText)
}
