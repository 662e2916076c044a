package com.yandex.messaging.ui.folders.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.utils.getInitials
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.AvatarSpec

/**
 * Avatar shown for a chat whose details cannot be displayed: at most two initials of the localized
 * "unavailable chat" text, coloured as the avatar with uid 5.
 */
@Composable
fun createHiddenChatAvatar(): AvatarSpec.OnlyName =
    AvatarSpec.OnlyName(stringResource(R.string.unavailable_chat).getInitials(2), 5L)
