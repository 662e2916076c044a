/*
 * Renders an age-restriction label as small bordered text, with an 18+ variant that delegates to
 * the general badge so both keep one look.
 */
package app.ui.badges

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Theme
import app.theme.Typography

@Composable
fun AgeRestrictionBadge(
    age: String,
    modifier: Modifier = Modifier,
    color: Color = Theme.colors.contentColor,
    backgroundColor: Color = Theme.colors.borderColor,
) {
    // A plus sign is appended, so "12" becomes "12+"; backgroundColor paints only the 1 dp border,
    // and because padding comes after the border, the text sits inside it.
    Text(
        text = "$age+",
        style = Typography.typography.smallText,
        modifier = modifier.border(1.dp, backgroundColor, RoundedCornerShape(4.dp)).padding(horizontal = 3.dp, vertical = 2.dp),
        color = color,
        maxLines = 1,
    )
}

private const val DEFAULT_AGE = "18"

@Composable
fun EighteenRestrictionBadge(
    modifier: Modifier = Modifier,
    color: Color = Theme.colors.contentColor,
    backgroundColor: Color = Theme.colors.borderColor,
) {
    AgeRestrictionBadge(
        age = DEFAULT_AGE,
        modifier = modifier,
        color = color,
        backgroundColor = backgroundColor,
    )
}
