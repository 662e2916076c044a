package com.yandex.messaging.ui.settings.folder.addChat

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import app.colors.DsTheme2
import app.icons.WarningOutline
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.galneZo.DsGalneZo.Tone
import galneZo.DsGalneZo

/**
 * The danger-toned inline warning of the add-chats screen: the chats limit in its title, a
 * subtitle below (the Kotlin form of AddChatsCountOverflowNotificationKt.java).
 */
@Composable
internal fun AddChatsCountOverflowNotification(chatsLimit: Int, modifier: Modifier = Modifier) {
    DsGalneZo(
        Tone.Danger,
        rememberVectorPainter(DsTheme2.elevations.WarningOutline),
        stringResource(R.string.folder_add_chat_overflow_notification_title, chatsLimit),
        modifier,
        description = stringResource(R.string.folder_add_chat_overflow_notification_subtitle),
    )
}
