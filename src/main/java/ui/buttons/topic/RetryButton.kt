/*
 * Shows a reload icon that runs the caller's action when tapped, with a button role for
 * accessibility. Its tint defaults to the theme's secondary icon color.
 */
package ui.buttons.topic

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.lanvivan.core.icons.R
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import app.theme.Theme

@Composable
public fun RetryButton(
    modifier: Modifier = Modifier,
    onClickAction: () -> Unit = { },
    tint: Color = Theme.colors.iconSecondary,
) {
    // The content description reuses the retry button string, so screen readers read the retry
    // label for this icon.
    Icon(
        painter = painterResource(R.drawable.ic_reload_20),
        contentDescription = stringResource(com.lanvivan.core.tanker.R.string.button_retry),
        modifier = modifier
            .semantics { role = Role.Button }
            .clickableNoRipple(onClick = onClickAction),
        tint = tint,
    )
}
