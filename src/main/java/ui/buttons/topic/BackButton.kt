/*
 * Draws a 48 dp square touch target with a centered left-arrow icon that runs the caller's action
 * when tapped. The caller's modifier comes first in the chain, and the size, click handling and
 * button role are added after it.
 */
package ui.buttons.topic

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.lanvivan.core.icons.R
import app.theme.Theme

/**
 * Shared dp constant for the square size of the back button's Box; it is public, so other code can
 * read it too.
 */
public val buttonSize = 48.dp

@Composable
public fun BackButton(
    modifier: Modifier = Modifier,
    onClickAction: () -> Unit = { },
    tint: Color = Theme.colors.textPrimary,
) {
    // The interaction source is remembered so the same instance survives recomposition, and the
    // ripple indication keeps tracking presses on it.
    val mutableInteractionSource = remember { MutableInteractionSource() }

    // The ripple is unbounded with a 20 dp radius, so it draws a 40 dp circle around the center.
    // That circle sits inside the 48 dp box rather than being clipped to its square edges.
    Box(
        modifier = modifier
            .size(buttonSize)
            .clickable(
                interactionSource = mutableInteractionSource,
                indication = ripple(bounded = false, radius = 20.dp),
                role = Role.Button,
                onClick = onClickAction,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Icon tint defaults to the theme's primary text color; the content description comes from
        // a string resource.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_left_24),
            contentDescription = stringResource(com.lanvivan.core.tanker.R.string.content_description_back),
            tint = tint,
        )
    }
}
