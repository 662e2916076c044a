/*
 * Builds the body of the cast devices bottom sheet inside the app theme. It reads state and
 * callbacks from the activity's view model and passes them to CastDevicesBottomSheetContent.
 */
package com.lanvivan.app.audio2.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import Xe.CastDevicesBottomSheetContent
import com.lanvivan.core.ui.dialogs.base.ComposeDialogScope
import app.theme.AppTheme

internal class DialogContent(private val activity: Player2Activity) {
    val content: @Composable ComposeDialogScope.() -> Unit = {
        AppTheme.Content {
            val viewModel = Player2Activity.viewModelOf(activity)
            // The flow is collected with the lifecycle, so the sheet recomposes on each emitted
            // list and stops collecting while the activity is below STARTED.
            val devices = viewModel.getSpeedControlFlow().collectAsStateWithLifecycle().value
            val shown = viewModel.isStationInfoShown()
            val onUnselectedDeviceClick = viewModel::onUnselectedDeviceClick
            // DialogContent declares no onDismiss, so this comes from the ComposeDialogScope
            // receiver.
            val dismissAction = onDismiss
            val onStationInfoShowed = viewModel::onHowConnectToStationInfoShown
            // Unlike ColorProvider, this always uses the status bar color and passes the Compose
            // UI flag on separately.
            val resolveColor = Color(Player2Activity.statusBarColorOf(activity))
            val isComposeUiOf = Player2Activity.isComposeUiOf(activity)

            CastDevicesBottomSheetContent(devices, shown, onUnselectedDeviceClick, dismissAction, onStationInfoShowed, resolveColor, isComposeUiOf)
        }
    }
}
