/*
 * Renders the body of the folder create/edit screen from a CreateEditFolderUiState. A name input
 * sits on the primary background, and below it a panel with rounded top corners holds a heading
 * and either an empty-state prompt or the included chat list. The composable keeps no state of its
 * own: every value comes from uiState, and every user action leaves through one of the three
 * callbacks, which default to no-ops.
 */
package chat.folders

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import com.yandex.messaging.R
import com.yandex.messaging.core.ui.utils.ScrollConnections
import com.yandex.messaging.ui.folders.components.EmptyFolderState
import com.yandex.messaging.ui.folders.components.FolderIncludedList
import com.yandex.messaging.ui.folders.components.FolderNameInput
import com.yx360.design.compose.atoms.DsHeading
import app.colors.DsTheme2
import app.colors.DsSpacing

@Composable
internal fun CreateEditFolderContent(
    uiState: CreateEditFolderUiState,
    modifier: Modifier = Modifier,
    onFolderNameChange: (String) -> Unit = {},
    onConfirmClick: () -> Unit = {},
    onAddChats: () -> Unit = {}
) {
    // The caller's modifier comes first in the chain, so its constraints apply before fillMaxSize
    // and the background.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = DsTheme2.color.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Typed text goes only to onFolderNameChange, so it appears in the field once the caller
        // writes it back into uiState.folderName.
        FolderNameInput(
            folderName = uiState.folderName,
            onFolderNameChange = onFolderNameChange,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(DsSpacing.space8))

        // Clip comes before background so the secondary color is drawn inside the rounded shape;
        // in the reverse order the square corners would show.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    RoundedCornerShape(
                        topStart = DsSpacing.space24,
                        topEnd = DsSpacing.space24
                    )
                )
                .background(color = DsTheme2.color.backgroundSecondary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DsHeading(
                title = stringResource(R.string.folders_selected_chats_title),
                modifier = Modifier.padding(top = DsSpacing.space16),
                size = DsHeading.Size.Xs,
                endSlot = {
                    if (!uiState.isListEmpty) {
                        // This text is shown only when chats exist, and clicking it calls
                        // onConfirmClick.
                        Text(
                            text = stringResource(R.string.folders_change_button),
                            color = DsTheme2.brandColor.TextBrand,
                            style = DsTheme2.typography.buttonLabel,
                            // Clickable without a ripple indication
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                role = Role.Button,
                                onClick = onConfirmClick
                            )
                        )
                    }
                }
            )
            // For example, listItems = [] gives isListEmpty = true, which shows EmptyFolderState
            // and removes the heading's end text; a single item reverses both.
            if (uiState.isListEmpty) {
                // The vertical scroll lets the empty state scroll when it is taller than the space
                // left in the panel.
                EmptyFolderState(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .nestedScroll(ScrollConnections.Default),
                    onAddChatButtonClick = onAddChats
                )
            } else {
                FolderIncludedList(listItems = uiState.listItems)
            }
        }
    }
}
