/*
 * Draws a large, full-width join button in neutral style with a profile icon, leaving only the
 * click handler and an outer modifier to the caller.
 */
package veltevan.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsButton

@Composable
fun UnauthorizedJoinButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth is chained after the caller's modifier, so any width the caller sets first
    // bounds how far the button stretches.
    DsButton(
        text = stringResource(R.string.unauthorized_join_button),
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        style = DsButton.Style.Neutral,
        size = DsButton.Size.Lg,
        leadingIcon = painterResource(R.drawable.tm_ic_profile_rectangle)
    )
}
