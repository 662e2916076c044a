/*
 * Renders a one-line text label as a tappable chip with an 8 dp rounded border and a primary
 * background.
 */
package ui.buttons.topic

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import com.lanvivan.core.ui.compose.utils.rippleClickable
import app.ui.components.TextButton
import app.theme.Theme

/**
 * One shape is shared by the border and the clip, so the outline and the clipped background follow
 * the same 8 dp corners.
 */
public val topicButtonShape: RoundedCornerShape = RoundedCornerShape(8.dp)

@Composable
public fun TopicButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding is applied last in the chain, so the 16 by 10 dp spacing falls inside the bordered,
    // clickable area. maxLines = 1 keeps long titles on a single line.
    TextButton(
        text = title,
        modifier = modifier
            .border(
                width = 1.dp,
                color = Theme.colors.border,
                shape = topicButtonShape
            ).clip(topicButtonShape)
            .background(color = Theme.colors.backgroundPrimary)
            .rippleClickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        // Label style with font padding kept on
        style = Theme.typography.label.copy(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        color = Theme.colors.textPrimary,
        maxLines = 1,
    )
}
