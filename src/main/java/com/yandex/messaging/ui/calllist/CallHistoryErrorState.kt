/*
 * Renders the call list's error screen. The composable maps each CallListError kind to a title, a
 * description and an illustration resource, then passes them to DsEmpty together with a retry
 * button. It keeps no state of its own, and the caller decides what a retry does through
 * onRetryClick.
 */
package com.yandex.messaging.ui.calllist

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsEmpty
import app.colors.DsTheme2

@Composable
internal fun CallHistoryErrorState(
    error: CallListState.CallListError,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Title, description and a theme-dependent illustration for the error kind
    val (title, text, emptyIcon) = when (error) {
        is CallListState.CallListError.NoInternetState -> Triple(
            stringResource(R.string.error_screen_no_network_title),
            stringResource(R.string.error_screen_no_network_subtitle),
            if (DsTheme2.isDarkTheme) {
                R.drawable.img_error_ufo
            } else {
                R.drawable.img_error_ufo
            },
        )
        is CallListState.CallListError.NetworkErrorState -> Triple(
            stringResource(R.string.something_went_wrong),
            stringResource(R.string.something_wrong_description),
            if (DsTheme2.isDarkTheme) {
                R.drawable.img_error_ufo
            } else {
                R.drawable.img_error_ufo
            },
        )
    }
    // Arguments are passed by position as title, text, modifier, illustration slot and action
    // slot, so their order must match DsEmpty's parameters.
    DsEmpty(
        title,
        text,
        modifier,
        {
            // A null contentDescription marks the illustration as decorative for accessibility
            // services.
            Image(imageVector = ImageVector.vectorResource(emptyIcon), contentDescription = null)
        },
        {
            // Tapping the button calls onRetryClick directly.
            DsButton(stringResource(R.string.text_try_again), onRetryClick, DsButton.Style.Neutral)
        },
    )
}
