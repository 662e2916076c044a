/*
 * Draws a compact badge with an icon followed by a formatted count, exposed to accessibility
 * services as a single element with the caller's description. The size argument only picks which
 * theme typography the count text uses.
 */
package app.ui.badges

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.Theme
import com.lanvivan.core.ui.compose.components.badges.CountBadgeTextSize
import com.lanvivan.core.ui.utils.TimeFormatter

@Composable
fun CountBadge(
    count: Int,
    @DrawableRes iconRes: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    size: CountBadgeTextSize = CountBadgeTextSize.MEDIUM
) {
    // Merging descendants turns the icon and the text into one semantics node, so screen readers
    // treat the badge as one element carrying the given description.
    Row(
        modifier = modifier
            .heightIn(min = 16.dp)
            .semantics(mergeDescendants = true) {
                this.contentDescription = contentDescription
            },
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null description keeps the icon decorative, because the merged row already describes
        // the whole badge.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = Theme.getColors().badgeIcon,
        )
        Text(
            text = TimeFormatter.formatCount(count),
            color = Theme.getColors().badgeText,
            style = getTextStyle(size)
        )
    }
}

/**
 * This when covers every CountBadgeTextSize value without an else branch, so a new size needs a
 * style here.
 */
@Composable
private fun getTextStyle(size: CountBadgeTextSize): TextStyle =
    when (size) {
        CountBadgeTextSize.MEDIUM -> Theme.getTypography().badgeTextMedium
        CountBadgeTextSize.LARGE -> Theme.getTypography().badgeTextLarge
    }
