package com.lanvivan.app.author.compose

import androidx.compose.runtime.Composable
import com.lanvivan.app.author.callback.AuthorScreenCallbacks
import app.author.SubscriptionButtonState

/**
 * The author's subscription settings sheet, as AuthorFragment shows it in a compose dialog.
 */
@Composable
fun showSubscriptionBottomSheet(
    subscriptionButtonState: SubscriptionButtonState,
    callbacks: AuthorScreenCallbacks,
    onDismissRequest: () -> Unit,
) = SubscriptionBottomSheetContent(subscriptionButtonState, callbacks, onDismissRequest)
