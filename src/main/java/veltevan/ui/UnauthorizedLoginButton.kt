/*
 * Draws a large, full-width login button in brand style whose leading icon is a vector image
 * turned into a painter. The caller supplies the click handler and may add an outer modifier.
 */
package veltevan.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.colors.DsTheme2
import app.icons.YaIdOutlineIcon
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsButton

@Composable
fun UnauthorizedLoginButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // rememberVectorPainter keeps one painter for the same vector across recompositions instead of
    // building a new one each pass.
    DsButton(
        text = stringResource(R.string.unauthorized_login_button),
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        style = DsButton.Style.Brand,
        size = DsButton.Size.Lg,
        leadingIcon = rememberVectorPainter(DsTheme2.elevations.YaIdOutlineIcon),
    )
}
