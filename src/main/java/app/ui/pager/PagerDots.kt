/*
 * Draws a centered row of round page indicator dots, one per page, highlighting the one at
 * selectedIndex; each dot's colour and size go to the private Dot, which adds the onyx border.
 */
package app.ui.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.Theme
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder

@Composable
fun PagerDots(
    pagesCount: Int,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    selectedColor: Color = Theme.getColors().selectedDot,
    unselectedColor: Color = if (isOnyxTheme()) Theme.getColors().onyxUnselectedDot else Theme.getColors().unselectedDot,
    dotSize: Dp = 6.dp,
    spacing: Dp = 4.dp,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Zero or negative pagesCount draws nothing; an out-of-range selectedIndex, such as 3 with
        // 3 pages, leaves all dots unselected.
        for (i in 0 until pagesCount) {
            val dotColor =
                if (selectedIndex == i) selectedColor else unselectedColor
            Dot(color = dotColor, size = dotSize)
        }
    }
}

/** One round dot of the given colour and diameter, with the onyx border on e-ink themes. */
@Composable
private fun Dot(color: Color, size: Dp) {
    Box(modifier = Modifier.size(size).background(color, CircleShape).onyxBorder(CircleShape))
}
