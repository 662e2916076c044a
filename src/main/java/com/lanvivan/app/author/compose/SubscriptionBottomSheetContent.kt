/*
 * Fills the author subscription bottom sheet with a push toggle when system push settings are
 * enabled, or otherwise with a prompt to open settings, and then an unfollow item. The sheet
 * closes itself through onDismissRequest once the status turns Unsubscribed. Both non-toggle items
 * run their callback and then dismiss through the private helpers.
 */
package com.lanvivan.app.author.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanvivan.app.author.callback.AuthorScreenCallbacks
import app.book.model.PushSubscription
import ui.controls.MenuItem
import ui.controls.MenuItemState
import app.ui.handle.DialogHandle
import app.author.SubscriptionButtonState
import com.lanvivan.R

@Composable
fun SubscriptionBottomSheetContent(
    subscriptionButtonState: SubscriptionButtonState,
    callbacks: AuthorScreenCallbacks,
    onDismissRequest: () -> Unit,
) {
    val status = subscriptionButtonState.subscriptionStatus
    // Close the sheet once the author is no longer subscribed
    LaunchedEffect(status) {
        // The effect restarts only when status changes, so a sheet opened while already
        // Unsubscribed is dismissed on its first composition.
        if (subscriptionButtonState.subscriptionStatus is PushSubscription.Unsubscribed) {
            onDismissRequest.invoke()
        }
    }
    val currentStatus = subscriptionButtonState.subscriptionStatus
    // Any status other than Subscribed counts as not muted; for example, Unsubscribed gives
    // isMuted = false.
    val isMuted = (currentStatus as? PushSubscription.Subscribed)?.push?.muted ?: false
    Column(
        modifier = Modifier.fillMaxWidth().testTag("SubscriptionBottomSheet"),
        verticalArrangement = Arrangement.Top,
    ) {
        DialogHandle(Modifier.align(Alignment.CenterHorizontally).padding(bottom = 8.dp))
        if (subscriptionButtonState.systemPushSettingEnabled) {
            // Toggle and icon mirror the muted flag: muted = true shows Toggle(false) with the
            // bell-off icon, and muted = false shows Toggle(true) with the plain bell.
            MenuItem(
                title = stringResource(R.string.pushes_about_author),
                icon = if (!isMuted) R.drawable.ic_bell_24 else R.drawable.ic_bell_off_24,
                loading = subscriptionButtonState.isLoading,
                state = MenuItemState.Toggle(!isMuted),
                onClick = callbacks::onChangePushSettingsClick,
            )
        } else {
            DisabledPushSettingsMenuItem(
                onClick = {
                    invokeAction(onBackClick = callbacks::onBackClick, onDismissRequest = onDismissRequest)
                }
            )
        }
        MenuItem(
            title = stringResource(R.string.unfollow),
            icon = R.drawable.ic_minus_circle_24,
            onClick = {
                runCloseAction(onShareClick = callbacks::onShareClick, onDismissRequest = onDismissRequest)
            },
        )
    }
}

/**
 * Runs onBackClick first and dismisses the sheet second.
 */
private fun invokeAction(
    onBackClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    onBackClick.invoke()
    onDismissRequest.invoke()
}

/**
 * Runs onShareClick before dismissing the sheet, in the same order as invokeAction.
 */
private fun runCloseAction(
    onShareClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    onShareClick.invoke()
    onDismissRequest.invoke()
}
