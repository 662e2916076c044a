/*
 * Draws a small bordered, rounded button with a one-line title that can show a spinner while
 * loading. The modifiers apply in order: border, a clip to the same 4dp shape, background, click
 * handling, then inner padding. As a result, the background stays inside the rounded corners and
 * the click area includes the padding. While isLoading is true, clicks are disabled and a 12dp
 * loader is centred over the hidden title.
 */
package ui.buttons.topic

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import app.ui.loader.LoaderContent
import app.theme.Theme

@Composable
fun TopicMiniButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) {
    // Despite its name, this value is used only as horizontal padding, giving 10dp on each side of
    // the title.
    val buttonXsMinSize: Dp = 10.dp
    val buttonXsBorderWidth: Dp = 1.dp
    val buttonXSRoundShape = 4.dp

    // The Button role lets accessibility services announce this Box as a button.
    Box(
        modifier = modifier
            .semantics { role = Role.Button }
            .border(
                width = buttonXsBorderWidth,
                color = Theme.colors.borderColor,
                shape = RoundedCornerShape(buttonXSRoundShape)
            )
            .clip(RoundedCornerShape(buttonXSRoundShape))
            .background(color = Theme.colors.backgroundColor)
            .clickableNoRipple(enabled = !isLoading, onClick = onClick)
            .padding(vertical = 4.dp, horizontal = buttonXsMinSize),
        contentAlignment = Alignment.Center
    ) {
        // The title stays in place while loading so the button keeps its size
        Text(
            text = title,
            modifier = Modifier.alpha(if (isLoading) 0f else 1f),
            color = Theme.colors.contentColor,
            maxLines = 1,
            style = Theme.typography.buttonCaption.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = true)
            ),
        )
        // Box stacks its children, so the loader draws centred on top of the zero-alpha title
        // instead of beside it.
        if (isLoading)
            LoaderContent(
                modifier = Modifier.size(12.dp),
                strokeWidth = 1.5.dp,
                color = Theme.colors.contentColor,
            )
    }
}
