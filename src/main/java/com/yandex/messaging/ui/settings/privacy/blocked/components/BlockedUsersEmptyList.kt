/*
 * Shows the blocked-users empty state: the shared heading sits above a full-width placeholder with
 * a description and an illustration picked for the current light or dark theme.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsEmpty
import app.colors.DsTheme2 as DsTheme

@Composable
fun BlockedUsersEmptyList(
    modifier: Modifier = Modifier,
) = Column(modifier) {
    BlockedUsersHeading()

    DsEmpty(
        description = stringResource(id = R.string.blocked_users_empty_description),
        modifier = Modifier.fillMaxWidth(),
        icon = {
            val iconRes = if (DsTheme.isDarkTheme) {
                // The dark theme gets the night variant. The image is decorative, so its content
                // description is null.
                R.drawable.msg_ic_blocked_users_empty_night
            } else {
                R.drawable.msg_ic_blocked_users_empty
            }

            Image(painter = painterResource(iconRes), contentDescription = null)
        },
    )
}
