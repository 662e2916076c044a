/*
 * Draws a section's header row, vertically centered: the heading on the left and, only when a
 * click handler is given, an accent-colored all button at the end.
 */
package app.events

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Theme
import app.ui.components.Heading
import app.ui.components.TextButton
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.utils.rippleClickable

@Composable
fun SectionHeader(
    headerText: String,
    onAllClick: (() -> Unit)?
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Heading(
            text = headerText,
            modifier = Modifier
                .weight(1f)
                .padding(end = 4.dp)
        )
        // With a null onAllClick the button is left out entirely, not shown disabled.
        onAllClick?.let { action ->
            TextButton(
                text = stringResource(R.string.all),
                modifier = Modifier
                    .rippleClickable(bounded = false, onClick = action)
                    .padding(start = 8.dp, end = 8.dp),
                color = Theme.colors.accent,
                style = Theme.typography.body
            )
        }
    }
}
