/*
 * Draws the filter icon with a localized content description and the primary icon tint. While
 * selected is true, it also stacks a 10 dp circular badge in the top-end corner, with an 8 dp dot
 * centered inside it.
 */
package ui.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Theme
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources

@Composable
fun FilterIcon(
    selected: Boolean = false,
) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = IconResources.drawable.ic_filter_24),
            contentDescription = stringResource(id = StringResources.string.local_filters),
            tint = Theme.colors.iconPrimary
        )

        // Dot badge in the corner of the icon while filters are selected
        if (selected) {
            // The 10 dp badge around the 8 dp dot leaves a 1 dp ring of badgeBackground on each
            // side. The bottom padding comes before size, so this Box is 20 dp tall, and the
            // circle is drawn only in its top 10 dp.
            Box(
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .size(10.dp)
                    .background(Theme.colors.badgeBackground, shape = CircleShape)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center
            ) {
                Box(modifier = Modifier.size(8.dp).background(Theme.colors.badgeDot, CircleShape))
            }
        }
    }
}
