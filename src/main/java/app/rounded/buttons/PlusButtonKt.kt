package app.rounded.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.lanvivan.core.icons.R

@Composable
fun PlusButton(
    text: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    hasIcon: Boolean = false,
    isSecondary: Boolean = false,
    isSmall: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Colors are always the plus palette; isSmall picks the small styles. isSecondary changes
    // nothing, as the plus palette has no secondary variant.
    val colors = plusButtonColors()
    // With hasIcon false the icon resource is null.
    val icon = if (hasIcon) R.drawable.ic_lanvivan_fill_20 else null
    val styles = if (isSmall) smallButtonStyles() else largeButtonStyles()
    RoundedButton(
        text = text,
        onClick = onClick,
        modifier = if (contentDescription != null) {
            modifier.semantics { this.contentDescription = contentDescription }
        } else {
            modifier
        },
        leftIconRes = icon,
        colors = colors,
        styles = styles,
    )
}
