package unavailability

import android.app.Dialog
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanvivan.core.ui.compose.utils.isTablet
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
        onDismissRequest = { isShown.value = false },
        shouldUseTabletModalStyle = isTablet()
    ) {
        // Closing goes through the dialog's dismissAction, which ends up setting isShown back to
        // false.
        FeatureInfoScreen(
            params = unavailabilityText.toDialogParams(),
            colors = defaultFeatureInfoColors(),
            onCloseClick = this.dismissAction,
            noNeedSecondaryButton = this.isPopup,
            cancelable = cancelable
        )
    }
}

/**
 * Cancelability uses the same rule as the composable; onDismiss reports whether the dialog was
 * cancelled and ignores it by default.
 */
fun Context.showUnavailabilityDialog(
    unavailability: Unavailability,
    onDismiss: (canceled: Boolean) -> Unit = { cancelled -> },
): Dialog = showFeatureInfoDialog(
    params = unavailability.toDialogParams(),
    cancelable = unavailability !is Unavailability.ChildrenRestricted,
    onDismiss = onDismiss
)
