/*
 * Renders the cast devices bottom sheet inside a dialog scope, passing along the device list, the
 * expanded flag, the callbacks and the tint held by the instance.
 */
package com.lanvivan.meldedor.ui

import Xe.CastDevicesBottomSheetContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lanvivan.core.ui.dialogs.base.ComposeDialogScope

internal class MeldedorScreenDialogContent(
    private val devices: State<List<MeldedorDevice>>,
    private val expanded: Boolean,
    private val onDeviceSelected: (MeldedorDevice) -> Unit,
    private val onAction: () -> Unit,
    private val tint: Long,
) {

    @Composable
    fun renderContent(scope: ComposeDialogScope) {
        // devices.value is read at render time, so recomposition shows the current list, and the
        // close action comes from the scope's dismissAction rather than from a constructor
        // callback.
        with(scope) {
            CastDevicesBottomSheetContent(
                devices = devices.value,
                expanded = expanded,
                onDeviceSelected = onDeviceSelected,
                onCloseAction = scope.dismissAction,
                onAction = onAction,
                tint = tint,
                false,
            )
        }
    }
}
