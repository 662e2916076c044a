/*
 * Renders the volume-key prompt and binds it to ReaderVolumeKeysController state.
 */
package reader.keys

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.core.tanker.R
import alert.ReaderAlertDialog

/**
 * Stateless: shows a ReaderAlertDialog with fixed strings and forwards both buttons to the
 * callbacks, which default to no-ops.
 */
@Composable
internal fun UseVolumeKeysDialog(
    visible: Boolean,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    ReaderAlertDialog(
        visible = visible,
        text = stringResource(R.string.use_volume_keys),
        confirmText = stringResource(R.string.yes),
        cancelText = stringResource(R.string.cancel),
        onConfirm = onConfirm,
        onCancel = onCancel,
    )
}

@Composable
internal fun UseVolumeKeysDialogContainer(
    hardwareNavigationManager: ReaderVolumeKeysController,
) {

    // Collection pauses while the lifecycle is below STARTED; cancel maps to onDialogDismiss and
    // confirm to onDialogConfirm, which also enables paging.
    val visible = hardwareNavigationManager.dialogVisibleState.collectAsStateWithLifecycle()

    UseVolumeKeysDialog(
        visible = visible.value,
        onCancel = hardwareNavigationManager::onDialogDismiss,
        onConfirm = hardwareNavigationManager::onDialogConfirm,
    )
}
