/*
 * Draws a rounded toast: an optional icon, text filled with a brush from ToastColors, and a
 * trailing loader. isShown drives two animations, the loader's size and its alpha, and decides
 * whether the text fills the rest of the row. mainThemeToastColors supplies the default colors
 * from the theme.
 */
package app.toast

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.Theme
import app.ui.loader.StyledLoader

private val toastShape: RoundedCornerShape = RoundedCornerShape(size = 8.dp)

@Composable
fun Toast(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    colors: ToastColors = mainThemeToastColors(),
    iconAlpha: Float = 1f,
    onClick: (() -> Unit)? = null,
    isShown: Boolean = false,
) {
    // Clipping comes first, so the click ripple and the background after it stay inside the
    // rounded shape.
    val clipModifier = modifier.clip(toastShape)
    val clickableModifier = when {
        onClick != null -> clipModifier.clickable(onClick = onClick)
        else -> clipModifier
    }

    // The padding is applied after the background and the click handling, so the padded area is
    // still colored and clickable.
    val boxModifier = clickableModifier
        .background(color = colors.background)
        .padding(horizontal = 16.dp, vertical = 14.dp)

    val maxIconSize = 24.dp
    val spacing = 8.dp

    // The loader grows from 0 to 20dp while the toast is shown and shrinks back when hidden, so at
    // 0dp it takes no width of its own.
    val loaderSize by animateDpAsState(if (isShown) 20.dp else 0.dp)
    val accentLineAlpha by animateFloatAsState(if (isShown) 1f else 0f)

    Row(
        modifier = boxModifier,
        horizontalArrangement = Arrangement.spacedBy(space = spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without an icon, the row starts with the text.
        if (iconRes != null) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(maxIconSize)
                    .graphicsLayer(alpha = iconAlpha),
            )
        }

// The graphics layer renders the text offscreen, so the brush rect drawn after it
// is blended with the drawn text only.
        Text(
            text = text,
            modifier = Modifier
                .weight(1F, isShown)
                .graphicsLayer(alpha = 0.99f)
                .drawWithContent {
                    drawContent()
                    // SrcIn keeps the brush only where the text was drawn, so the text is
                    // filled with the brush.
                    drawRect(
                        brush = colors.textBrush,
                        blendMode = BlendMode.SrcIn
                    )
                },
            style = Theme.typography.label
        )

        StyledLoader(
            modifier = Modifier
                .size(loaderSize)
                .alpha(accentLineAlpha),
        )
    }
}

/**
 * Passes a plain text color, which the secondary ToastColors constructor turns into a solid brush.
 */
@Composable
fun mainThemeToastColors(): ToastColors {
    return ToastColors(
        background = Theme.colors.menuBg,
        textColor = Theme.colors.textPrimary
    )
}
