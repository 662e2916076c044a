/*
 * Renders a folder's empty state as an illustration, a message and one Neutral button whose click
 * is passed straight to onAddChatButtonClick.
 */
package com.yandex.messaging.ui.folders.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.AppResources
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsEmpty

@Composable
fun EmptyFolderState(
    modifier: Modifier = Modifier,
    onAddChatButtonClick: () -> Unit,
) {
    DsEmpty(
        modifier = modifier,
        title = stringResource(AppResources.string.folders_empty_state_text),
        icon = {
            Image(
                painter = painterResource(AppResources.drawable.folders_empty_state),
                contentDescription = null
            )
        },
        action = {
            DsButton(
                text = stringResource(AppResources.string.folders_empty_state_action_button),
                onClick = onAddChatButtonClick,
                style = DsButton.Style.Neutral,
                modifier = Modifier.testTag("folder_edit_add_chats_button")
            )
        },
    )
}
