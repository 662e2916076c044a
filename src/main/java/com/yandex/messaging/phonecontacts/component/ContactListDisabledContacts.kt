/*
 * Shows the empty state for when contacts are turned off, with an illustration chosen by the
 * current theme, a title, a description and one button. The button's only effect is to pass
 * ContactListEvent.Retry to the caller's onAction, so the screen itself holds no state.
 */
package com.yandex.messaging.phonecontacts.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R as AppResources
import app.colors.DsTheme2
import phonecontacts.ContactListEvent
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsEmpty

@Composable
fun ContactListDisabledContacts(
    onAction: (ContactListEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The illustration follows DsTheme2.isDarkTheme, so a theme switch recomposes this and swaps
    // the drawable.
    val imageRes = if (DsTheme2.isDarkTheme) {
        AppResources.drawable.msg_contact_list_disabled_dark
    } else {
        AppResources.drawable.msg_contact_list_disabled
    }
    // The icon has a null contentDescription, so accessibility services treat it as decoration.
    DsEmpty(
        title = stringResource(AppResources.string.contact_list_disabled_title),
        description = stringResource(AppResources.string.contact_list_disabled_description),
        icon = {
            Image(
                contentDescription = null,
                painter = painterResource(imageRes)
            )
        },
        action = {
            DsButton(
                style = DsButton.Style.Neutral,
                text = stringResource(AppResources.string.contact_list_go_to_settings_button),
                onClick = { onAction(ContactListEvent.Retry) }
            )
        },
        modifier = modifier,
    )
}
