package com.yandex.messaging.ui.settings.privacy.blocked.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsHeading

/**
 * Draws the blocked users heading; the modifier defaults to Modifier when omitted.
 */
@Composable
fun BlockedUsersHeading(modifier: Modifier = Modifier) {
    DsHeading(stringResource(R.string.blocked_users), modifier)
}
