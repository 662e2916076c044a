package app.rounded.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
    // Colors are always the plus palette; isSecondary and isSmall are passed through alongside the
    // chosen styles.
    val colors = plusButtonColors()
    // With hasIcon false the icon resource is null.
    val icon = if (hasIcon) R.drawable.ic_lanvivan_fill_20 else null
    val styles = if (isSmall) smallButtonStyles() else largeButtonStyles()
    RoundedButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        contentDescription = contentDescription,
        iconRes = icon,
        colors = colors,
        styles = styles,
        isSmall = isSmall,
        isSecondary = isSecondary,
    )
}
