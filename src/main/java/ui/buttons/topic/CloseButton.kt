/*
 * Draws a circular close icon whose look comes from the caller's icon color, background color,
 * size option and drawable. The modifier order matters: the circle clip is applied before click
 * handling, border and background, so the later layers draw inside the circle. The icon's own
 * colors are replaced by the tint, and the semantics give accessibility services a button role.
 */
package ui.buttons.topic

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.lanvivan.core.icons.R
import com.lanvivan.core.ui.compose.components.buttons.CloseButtonSize
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.rippleClickable

@Composable
public fun CloseButton(
    iconColor: Color,
    backgroundColor: Color,
    onClickAction: () -> Unit,
    modifier: Modifier = Modifier,
    size: CloseButtonSize = CloseButtonSize.Regular,
    iconRes: Int = R.drawable.ic_close_fill_16,
) {
    // With BlendMode.SrcIn, the tint keeps only the icon's opaque shape and fills it with
    // iconColor, so the drawable's original colors never show.
    Image(
        painter = painterResource(iconRes),
        contentDescription = stringResource(com.lanvivan.core.tanker.R.string.content_description_close),
        modifier = modifier
            .clip(CircleShape)
            .rippleClickable(onClick = onClickAction)
            .onyxBorder(CircleShape)
            .background(backgroundColor)
            .size(size.size)
            .semantics(mergeDescendants = false) { role = Role.Button },
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(iconColor, BlendMode.SrcIn)
    )
}
