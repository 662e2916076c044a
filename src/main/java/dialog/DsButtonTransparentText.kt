package dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.ButtonConfig
import com.yx360.design.compose.atoms.DsAlert
import com.yx360.design.compose.atoms.DsButton

/**
 * Asks whether to leave a screen whose changes are not applied yet: [onConfirm] leaves and drops
 * them, [onCancel] (also a tap outside) stays on the screen.
 */
@Composable
fun DsButtonTransparentText(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DsAlert(
        onDismissRequest = onCancel,
        title = stringResource(R.string.fo32_discard_changes_title),
        firstButton = ButtonConfig(
            title = stringResource(R.string.fo32_discard_changes_keep),
            style = DsButton.Style.Neutral,
            onClick = onCancel
        ),
        modifier = modifier,
        message = stringResource(R.string.fo32_discard_changes_message),
        secondButton = ButtonConfig(
            title = stringResource(R.string.fo32_discard_changes_discard),
            style = DsButton.Style.Brand,
            onClick = onConfirm
        )
    )
}
