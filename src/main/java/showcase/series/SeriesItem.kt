/*
 * Draws a series as a fixed-size rounded card. The left column holds an optional author line, the
 * title and a counters badge at the bottom, and the series cover sits on the right. Taps go to
 * onClick, which does nothing by default.
 */
package showcase.series

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.badges.BooksAndReadersCountersBadge
import app.book.model.Series
import sync.progress2.AuthorNameFormatter
import app.theme.Theme
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.components.cover.CoverStyle
import com.lanvivan.core.ui.compose.components.cover.seriesCover
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorderStroke
import com.lanvivan.core.ui.compose.utils.rippleClickable

@Composable
internal fun SeriesItem(
    series: Series,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Theme.colors.cardBackground),
        elevation = CardDefaults.cardElevation(),
        border = onyxBorderStroke(),
    ) {
        // Clipping comes before rippleClickable, so the ripple stays inside the rounded corners.
        // The 16dp padding sits inside the fixed 176dp size, which leaves 144dp for the content.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .rippleClickable(onClick = onClick)
                .size(176.dp)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width the cover leaves, and the end padding
            // keeps 12dp between the column and the cover.
            Column(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .weight(1f),
                horizontalAlignment = Alignment.Start,
            ) {
                // With no authors the line is dropped entirely, and the title moves up to the top.
                if (series.authors.isNotEmpty()) {
                    Text(
                        text = AuthorNameFormatter.joinAuthors(series.authors, stringResource(R.string.and_other), 1),
                        modifier = Modifier
                            .padding(
                                bottom = 8.dp
                            ),
                        color = Theme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Theme.typography.caption,
                    )
                }
                Text(
                    text = series.title,
                    color = Theme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = Theme.typography.title,
                )
                // The weighted spacer takes up the free height, which pushes the badge to the
                // bottom however short the title is.
                Spacer(Modifier.weight(1f))
                BooksAndReadersCountersBadge(series)
            }
            series.seriesCover(
                style = CoverStyle.SLIDER,
            )
        }
    }
}
