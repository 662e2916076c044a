package unavailability

import android.app.Dialog
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanvivan.core.ui.dialogs.base.ComposeDialog
import com.lanvivan.core.ui.dialogs.feature.FeatureInfoScreen
import com.lanvivan.core.ui.dialogs.feature.defaultFeatureInfoColors
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog

/**
 * Cancelable defaults to false only for ChildrenRestricted, so that dialog can't be dismissed by
 * cancelling.
 */
@Composable
fun UnavailabilityDialog(
    isShown: MutableState<Boolean>,
    unavailabilityText: Unavailability,
    cancelable: Boolean = unavailabilityText !is Unavailability.ChildrenRestricted,
) {
    ComposeDialog(
        isVisible = isShown.value,
        onDismiss = { isShown.value = false },
        cancelable = cancelable,
    ) {
        // Closing goes through the dialog's dismissAction, which ends up setting isShown back to
        // false.
        FeatureInfoScreen(
            featureInfo = unavailabilityText.toDialogParams(),
            colors = defaultFeatureInfoColors(),
            onDismissRequest = this.dismissAction,
            isPopup = this.isPopup,
        )
    }
}

/**
 * Shown as a feature info dialog, which is cancelable on tablets only; onDismiss reports whether
 * the dialog was closed by its button and ignores it by default.
 */
fun Context.showUnavailabilityDialog(
    unavailability: Unavailability,
    onDismiss: (byButton: Boolean) -> Unit = { },
): Dialog = showFeatureInfoDialog(
    featureInfo = unavailability.toDialogParams(),
    onDismiss = onDismiss
)
